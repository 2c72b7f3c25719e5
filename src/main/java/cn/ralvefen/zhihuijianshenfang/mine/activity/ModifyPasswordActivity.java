/*
 * Lets a user change the password after checking three text fields on the device. Only when every
 * check passes does it send the old password and both copies of the new one to the server. A
 * success logs the user out and restarts the app at the login screen in a fresh task. A failure
 * shows the server's message and leaves the form as it was.
 */
package cn.ralvefen.zhihuijianshenfang.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.login.LoginHttp;
import cn.ralvefen.zhihuijianshenfang.login.activity.LoginActivity;
import cn.ralvefen.zhihuijianshenfang.login.bean.SimpleBean;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;

public class ModifyPasswordActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.et_original_password)
    EditText mEtOriginalPassword;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_password_again)
    EditText mEtPasswordAgain;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
    }

    private void initTitleBar() {
        mTitlebar.leftExit(this);
    }

    /**
     * Only the submit button is bound here, so the switch has a single case.
     */
    @OnClick(R.id.bt_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                submit();
                break;
        }
    }

    /**
     * Checks run in order and only the first failing one shows its toast, e.g. empty old password
     * wins over mismatched new passwords.
     */
    private void submit() {
        String originalPasswrd = mEtOriginalPassword.getText().toString();
        String newPassword = mEtPassword.getText().toString();
        String newPasswordAgain = mEtPasswordAgain.getText().toString();
        if (TextUtils.isEmpty(originalPasswrd)) {
            showOneToast(R.string.qingshuruyuanmima);
        } else if (TextUtils.isEmpty(newPassword) && TextUtils.isEmpty(newPasswordAgain)) {
            showOneToast(R.string.qingshuruxinmima);
        } else if (!newPassword.equals(newPasswordAgain)){
            showOneToast(R.string.xinmimashurubuyizhi);

        } else {
            // The waiting dialog stays up until one of the callbacks below dismisses it.
            showWaitingDialog(R.string.qingshaohou, true);
            // Both copies of the new password are sent, even though they are already known to be
            // equal.
            LoginHttp.get().updatePwd(originalPasswrd, newPassword, newPasswordAgain, new Bean01Callback<SimpleBean>() {
                @Override
                public void onSuccess(SimpleBean t) {
                    showToast("修改密码成功");
                    dismissWaitingDialog();
                    // The session is cleared before the login screen starts, so the user must sign
                    // in with the new password.
                    UserHelper.get().logout();
                    Intent mIntent = new Intent(ModifyPasswordActivity.this, LoginActivity.class);
                    // 设置标志位（清空任务栈并新建一个），然后启动跳转
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mIntent);
                }

                @Override
                public void onFailure(String message, Throwable tr) {
                    // On failure the activity stays open with the typed values intact, so the user
                    // can correct them and submit again.
                    showToast(message);
                    dismissWaitingDialog();
                }
            });
        }
    }
}
