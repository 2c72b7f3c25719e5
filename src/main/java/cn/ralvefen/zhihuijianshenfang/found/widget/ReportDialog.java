/*
 * Shows a two-item sheet at the bottom of the screen. The report listener reads mCallback at tap
 * time, so a callback set after construction still takes effect, and a missing one is skipped.
 */
package cn.ralvefen.zhihuijianshenfang.found.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.utils.DialogUtil;
import cn.ralvefen.zhihuijianshenfang.R;

/**
 * 动态的更多操作：底部弹出“举报”和“取消”两项，点举报先回调再关闭对话框。
 */
public class ReportDialog extends Dialog {

    /**
     * Null until setCallback is called; with null, a report tap only closes the dialog.
     */
    private callback mCallback;

    public ReportDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        DialogUtil.adjustDialogLayout(this, true, false);
        DialogUtil.setGravity(this, Gravity.BOTTOM);
        setContentView(R.layout.dialog_report);
        // findViewById finds these views only because setContentView above has already inflated
        // dialog_report.
        TextView report = findViewById(R.id.tv_report);
        TextView cancel = findViewById(R.id.tv_cancel);
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onClickReport();
                }
                // Dismissal comes after the callback, so the callback runs while the dialog is
                // still showing.
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setCallback(callback callback) {
        mCallback = callback;
    }

    public interface callback {
        void onClickReport();
    }
}
