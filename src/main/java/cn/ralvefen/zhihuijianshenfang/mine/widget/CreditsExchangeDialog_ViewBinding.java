/*
 * Binds the views of CreditsExchangeDialog and sends clicks on its three buttons to onClick.
 * Construction looks up each view in the dialog window, stores it in the target, and keeps the
 * three clickable views so their listeners can be removed. unbind clears the target's fields and
 * those listeners, and it can run only once per binding.
 */
package cn.ralvefen.zhihuijianshenfang.mine.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.zhihuijianshenfang.R;

public class CreditsExchangeDialog_ViewBinding implements Unbinder {
  private CreditsExchangeDialog target;

  /**
   * These fields hold the clickable views only so that unbind can detach their listeners.
   */
  private View view2131296649;

  private View view2131296309;

  private View view2131297159;

  @UiThread
  public CreditsExchangeDialog_ViewBinding(CreditsExchangeDialog target) {
    // ButterKnife.bind on the dialog ends up here, using the window's decor view as the root for
    // lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditsExchangeDialog_ViewBinding(final CreditsExchangeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so layout changes show up when
    // the dialog is constructed.
    view = Utils.findRequiredView(source, R.id.jian_tv, "field 'mJianTv' and method 'onClick'");
    target.mJianTv = Utils.castView(view, R.id.jian_tv, "field 'mJianTv'", TextView.class);
    view2131296649 = view;
    // The debouncing listener drops rapid repeat clicks before calling onClick, which limits
    // double steps from a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // number_tv is bound without a listener, because only the buttons react to clicks.
    target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'mNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_tv, "field 'mAddTv' and method 'onClick'");
    target.mAddTv = Utils.castView(view, R.id.add_tv, "field 'mAddTv'", TextView.class);
    view2131296309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'mSaveTv' and method 'onClick'");
    target.mSaveTv = Utils.castView(view, R.id.save_tv, "field 'mSaveTv'", TextView.class);
    view2131297159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditsExchangeDialog target = this.target;
    // A second unbind throws, because target was cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to its views.
    target.mJianTv = null;
    target.mNumberTv = null;
    target.mAddTv = null;
    target.mSaveTv = null;
    target.mTitleTv = null;

    // Detaching the listeners drops the listeners' references to the dialog.
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
    view2131296309.setOnClickListener(null);
    view2131296309 = null;
    view2131297159.setOnClickListener(null);
    view2131297159 = null;
  }
}
