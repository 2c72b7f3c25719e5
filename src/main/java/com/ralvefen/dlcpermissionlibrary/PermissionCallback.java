package com.ralvefen.dlcpermissionlibrary;

import android.support.annotation.NonNull;

/**
 * 权限申请结果的回调
 */
public interface PermissionCallback {

    /**
     * 成功、拒绝分两个方法回调
     */
    interface TwoMethodCallback {

        /**
         * 申请的权限全部已授予
         *
         * @param successPermissions 已授予的权限，没有需要申请的权限时为空数组
         */
        void onSuccessCallback(@NonNull String[] successPermissions);

        /**
         * 有权限被拒绝
         *
         * @param deniedPermissions 被拒绝的权限
         */
        void onDeniedCallback(@NonNull String[] deniedPermissions);
    }
}
