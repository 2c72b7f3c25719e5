/*
 * Shows a popup with three order-type options over the given activity as soon as the object is
 * constructed, and dims the activity window while it is up. Choosing an option calls the matching
 * OnClickListener method, if one is set, and then dismisses. The dismiss listener restores full
 * opacity. onClick reads mOnClickListener at click time, so a listener set after construction
 * still receives the clicks.
 */
package cn.ralvefen.zhihuijianshenfang.mine.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.ralvefen.zhihuijianshenfang.R;

/**
 * 设置PopupWindow  Activity-->PopupWindow(back颜色遮罩)
 */

public class SelectFragmentPopwin implements View.OnClickListener {

    private PopupWindow mPupWindow;
    private final Activity mContext;
    private  OnClickListener mOnClickListener;

    /**
     * The view is the parent passed to showAtLocation, so it must already be attached to a window
     * when the constructor runs.
     */
    public SelectFragmentPopwin(Activity mContext, View view) {
        this.mContext = mContext;
        showPopwin(mContext, view);
    }
   // 显示方式
    private void showPopwin(Context context, View view) {
        final View viewPoin = View.inflate(context, R.layout.popwin_main_layout, null);
        mPupWindow = new PopupWindow(viewPoin, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        //获取焦点
        mPupWindow.setFocusable(true);
        // 点击外部消失
        mPupWindow.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the popup can dismiss it.
        mPupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup is placed at the top of the window, offset horizontally by normal_0dp and
        // vertically by normal_130dp, both converted to pixels.
        mPupWindow.showAtLocation(view, Gravity.TOP,
                context.getResources().getDimensionPixelOffset(R.dimen.normal_0dp),
                context.getResources().getDimensionPixelOffset(R.dimen.normal_130dp));
        // While the popup shows, the whole activity window is drawn at 0.6 alpha.
        darkenBackground(0.6f);
        // 消失时恢复背景透明度
        mPupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        viewPoin.findViewById(R.id.tv_shop).setOnClickListener(this);
        viewPoin.findViewById(R.id.tv_all).setOnClickListener(this);
        viewPoin.findViewById(R.id.tv_personal).setOnClickListener(this);
    }




    /**
     * 设置PopupWindow透明度变化
     *
     * @param bgcolor 背景透明度
     */

    private void darkenBackground(Float bgcolor) {
        // The activity window's own alpha is changed, so all of its content fades: 0.6f while the
        // popup is up, and 1f on dismiss. FLAG_DIM_BEHIND is added on every call and never cleared
        // here.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgcolor;
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(lp);
    }
    // 消失
    public void dissPopwin(){
        // Dismissing fires the OnDismissListener, which puts the window alpha back to 1.
        mPupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                if (mOnClickListener!=null){
                    mOnClickListener.teamOrder();
                }
                // Each option closes the popup even when no listener is registered.
                dissPopwin();
                break;

            case R.id.tv_personal:
                if (mOnClickListener!=null){
                    mOnClickListener.personOrder();
                }
                dissPopwin();
                break;

            case R.id.tv_shop:
                if (mOnClickListener!=null){
                    mOnClickListener.shopOrder();
                }
                dissPopwin();
                break;
        }
    }
    // 点击选项的回调
    public interface OnClickListener {
        void teamOrder(); // 团体

        void personOrder(); // 个人

        void shopOrder(); // 商城

    }

    public void setOnClickListener(OnClickListener onClickListener){
        mOnClickListener = onClickListener;
    }

}
