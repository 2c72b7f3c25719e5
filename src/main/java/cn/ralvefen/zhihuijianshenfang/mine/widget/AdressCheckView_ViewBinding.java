/*
 * Binds the child views of AdressCheckView by id and releases them again. Construction looks up
 * each required view and stores it in the target's fields. unbind nulls those fields and can run
 * only once per binding.
 */
package cn.ralvefen.zhihuijianshenfang.mine.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.zhihuijianshenfang.R;

public class AdressCheckView_ViewBinding implements Unbinder {
  private AdressCheckView target;

  /**
   * AdressCheckView binds itself, so the view serves as both the target and the root for lookups.
   */
  @UiThread
  public AdressCheckView_ViewBinding(AdressCheckView target) {
    this(target, target);
  }

  @UiThread
  public AdressCheckView_ViewBinding(AdressCheckView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has the wrong type, so a layout
    // change shows up at construction.
    target.mLabelImage = Utils.findRequiredViewAsType(source, R.id.label_image, "field 'mLabelImage'", ImageView.class);
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mLabel'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mArrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'mArrow'", ImageView.class);
    // bottom_line needs only the View type, so it is fetched without a cast.
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AdressCheckView target = this.target;
    // A second unbind throws, because target was cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLabelImage = null;
    target.mLabel = null;
    target.mContent = null;
    target.mArrow = null;
    target.mBottomLine = null;
  }
}
