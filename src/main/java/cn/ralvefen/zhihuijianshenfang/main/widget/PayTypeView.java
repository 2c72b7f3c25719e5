/*
 * A checkable row for picking a payment method. It builds on CheckedTextView, so the platform
 * draws the mark and keeps the checked state. The constructor only fills in a default mark and
 * padding when the layout gave none.
 */
package cn.ralvefen.zhihuijianshenfang.main.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckedTextView;

/**
 * 支付方式的一行：名称（android:text，可带 android:drawableLeft 图标），右侧勾选标记。
 * 没有给 android:checkMark 时用系统的单选标记，没有给内边距时左右 16dp、上下 8dp。
 */
public class PayTypeView extends CheckedTextView {

    public PayTypeView(Context context) {
        this(context, null);
    }

    public PayTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The theme's single-choice indicator is used only when the layout set no checkMark, so a
        // drawable given in XML is kept.
        if (getCheckMarkDrawable() == null) {
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listChoiceIndicatorSingle});
            setCheckMarkDrawable(a.getDrawable(0));
            a.recycle();
        }
        setGravity(Gravity.CENTER_VERTICAL);
        if (getPaddingLeft() == 0 && getPaddingTop() == 0 && getPaddingRight() == 0 && getPaddingBottom() == 0) {
            // This is 16dp rounded to whole pixels. At density 2 that gives 32px left and right
            // and 16px top and bottom.
            int padding = (int) (16 * getResources().getDisplayMetrics().density + 0.5f);
            setPadding(padding, padding / 2, padding, padding / 2);
        }
        setClickable(true);
    }

    /**
     * 是否选中这种支付方式
     */
    public void setSelectType(boolean selected) {
        setChecked(selected);
    }
}
