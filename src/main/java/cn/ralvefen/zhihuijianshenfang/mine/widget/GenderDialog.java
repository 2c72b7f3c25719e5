/*
 * Shows a bottom-aligned sheet with man, woman and cancel choices. The constructor applies the
 * dialog style and layout settings, sets the content and wires the three clicks. A choice calls
 * the matching listener method and closes the sheet, while cancel only closes it.
 */
package cn.ralvefen.zhihuijianshenfang.mine.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.utils.DialogUtil;
import cn.ralvefen.zhihuijianshenfang.R;

public class GenderDialog extends Dialog {
    private Context mContext;
    private OnSelectListener listener;

    public GenderDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * The DialogUtil calls run before setContentView, and all three children are looked up in
     * dialog_gender.
     */
    public GenderDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
        DialogUtil.adjustDialogLayout(this, false, false);
        DialogUtil.setGravity(this, Gravity.BOTTOM);
        setContentView(R.layout.dialog_gender);
        TextView man = findViewById(R.id.tv_man);
        TextView woman = findViewById(R.id.tv_woman);
        TextView cancel = findViewById(R.id.tv_cancel);
        man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, tapping man or woman does nothing and the sheet stays
                // open.
                if (listener != null) {
                    listener.clickSelectman();
                    dismiss();
                }
            }
        });
        woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.clickSelectwoman();
                    dismiss();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the sheet whether or not a listener is set.
                dismiss();
            }
        });
    }

    /**
     * The click handlers read this field at click time, so the listener can be set after
     * construction.
     */
    public void setOnSelectListener(OnSelectListener l) {
        this.listener = l;
    }

    public interface OnSelectListener {
        void clickSelectman();

        void clickSelectwoman();
    }
}
