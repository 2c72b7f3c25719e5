/*
 * Connects each view field of ClassOrderDetailActivity to its view by resource ID, and later
 * clears those fields. The constructor looks up every view under the given root and stores it in
 * the matching activity field. unbind nulls the same fields and the stored target, and it can run
 * only once.
 */
package cn.ralvefen.zhihuijianshenfang.mine.activity;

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

public class ClassOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity; it is null after unbinding.
   */
  private ClassOrderDetailActivity target;

  @UiThread
  public ClassOrderDetailActivity_ViewBinding(ClassOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassOrderDetailActivity_ViewBinding(ClassOrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is not found or the view has a different type; the description
    // string names the field in that error.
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

  @Override
  @CallSuper
  public void unbind() {
    ClassOrderDetailActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as used up before the fields are released.
    this.target = null;

    // Nulling the fields lets the views be garbage-collected while the activity object still
    // exists; using a field after this gives a NullPointerException.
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
