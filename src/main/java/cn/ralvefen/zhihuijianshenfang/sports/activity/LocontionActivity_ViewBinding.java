/*
 * Sets each annotated view field of LocontionActivity to the view with the matching id under a
 * root view, and clears them again on unbind. The one-argument constructor uses the window's decor
 * view as the root, so it has to run after the activity's layout is set. Each lookup is required
 * and checked against its type, so a missing id or a wrong view class fails at bind time, with the
 * field name in the message.
 */
package cn.ralvefen.zhihuijianshenfang.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;

import com.amap.api.maps.MapView;

public class LocontionActivity_ViewBinding implements Unbinder {
  private LocontionActivity target;

  @UiThread
  public LocontionActivity_ViewBinding(LocontionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocontionActivity_ViewBinding(LocontionActivity target, View source) {
    // The target is kept only so that unbind can reach the same fields later.
    this.target = target;

    target.mMap = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMap'", MapView.class);
    target.mLiftNumberTv = Utils.findRequiredViewAsType(source, R.id.lift_number_tv, "field 'mLiftNumberTv'", TextView.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'mTypeTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mRightNumberTv = Utils.findRequiredViewAsType(source, R.id.right_number_tv, "field 'mRightNumberTv'", TextView.class);
    target.mShareLl = Utils.findRequiredViewAsType(source, R.id.share_ll, "field 'mShareLl'", LinearLayout.class);
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mKilometreTv = Utils.findRequiredViewAsType(source, R.id.kilometre_tv, "field 'mKilometreTv'", TextView.class);
    target.mFlogFl = Utils.findRequiredViewAsType(source, R.id.flog_fl, "field 'mFlogFl'", FrameLayout.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
  }

  /**
   * Nulls every bound field so the activity no longer holds its views; target is cleared first, so
   * a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    LocontionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMap = null;
    target.mLiftNumberTv = null;
    target.mTypeTv = null;
    target.mTimeTv = null;
    target.mRightNumberTv = null;
    target.mShareLl = null;
    target.mTitlebar = null;
    target.mKilometreTv = null;
    target.mFlogFl = null;
    target.mImage = null;
  }
}
