// Stand-in for RongCloud IMLib's io.rong.imlib.model.MessageContent (not served; no IM server here).
// The base of every message body; carries the sender's info when the kit attaches it.
package io.rong.imlib.model;

public abstract class MessageContent {

    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
