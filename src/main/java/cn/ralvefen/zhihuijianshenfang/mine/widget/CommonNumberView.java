/*
 * Displays a row made of a number and a text label, filled from XML attributes. The constructor
 * chain ends in the three-argument form, which reads the attributes, inflates the layout into the
 * view, finds both children, fills them and then recycles the array. setNumber lets code replace
 * the number later.
 */
package cn.ralvefen.zhihuijianshenfang.mine.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.ralvefen.zhihuijianshenfang.R;

/**
 * Describe: 通用的,带左边数字,右边label的item布局
 */
public class CommonNumberView extends FrameLayout {

    /**
     * Ids of the two child views in view_common_number.
     */
    private static final int LABEL = R.id.tv_label;
    private static final int NUMBER = R.id.tv_number;

    /**
     * Public and final, so callers can also reach the two TextViews directly.
     */
    public final TextView mTvNumber;
    public final TextView mTvLabel;

    public CommonNumberView(Context context) {
        this(context, null);
    }

    public CommonNumberView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonNumberView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attributes are read before inflation and recycled only after initView has used them.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonNumberView);
        View view = LayoutInflater.from(context).inflate(R.layout.view_common_number, this, true);
        mTvNumber = view.findViewById(NUMBER);
        mTvLabel = view.findViewById(LABEL);
        initView(mTypedArray);
        mTypedArray.recycle();
    }

    private void initView(TypedArray mTypedArray) {
        // 下标为 R.styleable.CommonNumberView 中各属性的位置
        String number = mTypedArray.getString(0);
        mTvNumber.setText(number);
        String label = mTypedArray.getString(1);
        mTvLabel.setText(label);
    }

    /**
     * The number is kept as text, so any string can be shown, such as a formatted count.
     */
    public void setNumber(String number) {
        mTvNumber.setText(number);
    }
}
