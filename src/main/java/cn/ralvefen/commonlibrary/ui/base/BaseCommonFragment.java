package cn.ralvefen.commonlibrary.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.ralvefen.commonlibrary.utils.ToastUtil;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Base of every fragment: inflates the layout named by getLayoutId and binds its views with
 * ButterKnife, keeps the host activity in mActivity, and offers the same waiting dialog, toasts
 * and class-started screens as BaseCommonActivity.
 */
public abstract class BaseCommonFragment extends RxFragment {

    protected Activity mActivity;
    private Unbinder mUnbinder;
    private Dialog mWaitingDialog;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        dismissWaitingDialog();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    public void showWaitingDialog(String message, boolean cancelable) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (mWaitingDialog == null) {
            mWaitingDialog = BaseCommonActivity.createWaitingDialog(mActivity);
        }
        BaseCommonActivity.showWaitingDialog(mWaitingDialog, message, cancelable);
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
        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
    }

    public void showOneToast(String message) {
        ToastUtil.showOne(mActivity, message);
    }

    public void showOneToast(int resId) {
        ToastUtil.showOne(mActivity, resId);
    }

    public void startActivity(Class<? extends Activity> activityClass) {
        startActivity(new Intent(mActivity, activityClass));
    }

    public void startActivityForResult(Class<? extends Activity> activityClass, int requestCode) {
        startActivityForResult(new Intent(mActivity, activityClass), requestCode);
    }
}
