/*
 * Connects AliWithdrawActivity to its layout. Each view is found by id and stored in the
 * activity's fields, and the pay button is wired to call the activity's onClick. unbind clears
 * those fields, removes the click listener, and may run only once.
 */
package cn.ralvefen.zhihuijianshenfang.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;

public class AliWithdrawActivity_ViewBinding implements Unbinder {
  private AliWithdrawActivity target;

  /**
   * Kept so that unbind can remove the listener set on the pay button.
   */
  private View payTvView;

  @UiThread
  public AliWithdrawActivity_ViewBinding(AliWithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AliWithdrawActivity_ViewBinding(final AliWithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'mNumberTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    // The pay view serves both as the mPayTv field and as the click source, so it is fetched once
    // as a plain View and then cast.
    view = Utils.findRequiredView(source, R.id.pay_tv, "field 'mPayTv' and method 'onClick'");
    target.mPayTv = Utils.castView(view, R.id.pay_tv, "field 'mPayTv'", TextView.class);
    payTvView = view;
    // The debouncing listener drops a click that follows another too closely, so a fast double tap
    // does not submit the withdrawal twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mMoneyEdit = Utils.findRequiredViewAsType(source, R.id.money_edit, "field 'mMoneyEdit'", EditText.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AliWithdrawActivity target = this.target;
    // A second call throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mNumberTv = null;
    target.mNameTv = null;
    target.mPayTv = null;
    target.mMoneyEdit = null;
    target.mPriceTv = null;

    // Clearing the listener stops a later tap from calling onClick on an activity whose view
    // fields are now null.
    payTvView.setOnClickListener(null);
    payTvView = null;
  }
}
