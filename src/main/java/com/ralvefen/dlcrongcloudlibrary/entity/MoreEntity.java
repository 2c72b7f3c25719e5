/*
 * Names one recipient of a mass send by conversation type and id; the constructor sets both,
 * setters can change them, and nothing checks that type is 1 to 4.
 */
package com.ralvefen.dlcrongcloudlibrary.entity;

/**
 * 群发消息的一个接收方
 */
public class MoreEntity {

    private int type;//会话类型 1 私聊 2 讨论组 3 群组 4 聊天室
    private String id;//会话id

    public MoreEntity(int type, String id) {
        this.type = type;
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
