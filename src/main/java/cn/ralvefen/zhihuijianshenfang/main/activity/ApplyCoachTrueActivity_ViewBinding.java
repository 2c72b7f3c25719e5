/*
 * Binds the five view fields of ApplyCoachTrueActivity from a view tree and wires the resubmit
 * text view to the activity's parameterless onClick. It keeps that view so unbind can detach its
 * listener. unbind clears everything and may run only once.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;

public class ApplyCoachTrueActivity_ViewBinding implements Unbinder {
  private ApplyCoachTrueActivity target;

  private View view2131297488;

  @UiThread
  public ApplyCoachTrueActivity_ViewBinding(ApplyCoachTrueActivity target) {
    // Looks up views under the window's decor view, so the activity's layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyCoachTrueActivity_ViewBinding(final ApplyCoachTrueActivity target, View source) {
    this.target = target;

    View view;
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mTypeImg = Utils.findRequiredViewAsType(source, R.id.type_img, "field 'mTypeImg'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mContextTv = Utils.findRequiredViewAsType(source, R.id.context_tv, "field 'mContextTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.updata_tv, "field 'mUpdataTv' and method 'onClick'");
    target.mUpdataTv = Utils.castView(view, R.id.updata_tv, "field 'mUpdataTv'", TextView.class);
    view2131297488 = view;
    // The handler takes no argument because only this one view is bound to it; the debouncing
    // listener ignores rapid repeat taps.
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
    ApplyCoachTrueActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mTypeImg = null;
    target.mTitleTv = null;
    target.mContextTv = null;
    target.mUpdataTv = null;

    view2131297488.setOnClickListener(null);
    view2131297488 = null;
  }
}
