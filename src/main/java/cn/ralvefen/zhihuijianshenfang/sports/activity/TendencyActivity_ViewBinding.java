/*
 * Connects TendencyActivity's view fields to the views in its layout, and disconnects them again.
 * The one-argument constructor searches the activity's window decor view, while the two-argument
 * one searches any root it is given. Each field is looked up by its R.id and cast to the field's
 * type. The quoted field name goes into the error raised when a view is absent or has another
 * type. unbind sets every field and the target to null, so a second call throws.
 */
package cn.ralvefen.zhihuijianshenfang.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;

import com.github.mikephil.charting.charts.LineChart;

public class TendencyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeat unbind is detected.
   */
  private TendencyActivity target;

  @UiThread
  public TendencyActivity_ViewBinding(TendencyActivity target) {
    // The decor view holds the whole window, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TendencyActivity_ViewBinding(TendencyActivity target, View source) {
    this.target = target;

    // Every id looked up here must exist in the layout with a matching view type, or binding fails
    // at once.
    target.mWeightLineChart = Utils.findRequiredViewAsType(source, R.id.weight_LineChart, "field 'mWeightLineChart'", LineChart.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mBodyFatRateLc = Utils.findRequiredViewAsType(source, R.id.body_fat_rate_lc, "field 'mBodyFatRateLc'", LineChart.class);
    target.mBodyMassLc = Utils.findRequiredViewAsType(source, R.id.body_mass_lc, "field 'mBodyMassLc'", LineChart.class);
    target.mMetabolismLc = Utils.findRequiredViewAsType(source, R.id.metabolism_lc, "field 'mMetabolismLc'", LineChart.class);
    target.mWhrLc = Utils.findRequiredViewAsType(source, R.id.whr_lc, "field 'mWhrLc'", LineChart.class);
    target.mWaterLc = Utils.findRequiredViewAsType(source, R.id.water_lc, "field 'mWaterLc'", LineChart.class);
    target.mMuscleMassLc = Utils.findRequiredViewAsType(source, R.id.muscle_mass_lc, "field 'mMuscleMassLc'", LineChart.class);
    target.mSelectTimeFl = Utils.findRequiredViewAsType(source, R.id.select_time_fl, "field 'mSelectTimeFl'", FrameLayout.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TendencyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released even if the activity object is still
    // held elsewhere.
    target.mWeightLineChart = null;
    target.mTitleBar = null;
    target.mBodyFatRateLc = null;
    target.mBodyMassLc = null;
    target.mMetabolismLc = null;
    target.mWhrLc = null;
    target.mWaterLc = null;
    target.mMuscleMassLc = null;
    target.mSelectTimeFl = null;
    target.mTimeTv = null;
  }
}
