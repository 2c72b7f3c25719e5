/*
 * Connects the dialog's message view and its two button views to the dialog's fields, and sends
 * clicks on both buttons to the dialog's onClick. unbind reverses this and can run only once.
 */
package cn.ralvefen.zhihuijianshenfang.sports.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.zhihuijianshenfang.R;

public class HintDialog_ViewBinding implements Unbinder {
  private HintDialog target;

  private View view2131296835;

  private View view2131296834;

  @UiThread
  public HintDialog_ViewBinding(HintDialog target) {
    // Uses the dialog window's decor view as the lookup root, which is why the dialog's content
    // view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HintDialog_ViewBinding(final HintDialog target, View source) {
    this.target = target;

    View view;
    target.mContextTv = Utils.findRequiredViewAsType(source, R.id.context_tv, "field 'mContextTv'", TextView.class);
    // Each button view is found once, cast into its field, and kept in a member so that unbind can
    // later remove its listener.
    view = Utils.findRequiredView(source, R.id.quxiao_tv, "field 'mQuxiaoTv' and method 'onClick'");
    target.mQuxiaoTv = Utils.castView(view, R.id.quxiao_tv, "field 'mQuxiaoTv'", TextView.class);
    view2131296835 = view;
    // Both buttons share the dialog's one onClick, which switches on the view id. The debouncing
    // listener drops a click that arrives while another is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.queren_tv, "field 'mQuerenTv' and method 'onClick'");
    target.mQuerenTv = Utils.castView(view, R.id.queren_tv, "field 'mQuerenTv'", TextView.class);
    view2131296834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HintDialog target = this.target;
    // A second unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContextTv = null;
    target.mQuxiaoTv = null;
    target.mQuerenTv = null;

    view2131296835.setOnClickListener(null);
    view2131296835 = null;
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
  }
}
