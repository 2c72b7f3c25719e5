/*
 * Passes one IM message to callers as a flat holder with settable fields; it is used for
 * conversation-list entries, send results and click callbacks. The messageType field decides which
 * other fields mean anything, and the fields of the other kinds keep Java defaults: 0, 0.0, false
 * or null. It has no constructor and no logic beyond getters and setters.
 */
package com.ralvefen.dlcrongcloudlibrary.entity;

import android.net.Uri;

/**
 * 融云消息，会话列表、发送结果和点击回调都用它传给调用方
 */
public class DLCIMMessage {

    private int messageId;//消息id
    private String fromId;//发送者id
    private long sentTime;//发送时间
    private String headUrl;//会话头像
    private String name;//发送者昵称
    private int type;//会话类型 1 私聊 2 讨论组 3 群组 4 聊天室，其他为 0
    /**
     * By kind, content belongs to text; businessCardId and identity_type to cards; address, lat,
     * lng and mapUri to locations; amount, accept, transferId and the payee in title to transfers.
     */
    private int messageType;//消息类型 1 文本 2 名片 3 位置 4 转账
    private String title;//标题，转账消息为收款人
    private String content;//文本内容
    private String businessCardId;//名片的用户id
    private String identity_type;//名片的身份类型
    private String address;//位置的地址
    /**
     * lat and lng are primitives, so a message with no location reads as 0.0, 0.0 rather than
     * null.
     */
    private double lat;//纬度
    private double lng;//经度
    private Uri mapUri;//位置的地图截图
    private double amount;//转账金额
    private boolean accept;//转账是否已收款
    /**
     * An unset transferId reads as 0, so 0 cannot be told apart from a missing id.
     */
    private int transferId;//转账id

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBusinessCardId() {
        return businessCardId;
    }

    public void setBusinessCardId(String businessCardId) {
        this.businessCardId = businessCardId;
    }

    public String getIdentity_type() {
        return identity_type;
    }

    public void setIdentity_type(String identity_type) {
        this.identity_type = identity_type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public Uri getMapUri() {
        return mapUri;
    }

    public void setMapUri(Uri mapUri) {
        this.mapUri = mapUri;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public boolean isAccept() {
        return accept;
    }

    public void setAccept(boolean accept) {
        this.accept = accept;
    }

    public int getTransferId() {
        return transferId;
    }

    public void setTransferId(int transferId) {
        this.transferId = transferId;
    }

}
