/*
 * Requests Android runtime permissions and reports each request's outcome to one
 * TwoMethodCallback. A process-wide singleton drops the permissions already granted, gives the
 * rest a request code, and stores the callback under that code. It then asks either through a
 * headless ResultFragment or through ActivityCompat. Results come back into
 * onRequestPermissionsResult, which looks up the callback by code and removes it, so each stored
 * callback fires at most once. The shared state is the callback table, the rolling request code
 * and the fragments still being added; the singleton holds all of it, and the fragment reaches it
 * through the static instance.
 */
package com.ralvefen.dlcpermissionlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 动态权限申请。
 * 结果送到回调：申请的权限全部授予时 onSuccessCallback，否则 onDeniedCallback(被拒绝的权限)。
 * 在 FragmentActivity 上申请时结果由一个不可见的 Fragment 接收，调用方不必转发
 * onRequestPermissionsResult；在其他 Activity 上申请时，需在 Activity 的
 * onRequestPermissionsResult 里调用本类的 onRequestPermissionsResult。
 */
public class PermissionUtil {

    /**
     * The fixed tag lets resultFragment find a fragment already in the activity's manager instead
     * of adding a second one.
     */
    private static final String FRAGMENT_TAG = "dlc_permission_fragment";
    private static PermissionUtil instance;

    /**
     * The application context, so the long-lived singleton does not hold on to an Activity.
     */
    private final Context mContext;
    /**
     * Maps a request code to the callback waiting for it; an entry lives from requestPermissons
     * until its result arrives.
     */
    private final SparseArray<PermissionCallback.TwoMethodCallback> mCallbacks = new SparseArray<>();
    private int mNextRequestCode = 1;
    /**
     * Keyed weakly by activity, so an entry for an activity that is gone does not keep it in
     * memory; ResultFragment.onCreate removes the entry once the fragment exists.
     */
    private final Map<FragmentActivity, ResultFragment> mAddingFragments = new WeakHashMap<>();

    private PermissionUtil(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; the context passed in later calls is ignored.
     */
    public static synchronized PermissionUtil getInstance(Context context) {
        if (instance == null) {
            instance = new PermissionUtil(context);
        }
        return instance;
    }

    /**
     * 是否已授予该权限
     */
    public boolean checkPermissionGrant(String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 申请一个权限
     */
    public void requestPermisson(Activity activity, String permission, PermissionCallback.TwoMethodCallback callback) {
        requestPermissons(activity, new String[]{permission}, callback);
    }

    /**
     * 申请清单里声明的全部危险权限中尚未授予的那些；都已授予时直接回调成功。
     */
    public void requestAllDynamicPermissons(Activity activity, PermissionCallback.TwoMethodCallback callback) {
        // If the package lookup fails, this list stays empty and requestPermissons reports success
        // at once with an empty array.
        List<String> dangerous = new ArrayList<>();
        PackageManager pm = mContext.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (isDangerous(pm, permission)) {
                        dangerous.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        requestPermissons(activity, dangerous.toArray(new String[0]), callback);
    }

    /**
     * 申请权限的结果，由接收结果的 Fragment 或调用方的 Activity 转来。
     * 不是本类发起的请求码会被忽略，所以同一结果转来两次也只回调一次。
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An unknown code, or a code already handled, finds nothing and returns without a
        // callback.
        PermissionCallback.TwoMethodCallback callback = mCallbacks.get(requestCode);
        if (callback == null) {
            return;
        }
        mCallbacks.remove(requestCode);
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching grantResults entry counts as denied.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // An interrupted request comes back with empty arrays: nothing was granted.
        if (permissions.length == 0) {
            callback.onDeniedCallback(new String[0]);
        } else if (denied.isEmpty()) {
            // On this path the success array lists only the permissions that were asked for, not
            // the ones already held before the request.
            callback.onSuccessCallback(granted.toArray(new String[0]));
        } else {
            callback.onDeniedCallback(denied.toArray(new String[0]));
        }
    }

    /**
     * 提示去设置页开启权限的对话框
     *
     * @param activity activity
     * @param message  提示信息
     */
    public void showToPermissionActivityDialog(final Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .show();
    }

    private void requestPermissons(Activity activity, String[] permissions, PermissionCallback.TwoMethodCallback callback) {
        List<String> notGranted = new ArrayList<>();
        for (String permission : permissions) {
            if (!checkPermissionGrant(permission)) {
                notGranted.add(permission);
            }
        }
        // Empty input also ends here, so the callback gets success with the array it passed in,
        // possibly empty.
        if (notGranted.isEmpty()) {
            callback.onSuccessCallback(permissions);
            return;
        }
        // Fragment request codes are limited to the lower 16 bits.
        int requestCode = mNextRequestCode;
        // The code runs 1 to 65535 and then wraps, e.g. 65535 % 65535 + 1 = 1, so it never reaches
        // 0.
        mNextRequestCode = mNextRequestCode % 0xffff + 1;
        // The callback is stored before asking, so a result that arrives quickly still finds it.
        mCallbacks.put(requestCode, callback);
        String[] request = notGranted.toArray(new String[0]);
        if (activity instanceof FragmentActivity) {
            resultFragment((FragmentActivity) activity).request(request, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, request, requestCode);
        }
    }

    private static boolean isDangerous(PackageManager pm, String permission) {
        try {
            PermissionInfo info = pm.getPermissionInfo(permission, 0);
            // Masking keeps only the base protection level, so extra flag bits do not stop a
            // dangerous permission from matching.
            return (info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            // A permission the system does not know is treated as not dangerous and skipped.
            return false;
        }
    }

    /**
     * The fragment is added without waiting (callers may be inside a fragment transaction), so one
     * added but not yet attached is remembered here until the manager knows it.
     */
    private ResultFragment resultFragment(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        ResultFragment fragment = (ResultFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            // A fragment committed but not yet attached is not found by tag, so the pending map
            // prevents adding a second one.
            fragment = mAddingFragments.get(activity);
        }
        if (fragment == null) {
            fragment = new ResultFragment();
            mAddingFragments.put(activity, fragment);
            // commitAllowingStateLoss does not throw if the activity has already saved its state.
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        }
        return fragment;
    }

    /**
     * 不可见的 Fragment，只负责发起权限申请并接收结果
     */
    public static class ResultFragment extends Fragment {

        /**
         * Parallel lists: the permissions at index i were asked under the code at index i in
         * mPendingCodes.
         */
        private final List<String[]> mPendingPermissions = new ArrayList<>();
        private final List<Integer> mPendingCodes = new ArrayList<>();

        /**
         * Asks at once when attached, else as soon as it is.
         */
        void request(String[] permissions, int requestCode) {
            if (isAdded()) {
                requestPermissions(permissions, requestCode);
            } else {
                mPendingPermissions.add(permissions);
                mPendingCodes.add(requestCode);
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (instance != null) {
                // The manager now knows this fragment, so later lookups find it by tag.
                instance.mAddingFragments.remove(getActivity());
            }
            // Requests that came in before the fragment was added are sent now, in the order they
            // arrived.
            for (int i = 0; i < mPendingPermissions.size(); i++) {
                requestPermissions(mPendingPermissions.get(i), mPendingCodes.get(i));
            }
            mPendingPermissions.clear();
            mPendingCodes.clear();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // If the singleton is gone, the result is dropped and no callback fires.
            PermissionUtil util = instance;
            if (util != null) {
                util.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}
