/*
 * Wires a DateDialog's views and click handlers. The constructor finds the two text buttons and
 * the three wheels in the given source view, stores them in the dialog's fields and routes both
 * buttons to the dialog's onClick. unbind reverses this by clearing those fields and listeners,
 * and it can succeed only once per binding.
 */
package cn.ralvefen.zhihuijianshenfang.login.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.zhihuijianshenfang.R;

import com.aigestudio.wheelpicker.widgets.WheelDayPicker;
import com.aigestudio.wheelpicker.widgets.WheelMonthPicker;
import com.aigestudio.wheelpicker.widgets.WheelYearPicker;

public class DateDialog_ViewBinding implements Unbinder {
  private DateDialog target;

  /**
   * Kept so unbind can remove the listeners that were set here.
   */
  private View cancelTvView;
  private View affirmTvView;

  @UiThread
  public DateDialog_ViewBinding(DateDialog target) {
    // This form uses the dialog window's decor view as the lookup root, so it has to run after the
    // dialog's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DateDialog_ViewBinding(final DateDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'mCancelTv' and method 'onClick'");
    target.mCancelTv = Utils.castView(view, R.id.cancel_tv, "field 'mCancelTv'", TextView.class);
    cancelTvView = view;
    // Both buttons forward to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.affirm_tv, "field 'mAffirmTv' and method 'onClick'");
    target.mAffirmTv = Utils.castView(view, R.id.affirm_tv, "field 'mAffirmTv'", TextView.class);
    affirmTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWheelYearPicker = Utils.findRequiredViewAsType(source, R.id.WheelYearPicker, "field 'mWheelYearPicker'", WheelYearPicker.class);
    target.mWheelMonthPicker = Utils.findRequiredViewAsType(source, R.id.WheelMonthPicker, "field 'mWheelMonthPicker'", WheelMonthPicker.class);
    target.mWheelDayPicker = Utils.findRequiredViewAsType(source, R.id.WheelDayPicker, "field 'mWheelDayPicker'", WheelDayPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateDialog target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancelTv = null;
    target.mAffirmTv = null;
    target.mWheelYearPicker = null;
    target.mWheelMonthPicker = null;
    target.mWheelDayPicker = null;

    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    affirmTvView.setOnClickListener(null);
    affirmTvView = null;
  }
}
