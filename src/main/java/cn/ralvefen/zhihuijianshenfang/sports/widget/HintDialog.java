/*
 * Shows a dialog with a message and two buttons: cancel only dismisses, and confirm runs the
 * registered callback and then dismisses. Callers set the text and the callback after
 * construction.
 */
package cn.ralvefen.zhihuijianshenfang.sports.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvefen.zhihuijianshenfang.R;

public class HintDialog extends Dialog {

    @BindView(R.id.context_tv)
    TextView mContextTv;
    @BindView(R.id.quxiao_tv)
    TextView mQuxiaoTv;
    @BindView(R.id.queren_tv)
    TextView mQuerenTv;
    private CallBack mCallBack;

    public HintDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_hint);
        // Binding must follow setContentView, because the views are looked up in the window
        // content that call installs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.quxiao_tv, R.id.queren_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.quxiao_tv:
                dismiss();
                break;
            case R.id.queren_tv:
                // mCallBack has no null check, so setCallBack has to be called before confirm can
                // be clicked.
                mCallBack.callBack();
                dismiss();
                break;
        }
    }

    //设置提示内容
    public void setContext(String context) {
        mContextTv.setText(context);
    }

    //设置回调
    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    public interface CallBack {
        void callBack();
    }
}
