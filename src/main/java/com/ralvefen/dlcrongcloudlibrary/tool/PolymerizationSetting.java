/*
 * Keeps a true or false flag for each of six Rong IM conversation types, used as the single-chat
 * aggregation setting for an aggregated page. The constructor sets every flag to true, and each
 * setter overwrites one type's flag. The getter then hands the same map to the package or to
 * subclasses.
 */
package com.ralvefen.dlcrongcloudlibrary.tool;

import android.util.Log;

import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Map;

/**
 * 类的作用:   * 生成聚合页面时的，单聊聚合设置
 */
 public class PolymerizationSetting {

    /**
     * Keyed by ConversationType.getName() strings rather than the enum values, so any lookup must
     * use those same names. Values cannot be null, because the setters take a primitive boolean.
     */
    private Map<String, Boolean> supportedConversation = new HashMap<String, Boolean>();
    public PolymerizationSetting(){
        // Every type starts as true, so a caller only needs setters for the types it wants
        // switched off.
        supportedConversation.put(Conversation.ConversationType.PRIVATE.getName(), true);
        supportedConversation.put(Conversation.ConversationType.DISCUSSION.getName(), true);
        supportedConversation.put(Conversation.ConversationType.GROUP.getName(), true);
        supportedConversation.put(Conversation.ConversationType.CHATROOM.getName(), true);
        supportedConversation.put(Conversation.ConversationType.CUSTOMER_SERVICE.getName(), true);
        supportedConversation.put(Conversation.ConversationType.SYSTEM.getName(), true);
    }


    /**
     *  设置单聊
     * @param isPolymerization
     */
    public  void setPrivate(boolean  isPolymerization){
        // This overwrites the existing PRIVATE entry, so the map keeps exactly the six keys put by
        // the constructor.
        supportedConversation.put(Conversation.ConversationType.PRIVATE.getName(), isPolymerization);
    }

    /**
     * 设置讨论组
     * @param isPolymerization
     */
    public  void setDiscussion(boolean  isPolymerization){
        supportedConversation.put(Conversation.ConversationType.DISCUSSION.getName(), isPolymerization);
    }

    /**
     *设置 群组
     * @param isPolymerization
     */
    public  void setGroup(boolean  isPolymerization){
        supportedConversation.put(Conversation.ConversationType.GROUP.getName(), isPolymerization);
    }

    /**
     * 设置聊天室
     * @param isPolymerization
     */
    public  void setChatroom(boolean  isPolymerization){
        supportedConversation.put(Conversation.ConversationType.CHATROOM.getName(), isPolymerization);
    }

    /**
     * 设置 客服消息
     * @param isPolymerization
     */
    public  void setCustomerService(boolean  isPolymerization){
        supportedConversation.put(Conversation.ConversationType.CUSTOMER_SERVICE.getName(), isPolymerization);
    }

    /**
     * 设置系统消息
     * @param isPolymerization
     */
    public  void setSystem(boolean  isPolymerization){
        supportedConversation.put(Conversation.ConversationType.SYSTEM.getName(), isPolymerization);
    }

    /**
     * Returns the field itself, not a copy, so setter calls made later are visible through it.
     */
    protected Map<String, Boolean> getSupportedConversation(){
        return supportedConversation;
    }

    private  void  logDebug( String message){
        Log.d("spm",message);
    }


}
