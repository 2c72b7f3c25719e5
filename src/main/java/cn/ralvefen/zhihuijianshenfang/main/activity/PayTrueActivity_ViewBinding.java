/*
 * Wires PayTrueActivity's annotated view fields and its click handler by looking up view ids, and
 * unbind undoes that wiring. The one-argument constructor searches the window's decor view. Only
 * one unbind is allowed; after it the activity's view fields are null.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;

public class PayTrueActivity_ViewBinding implements Unbinder {
  private PayTrueActivity target;

  private View lockTvView;

  @UiThread
  public PayTrueActivity_ViewBinding(PayTrueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayTrueActivity_ViewBinding(final PayTrueActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.TitleBar, "field 'mTitleBar'", TitleBar.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lock_tv, "field 'mLockTv' and method 'onClick'");
    target.mLockTv = Utils.castView(view, R.id.lock_tv, "field 'mLockTv'", TextView.class);
    // The view is kept so that unbind can detach its click listener later.
    lockTvView = view;
    // The debouncing listener filters rapid repeated taps and forwards the rest to the activity's
    // onClick.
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
    PayTrueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before anything else, so a second unbind hits the exception above.
    this.target = null;

    target.mTitleBar = null;
    target.mTitleTv = null;
    target.mLockTv = null;

    // Removing the listener stops the view from keeping the activity reachable through the
    // anonymous listener, which captures target.
    lockTvView.setOnClickListener(null);
    lockTvView = null;
  }
}
