package cn.ralvefen.commonlibrary.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.ralvefen.commonlibrary.utils.ToastUtil;
import cn.ralvefen.zhihuijianshenfang.R;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Base of every screen: sets the layout named by getLayoutID and binds its views with
 * ButterKnife, and offers the waiting dialog, toasts and starting a screen by its class.
 */
public abstract class BaseCommonActivity extends RxAppCompatActivity {

    private Unbinder mUnbinder;
    private Dialog mWaitingDialog;

    protected abstract int getLayoutID();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutID());
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        dismissWaitingDialog();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Shows the waiting dialog with this message; a dialog already showing just takes the new
     * message. cancelable lets back close it.
     */
    public void showWaitingDialog(String message, boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        if (mWaitingDialog == null) {
            mWaitingDialog = createWaitingDialog(this);
        }
        showWaitingDialog(mWaitingDialog, message, cancelable);
    }

    public void showWaitingDialog(int resId, boolean cancelable) {
        showWaitingDialog(getString(resId), cancelable);
    }

    public void dismissWaitingDialog() {
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    /**
     * A toast that replaces the one on screen rather than queueing behind it.
     */
    public void showOneToast(String message) {
        ToastUtil.showOne(this, message);
    }

    public void showOneToast(int resId) {
        ToastUtil.showOne(this, resId);
    }

    public void startActivity(Class<? extends Activity> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    public void startActivityForResult(Class<? extends Activity> activityClass, int requestCode) {
        startActivityForResult(new Intent(this, activityClass), requestCode);
    }

    static Dialog createWaitingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.CommonDialogStyle);
        dialog.setContentView(R.layout.common_dialog_waiting);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    static void showWaitingDialog(Dialog dialog, String message, boolean cancelable) {
        TextView messageView = dialog.findViewById(R.id.common_waiting_message);
        messageView.setText(message);
        dialog.setCancelable(cancelable);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
