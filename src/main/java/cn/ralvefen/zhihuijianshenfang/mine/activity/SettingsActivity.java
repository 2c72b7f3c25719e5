/*
 * Shows the settings screen. On creation it fetches the settings info and displays the server's
 * version string. Its click handler sends the logout button and three rows to logout, the version
 * check, password change or the about page. The fetched SettingBean is kept in mSettingBean and
 * read later by checkUpdate, which compares it with the installed versionName. When the versions
 * differ, it fetches the download details and shows an UpdateDialog whose button opens the
 * download link. Logout asks for confirmation, clears the user through UserHelper and restarts at
 * the login screen in a new task.
 */
package cn.ralvefen.zhihuijianshenfang.mine.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.login.activity.LoginActivity;
import cn.ralvefen.zhihuijianshenfang.mine.MineHttp;
import cn.ralvefen.zhihuijianshenfang.mine.bean.SettingBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.UpdateBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.UpdateVersionBean;
import cn.ralvefen.zhihuijianshenfang.mine.widget.UpdateDialog;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;

public class SettingsActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.ll_modify_password)
    LinearLayout mLlModifyPassword;
    @BindView(R.id.ll_about_us)
    LinearLayout mLlAboutUs;
    @BindView(R.id.ll_update_version)
    LinearLayout mLlUpdateVersion;
    @BindView(R.id.bt_logout)
    Button mBtLogout;

    /**
     * Stays null until the settings request succeeds; checkUpdate then treats the app as up to
     * date.
     */
    private SettingBean mSettingBean;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        initData();
    }

    private void initData() {
        MineHttp.get().settingsInfo(new Bean01Callback<SettingBean>() {
            @Override
            public void onSuccess(SettingBean settingBean) {
                mSettingBean = settingBean;
                // Shows the server's version, which is the same value checkUpdate later compares
                // against the installed one.
                mTvVersion.setText(settingBean.data.version);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
            }
        });
    }


    private void initTitleBar() {
        mTitlebar.leftExit(this);
    }


    @OnClick({R.id.bt_logout, R.id.ll_update_version, R.id.ll_modify_password, R.id.ll_about_us})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_logout:
                logout();
                break;
            case R.id.ll_about_us:
                startActivity(AboutUsActivity.class);
                break;
            case R.id.ll_modify_password:
                startActivity(ModifyPasswordActivity.class);
                break;
            case R.id.ll_update_version:
                checkUpdate();
                break;
            default:
                break;
        }
    }

    private void checkUpdate() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
            // 当前版本的版本号
            String version = packageInfo.versionName;
            // Any difference counts as an update, not only a higher number: installed 1.2 against
            // server 1.1 still starts the download prompt. String.valueOf turns a null versionName
            // into "null", so equals cannot throw. While mSettingBean is null, the up-to-date
            // message is shown.
            if (mSettingBean != null && !String.valueOf(version).equals(mSettingBean.data.version)) {
                // The waiting dialog is closed again in both callbacks below.
                showWaitingDialog(R.string.qingshaohou, true);
                //获得要下载的APk的信息
                MineHttp.get().downVersion(new Bean01Callback<UpdateVersionBean>() {
                    @Override
                    public void onSuccess(UpdateVersionBean updateVersionBean) {

                        showUpdateDialog(updateVersionBean.data.appImgUrl, updateVersionBean.data.appContent, updateVersionBean.data.appUrl);
                        dismissWaitingDialog();
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        showToast(message);
                        dismissWaitingDialog();
                    }
                });
            } else {
                showOneToast(R.string.yijingshizuixinbanben);
            }

        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for the app's own package; if it fails, nothing is shown to the user.
            e.printStackTrace();
        }
    }

    /**
     * Only the image and text go into the dialog model; the URL is captured by the update button's
     * listener.
     */
    private void showUpdateDialog(String image, String content, String url) {
        UpdateBean mUpdateBean = new UpdateBean(image, content);
        UpdateDialog mUpdateDialog = new UpdateDialog(this, mUpdateBean);
        mUpdateDialog.setOnClickUpdateListener(new UpdateDialog.OnClickUpdateListener() {
            @Override
            public void onClickUpdate() {
                // A null or empty URL makes the tap do nothing here.
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent();
                    // A VIEW action carrying the parsed URL lets the system pick an app, such as a
                    // browser, to open the download link.
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                }
            }
        });
        mUpdateDialog.show();
    }

    private void logout() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.shifoutuichudenglu)
                .setPositiveButton(R.string.queren, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The user state is cleared before the login screen starts.
                        UserHelper.get().logout();
                        Intent mIntent = new Intent(SettingsActivity.this, LoginActivity.class);
                        // NEW_TASK combined with CLEAR_TASK discards every activity in the current
                        // task, including this one, so Back from login cannot return to the
                        // logged-in screens.
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(mIntent);
                    }
                })
                .setNegativeButton(R.string.quxiao, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
