/*
 * Connects InterestActivity's annotated fields and click method to views under a given root. The
 * constructor looks up the title bar, label list and confirm button by id, and routes clicks on
 * the button through a DebouncingOnClickListener to onViewClicked(). unbind() reverses this once,
 * clearing the fields and the listener, and throws if it is called again.
 */
package cn.ralvefen.zhihuijianshenfang.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;

public class InterestActivity_ViewBinding implements Unbinder {
  private InterestActivity target;

  private View btnAffirmView;

  @UiThread
  public InterestActivity_ViewBinding(InterestActivity target) {
    // The one-argument form uses the activity window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterestActivity_ViewBinding(final InterestActivity target, View source) {
    this.target = target;

    View view;
    target.mTbInterest = Utils.findRequiredViewAsType(source, R.id.tb_interest, "field 'mTbInterest'", TitleBar.class);
    target.mRvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'mRvLabel'", RecyclerView.class);
    // The raw view is kept in btnAffirmView so that unbind() can still remove its listener after
    // the target's field has been cleared.
    view = Utils.findRequiredView(source, R.id.btn_affirm, "field 'mBtnAffirm' and method 'onViewClicked'");
    target.mBtnAffirm = Utils.castView(view, R.id.btn_affirm, "field 'mBtnAffirm'", Button.class);
    btnAffirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws
    // instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbInterest = null;
    target.mRvLabel = null;
    target.mBtnAffirm = null;

    btnAffirmView.setOnClickListener(null);
    btnAffirmView = null;
  }
}
