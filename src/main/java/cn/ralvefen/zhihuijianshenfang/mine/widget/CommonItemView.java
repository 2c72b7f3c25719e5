/*
 * Displays a row made of a left icon and a text label, filled from XML attributes. The constructor
 * chain ends in the three-argument form, which reads the attributes, inflates the layout into the
 * view, finds both children, applies the attributes and then recycles the array.
 */
package cn.ralvefen.zhihuijianshenfang.mine.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.zhihuijianshenfang.R;

/**
 * Describe: 通用的,带左边图标的item布局
 */
public class CommonItemView extends FrameLayout {

    /**
     * Ids of the two child views in view_common_item.
     */
    private static final int LEFT_ICON = R.id.iv_left_icon;
    private static final int LABEL = R.id.tv_label;

    /**
     * Public and final, so callers can change the icon or label directly after construction.
     */
    public final ImageView mIvLeftIcon;
    public final TextView mTvLabel;

    public CommonItemView(Context context) {
        this(context, null);
    }

    public CommonItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attributes are read before inflation and recycled only after initView has used them.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonItemView);
        View view = LayoutInflater.from(context).inflate(R.layout.view_common_item, this, true);
        mIvLeftIcon = view.findViewById(LEFT_ICON);
        mTvLabel = view.findViewById(LABEL);
        initView(mTypedArray);
        mTypedArray.recycle();
    }

    private void initView(TypedArray mTypedArray) {
        // 下标为 R.styleable.CommonItemView 中各属性的位置
        int leftIconId = mTypedArray.getResourceId(1, R.mipmap.ic_launcher);
        mIvLeftIcon.setBackgroundResource(leftIconId);
        // A missing label gives null, which the TextView shows as empty text.
        String label = mTypedArray.getString(0);
        mTvLabel.setText(label);
    }
}
