/*
 * Connects a StatureDialog's view fields to views in its layout and sends clicks on the left and
 * right text views to the dialog's onViewClicked. The constructor finds each required view, casts
 * it, stores it on the dialog and attaches debounced click listeners. unbind reverses this by
 * clearing the fields and the listeners. The one-argument constructor searches the dialog window's
 * decor view, so the dialog's content view must already be set.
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

import com.aigestudio.wheelpicker.WheelPicker;

public class StatureDialog_ViewBinding implements Unbinder {
  private StatureDialog target;

  /**
   * Kept so unbind can detach the click listeners after the dialog's own fields have been cleared.
   */
  private View liftTvView;
  private View rightTvView;

  @UiThread
  public StatureDialog_ViewBinding(StatureDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatureDialog_ViewBinding(final StatureDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lift_tv, "field 'mLiftTv' and method 'onViewClicked'");
    target.mLiftTv = Utils.castView(view, R.id.lift_tv, "field 'mLiftTv'", TextView.class);
    liftTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = Utils.castView(view, R.id.right_tv, "field 'mRightTv'", TextView.class);
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWheelPicker = Utils.findRequiredViewAsType(source, R.id.WheelPicker, "field 'mWheelPicker'", WheelPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatureDialog target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLiftTv = null;
    target.mTitleTv = null;
    target.mRightTv = null;
    target.mWheelPicker = null;

    // Clearing the listeners drops the anonymous listeners' hold on the released dialog.
    liftTvView.setOnClickListener(null);
    liftTvView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
  }
}
