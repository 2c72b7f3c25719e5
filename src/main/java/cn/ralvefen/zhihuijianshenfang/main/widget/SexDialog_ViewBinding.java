/*
 * Connects SexDialog's annotated fields to views in its window and forwards taps on lift_tv and
 * right_tv to SexDialog.onClick. The constructor finds each required view by id, casts it to the
 * field's type and assigns it. For the two clickable views it also keeps a reference and installs
 * a debouncing click listener. unbind reverses this: it nulls the dialog's fields and removes both
 * listeners.
 */
package cn.ralvefen.zhihuijianshenfang.main.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.zhihuijianshenfang.R;

import com.aigestudio.wheelpicker.WheelPicker;

public class SexDialog_ViewBinding implements Unbinder {
  private SexDialog target;

  /**
   * Kept only so unbind can detach the click listeners from these two views.
   */
  private View liftTvView;
  private View rightTvView;

  @UiThread
  public SexDialog_ViewBinding(SexDialog target) {
    // Uses the dialog window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SexDialog_ViewBinding(final SexDialog target, View source) {
    this.target = target;

    View view;
    // The message string names the field and method that need this view, for the error raised if
    // it is missing.
    view = Utils.findRequiredView(source, R.id.lift_tv, "field 'mLiftTv' and method 'onClick'");
    target.mLiftTv = Utils.castView(view, R.id.lift_tv, "field 'mLiftTv'", TextView.class);
    liftTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // title_tv and WheelPicker are only assigned to fields; no listener is attached to them.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'mRightTv' and method 'onClick'");
    target.mRightTv = Utils.castView(view, R.id.right_tv, "field 'mRightTv'", TextView.class);
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mWheelPicker = Utils.findRequiredViewAsType(source, R.id.WheelPicker, "field 'mWheelPicker'", WheelPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SexDialog target = this.target;
    // A second unbind call fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLiftTv = null;
    target.mTitleTv = null;
    target.mRightTv = null;
    target.mWheelPicker = null;

    // Removing the listeners drops their references to the dialog, whose onClick they call.
    liftTvView.setOnClickListener(null);
    liftTvView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
  }
}
