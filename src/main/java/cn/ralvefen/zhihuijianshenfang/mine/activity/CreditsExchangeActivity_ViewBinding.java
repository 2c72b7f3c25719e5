/*
 * Links CreditsExchangeActivity's annotated fields and its click method to views in the layout.
 * The constructor finds each view by id and stores it in the matching field. For the rule, detail
 * and save views it also adds a debouncing listener that calls target.onClick, and it keeps those
 * three views so unbind can remove their listeners. unbind clears every field and listener, and it
 * can run only once.
 */
package cn.ralvefen.zhihuijianshenfang.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;

public class CreditsExchangeActivity_ViewBinding implements Unbinder {
  private CreditsExchangeActivity target;

  private View view2131297132;

  private View view2131296462;

  private View view2131297159;

  @UiThread
  public CreditsExchangeActivity_ViewBinding(CreditsExchangeActivity target) {
    // With no root view given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditsExchangeActivity_ViewBinding(final CreditsExchangeActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has a different type, so a
    // layout mismatch fails here at bind time.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'mNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rule_tv, "field 'mRuleTv' and method 'onClick'");
    target.mRuleTv = Utils.castView(view, R.id.rule_tv, "field 'mRuleTv'", TextView.class);
    view2131297132 = view;
    // Debouncing drops a fast repeat tap, and the tapped view is passed on so onClick can switch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_tv, "field 'mDetailTv' and method 'onClick'");
    target.mDetailTv = Utils.castView(view, R.id.detail_tv, "field 'mDetailTv'", TextView.class);
    view2131296462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mCanMoneyTv = Utils.findRequiredViewAsType(source, R.id.can_money_tv, "field 'mCanMoneyTv'", TextView.class);
    target.mCanCreditsTv = Utils.findRequiredViewAsType(source, R.id.can_credits_tv, "field 'mCanCreditsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'mSaveTv' and method 'onClick'");
    target.mSaveTv = Utils.castView(view, R.id.save_tv, "field 'mSaveTv'", TextView.class);
    view2131297159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditsExchangeActivity target = this.target;
    // target is set to null next, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mNumberTv = null;
    target.mRuleTv = null;
    target.mDetailTv = null;
    target.mCanMoneyTv = null;
    target.mCanCreditsTv = null;
    target.mSaveTv = null;

    // Removing the listeners stops these views from keeping references that lead back to the
    // activity.
    view2131297132.setOnClickListener(null);
    view2131297132 = null;
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
    view2131297159.setOnClickListener(null);
    view2131297159 = null;
  }
}
