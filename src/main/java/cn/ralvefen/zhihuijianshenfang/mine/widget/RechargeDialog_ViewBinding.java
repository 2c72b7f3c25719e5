/*
 * Connects RechargeDialog's amount field and pay view to the dialog's views and sends pay clicks
 * to onClick; unbind reverses this. The one-argument constructor reads the window's decor view, so
 * setContentView must have run first for both ids to be found.
 */
package cn.ralvefen.zhihuijianshenfang.mine.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.zhihuijianshenfang.R;

public class RechargeDialog_ViewBinding implements Unbinder {
  private RechargeDialog target;

  private View viewPayTv;

  @UiThread
  public RechargeDialog_ViewBinding(RechargeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeDialog_ViewBinding(final RechargeDialog target, View source) {
    this.target = target;

    View view;
    // Throws if money_edit is missing from the layout or is not an EditText.
    target.mMoneyEdit = Utils.findRequiredViewAsType(source, R.id.money_edit, "field 'mMoneyEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pay_tv, "field 'mPayTv' and method 'onClick'");
    target.mPayTv = Utils.castView(view, R.id.pay_tv, "field 'mPayTv'", TextView.class);
    viewPayTv = view;
    // A debounced listener, so rapid repeated taps on pay reach onClick once rather than firing
    // the callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes a second unbind throw at the check above.
    this.target = null;

    target.mMoneyEdit = null;
    target.mPayTv = null;

    // The listener is detached before the reference is dropped, so the view no longer calls into
    // the dialog.
    viewPayTv.setOnClickListener(null);
    viewPayTv = null;
  }
}
