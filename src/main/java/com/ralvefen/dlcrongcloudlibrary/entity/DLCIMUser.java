/*
 * Carries one IM user's id, nickname and avatar Uri, for example as the argument of
 * OnConversationClickListener.onHeadClick; every field is settable and starts as null.
 */
package com.ralvefen.dlcrongcloudlibrary.entity;

import android.net.Uri;

/**
 * 融云用户
 */
public class DLCIMUser {

    private String userId;//用户id
    private String name;//昵称
    private Uri headUri;//头像

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Uri getHeadUri() {
        return headUri;
    }

    public void setHeadUri(Uri headUri) {
        this.headUri = headUri;
    }

}
