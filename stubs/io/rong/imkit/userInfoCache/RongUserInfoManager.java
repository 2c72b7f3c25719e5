// Stand-in for RongCloud IMKit's io.rong.imkit.userInfoCache.RongUserInfoManager (not served): the
// kit's in-memory cache of users' names and portraits.
package io.rong.imkit.userInfoCache;

import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RongUserInfoManager {

    private static final RongUserInfoManager sInstance = new RongUserInfoManager();
    private final Map<String, UserInfo> mUserInfos = new HashMap<>();

    public static RongUserInfoManager getInstance() {
        return sInstance;
    }

    /**
     * null when the user has no cached info.
     */
    public UserInfo getUserInfo(String userId) {
        return userId == null ? null : mUserInfos.get(userId);
    }

    public void setUserInfo(UserInfo info) {
        if (info != null && info.getUserId() != null) {
            mUserInfos.put(info.getUserId(), info);
        }
    }
}
