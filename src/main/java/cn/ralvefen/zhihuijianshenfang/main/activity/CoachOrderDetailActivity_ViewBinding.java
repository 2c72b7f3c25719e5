/*
 * Connects CoachOrderDetailActivity's annotated view fields to its layout and later releases them.
 * Either constructor looks up each field's view by resource id under a root view and stores it,
 * cast to the field's type. The field's name goes into the error if a lookup fails. unbind sets
 * the same fields back to null. Binding needs the activity's content view to exist already, and
 * unbind may run only once.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;

public class CoachOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled; it becomes null after unbind, which is how a second unbind is
     * detected.
     */
    private CoachOrderDetailActivity target;

    @UiThread
    public CoachOrderDetailActivity_ViewBinding(CoachOrderDetailActivity target) {
        // Using the window's decor view as the root means each id is searched across the whole
        // activity window, title bar included.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoachOrderDetailActivity_ViewBinding(CoachOrderDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is of another class. A
        // layout change that drops or retypes one of these views therefore fails here at bind time
        // rather than at first use.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.mTvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'mTvPayStatus'", TextView.class);
        target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
        target.mTvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'mTvShopAddress'", TextView.class);
        target.mTvClassCount = Utils.findRequiredViewAsType(source, R.id.tv_class_count, "field 'mTvClassCount'", TextView.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'mTvGoodsCount'", TextView.class);
        target.mTvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'mTvOrderCode'", TextView.class);
        target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
        target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
        target.mLlPayTime = Utils.findRequiredViewAsType(source, R.id.ll_pay_time, "field 'mLlPayTime'", LinearLayout.class);
        target.mTvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'mTvFinishTime'", TextView.class);
        target.mLlFinishTime = Utils.findRequiredViewAsType(source, R.id.ll_finish_time, "field 'mLlFinishTime'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CoachOrderDetailActivity target = this.target;
        // A second call finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored reference is dropped before the fields are cleared, so this binder no longer
        // holds the activity.
        this.target = null;

        // Each field bound in the constructor is cleared, in the same order; after this,
        // setViewData or any other use of these fields would meet null.
        target.mTitleBar = null;
        target.mTvPayStatus = null;
        target.mTvTotalPrice = null;
        target.mTvName = null;
        target.mTvTime = null;
        target.mTvShopName = null;
        target.mTvShopAddress = null;
        target.mTvClassCount = null;
        target.mIvAvatar = null;
        target.mTvTitle = null;
        target.mTvPrice = null;
        target.mTvGoodsCount = null;
        target.mTvOrderCode = null;
        target.mTvOrderTime = null;
        target.mTvPayTime = null;
        target.mLlPayTime = null;
        target.mTvFinishTime = null;
        target.mLlFinishTime = null;
    }
}
