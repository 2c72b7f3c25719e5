/*
 * Custom horizontal row that shows an icon, a kind label and a changeable content text, with the
 * icon and label read from XML attributes when the view is inflated from a layout. The
 * two-argument constructor reads the attributes, then inflates the child layout into this view and
 * fills it; setContent later changes only the content text.
 */
package cn.ralvefen.zhihuijianshenfang.shop.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvefen.zhihuijianshenfang.R;

public class ClassMessageView extends LinearLayout {
    /**
     * Kept only so initView can reach the LayoutInflater after the constructor has read the
     * attributes.
     */
    private Context mContext;
    private String mKind; //身份
    private int mIcon;   //ICon
    private TextView mContentTv; //内容
    public ClassMessageView(Context context) {
        super(context);
    }

    public ClassMessageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        //获取自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassMessageView);
        // Index 0 is the icon resource and falls back to ic_coach when the attribute is not set;
        // index 1 is the kind label and is null when absent.
        mIcon = ta.getResourceId(0, R.mipmap.ic_coach);//默认值
        mKind = ta.getString(1);
        // Recycle only after both values are read, because the TypedArray must not be used once
        // returned.
        ta.recycle();
        mContext = context;
        // Only this constructor runs initView, so mContentTv is set only for views built with
        // attributes.
        initView();
    }

    private void initView(){
        // With attachToRoot true the inflater returns this view itself, so the lookups below
        // search the children just added.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_class_messge_view, this, true);
        ImageView icon = inflate.findViewById(R.id.iv_icon);
        TextView kind = inflate.findViewById(R.id.tv_kind);
        mContentTv = inflate.findViewById(R.id.tv_content);
        // The icon is applied as the background, not as the image source.
        icon.setBackgroundResource(mIcon);
        kind.setText(mKind);
    }

    /**
     * Needs initView to have run first, since it writes straight into mContentTv.
     */
    public void setContent(String content){
        mContentTv.setText(content);
    }
}
