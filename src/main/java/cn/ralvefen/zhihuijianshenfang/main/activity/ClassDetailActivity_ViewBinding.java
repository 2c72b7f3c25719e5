/*
 * Finds a ClassDetailActivity's views inside a root view, stores them in the activity's fields and
 * sends clicks on the description and pay text views to the activity's onClick. The constructor
 * does every lookup at once and keeps the two clickable views, so that unbind can detach their
 * listeners later. Call unbind only once per binding, since a second call throws.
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

public class ClassDetailActivity_ViewBinding implements Unbinder {
  private ClassDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own mTvDescription field is
   * cleared separately.
   */
  private View tvDescriptionView;

  private View tvPayView;

  @UiThread
  public ClassDetailActivity_ViewBinding(ClassDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have set its
    // content view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassDetailActivity_ViewBinding(final ClassDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // quoted string names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", ImageView.class);
    target.mTvBannerIndicator = Utils.findRequiredViewAsType(source, R.id.tv_banner_indicator, "field 'mTvBannerIndicator'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvClassNum = Utils.findRequiredViewAsType(source, R.id.tv_class_num, "field 'mTvClassNum'", TextView.class);
    target.mTvClassTime = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'mTvClassTime'", TextView.class);
    // One lookup serves both the field and the click listener, which is why the error text names
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_description, "field 'mTvDescription' and method 'onClick'");
    target.mTvDescription = Utils.castView(view, R.id.tv_description, "field 'mTvDescription'", TextView.class);
    tvDescriptionView = view;
    // Both views forward to the same target.onClick, so that method must tell the description and
    // pay views apart from the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onClick'");
    target.mTvPay = Utils.castView(view, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    tvPayView = view;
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
    ClassDetailActivity target = this.target;
    // Clearing target first makes a repeated unbind fail loudly instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mBanner = null;
    target.mTvBannerIndicator = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mTvClassNum = null;
    target.mTvClassTime = null;
    target.mTvDescription = null;
    target.mTvPay = null;

    // Removing the listeners drops the anonymous classes, which hold references to the activity
    // through target.
    tvDescriptionView.setOnClickListener(null);
    tvDescriptionView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
