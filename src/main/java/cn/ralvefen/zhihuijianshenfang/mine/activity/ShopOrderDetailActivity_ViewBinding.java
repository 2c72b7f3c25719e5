/*
 * Finds the twenty-one views that ShopOrderDetailActivity uses and stores them in its
 * package-visible fields, then clears them again in unbind. The one-argument constructor searches
 * from the activity window's decor view, so it works only after the content view is set. The
 * two-argument constructor accepts any root view. Every lookup is required: a missing id or a view
 * of the wrong type makes construction throw an exception that names the field. No listeners are
 * attached, so unbind only nulls the fields.
 */
package cn.ralvefen.zhihuijianshenfang.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;

public class ShopOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it so a repeated call can be detected.
   */
  private ShopOrderDetailActivity target;

  @UiThread
  public ShopOrderDetailActivity_ViewBinding(ShopOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOrderDetailActivity_ViewBinding(ShopOrderDetailActivity target, View source) {
    this.target = target;

    // Each description string is used only in the error message when that lookup fails.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mTvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'mTvPayStatus'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mTvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'mTvNamePhone'", TextView.class);
    target.mTvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'mTvShopAddress'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mTvFee'", TextView.class);
    target.mTvGoodsTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_total_price, "field 'mTvGoodsTotalPrice'", TextView.class);
    target.mTvGoodsDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_goods_discounts, "field 'mTvGoodsDiscounts'", TextView.class);
    target.mTvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'mTvGoodsCount'", TextView.class);
    target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'", TextView.class);
    target.mTvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'mTvOrderCode'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
    target.mLlPayTime = Utils.findRequiredViewAsType(source, R.id.ll_pay_time, "field 'mLlPayTime'", LinearLayout.class);
    target.mTvFahuoTime = Utils.findRequiredViewAsType(source, R.id.tv_fahuo_time, "field 'mTvFahuoTime'", TextView.class);
    target.mLlFahuoTime = Utils.findRequiredViewAsType(source, R.id.ll_fahuo_time, "field 'mLlFahuoTime'", LinearLayout.class);
    target.mTvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'mTvFinishTime'", TextView.class);
    target.mLlFinishTime = Utils.findRequiredViewAsType(source, R.id.ll_finish_time, "field 'mLlFinishTime'", LinearLayout.class);
    target.mTvWordsTime = Utils.findRequiredViewAsType(source, R.id.tv_words_time, "field 'mTvWordsTime'", TextView.class);
    target.mTvWords = Utils.findRequiredViewAsType(source, R.id.tv_words, "field 'mTvWords'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopOrderDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binder stops holding the activity even before the fields are nulled.
    this.target = null;

    // After this the activity's view fields are all null, so no code may touch them after unbind.
    target.mTitleBar = null;
    target.mTvPayStatus = null;
    target.mTvTotalPrice = null;
    target.mTvNamePhone = null;
    target.mTvShopAddress = null;
    target.mRecyclerView = null;
    target.mTvFee = null;
    target.mTvGoodsTotalPrice = null;
    target.mTvGoodsDiscounts = null;
    target.mTvGoodsCount = null;
    target.mTvGoodsPrice = null;
    target.mTvOrderCode = null;
    target.mTvOrderTime = null;
    target.mTvPayTime = null;
    target.mLlPayTime = null;
    target.mTvFahuoTime = null;
    target.mLlFahuoTime = null;
    target.mTvFinishTime = null;
    target.mLlFinishTime = null;
    target.mTvWordsTime = null;
    target.mTvWords = null;
  }
}
