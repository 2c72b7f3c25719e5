/*
 * Content of a card message that recommends a user by id and identity type. obtain fills both
 * fields, and with no setters they stay fixed after that.
 */
package com.ralvefen.dlcrongcloudlibrary.style;

import io.rong.imlib.model.MessageContent;

/**
 * 名片消息：推荐一个用户
 */
public class BusinessCardMessageContent extends MessageContent {

    private String user_id;//名片的用户id
    private String identity_type;//名片的身份类型

    public static BusinessCardMessageContent obtain(String userId, String identity_type) {
        BusinessCardMessageContent content = new BusinessCardMessageContent();
        content.user_id = userId;
        content.identity_type = identity_type;
        return content;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getIdentity_type() {
        return identity_type;
    }
}
