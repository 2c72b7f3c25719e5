/*
 * Bottom-sheet dialog with two option rows, each with a settable label, and a cancel row. The
 * caller sets each label through the text setters and receives the choice through
 * OnClickSelectListener. Views are looked up right after setContentView, so the setters work as
 * soon as the constructor returns.
 */
package cn.ralvefen.zhihuijianshenfang.mine.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.utils.DialogUtil;
import cn.ralvefen.zhihuijianshenfang.R;

public class SelectDialog extends Dialog {

    private OnClickSelectListener mOnClickSelectListener;
    private TextView mTvItemTop;
    private TextView mTvItemBottom;
    private TextView mTvCancel;
    private Context mContext;


    public SelectDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * The themeResId argument is not passed on, so every instance is styled with
     * R.style.CommonDialogStyle.
     */
    public SelectDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
        DialogUtil.adjustDialogLayout(this, true, false);
        DialogUtil.setGravity(this, Gravity.BOTTOM);
        setContentView(R.layout.dialog_select);
        mTvItemTop = findViewById(R.id.tv_item_top);
        mTvItemBottom = findViewById(R.id.tv_item_bottom);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvItemTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, tapping either option does nothing and the dialog stays
                // open; only cancel closes it then.
                if (mOnClickSelectListener != null) {
                    mOnClickSelectListener.onClickItemTop();
                    // The listener runs before dismiss, so the dialog is still showing while the
                    // callback executes.
                    dismiss();
                }

            }
        });

        mTvItemBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickSelectListener != null) {
                    mOnClickSelectListener.onClickItemBottom();
                    dismiss();
                }

            }
        });

        // Cancel closes the dialog whether or not a listener is set.
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTvItemTopText(String text) {
        mTvItemTop.setText(text);
    }

    /**
     * resId is resolved through the constructor's context and must be a string resource; otherwise
     * getString throws Resources.NotFoundException.
     */
    public void setTvItemTopText(int resId) {
        mTvItemTop.setText(mContext.getResources().getString(resId));
    }

    public void setTvItemBottomText(String text) {
        mTvItemBottom.setText(text);
    }

    public void setTvItemBottomText(int resId) {
        mTvItemBottom.setText(mContext.getResources().getString(resId));
    }

    public interface OnClickSelectListener {
        void onClickItemTop();

        void onClickItemBottom();
    }

    public void setOnClickSelectListener(OnClickSelectListener onClickSelectListener) {
        mOnClickSelectListener = onClickSelectListener;
    }
}
