/*
 * Connects BodyFragment's annotated fields to views in its inflated layout and wires the tendency
 * label's click to BodyFragment.onClick. The constructor looks up each view by id and fails with
 * an error naming the field if a required view is missing or has the wrong type. unbind reverses
 * this: it nulls every bound field, detaches the click listener, and may be called only once.
 */
package cn.ralvefen.zhihuijianshenfang.sports.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.sports.widget.ScaleView;
import cn.ralvefen.zhihuijianshenfang.sports.widget.ScaleView2;
import cn.ralvefen.zhihuijianshenfang.sports.widget.ScaleView3;

import com.tencent.smtt.sdk.WebView;

public class BodyFragment_ViewBinding implements Unbinder {
  private BodyFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view after the target's fields are
   * cleared.
   */
  private View tendencyTvView;

  @UiThread
  public BodyFragment_ViewBinding(final BodyFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.WebView, "field 'mWebView'", WebView.class);
    // Looked up once and reused for both the field cast and the listener, since this one view
    // backs a field and a click method.
    View view = Utils.findRequiredView(source, R.id.tendency_tv, "field 'mTendencyTv' and method 'onClick'");
    target.mTendencyTv = Utils.castView(view, R.id.tendency_tv, "field 'mTendencyTv'", TextView.class);
    tendencyTvView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // does not open the date dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mBodyFatRateScaleView = Utils.findRequiredViewAsType(source, R.id.body_fat_rate_ScaleView, "field 'mBodyFatRateScaleView'", ScaleView.class);
    target.mBodyFatRateSv = Utils.findRequiredViewAsType(source, R.id.body_fat_rate_sv, "field 'mBodyFatRateSv'", ScaleView.class);
    target.mBodyMassSv = Utils.findRequiredViewAsType(source, R.id.body_mass_sv, "field 'mBodyMassSv'", ScaleView.class);
    target.mMetabolismSv = Utils.findRequiredViewAsType(source, R.id.metabolism_sv, "field 'mMetabolismSv'", ScaleView3.class);
    target.mWhrSv = Utils.findRequiredViewAsType(source, R.id.whr_sv, "field 'mWhrSv'", ScaleView2.class);
    target.mWaterSv = Utils.findRequiredViewAsType(source, R.id.water_sv, "field 'mWaterSv'", ScaleView.class);
    target.mMuscleMassSv = Utils.findRequiredViewAsType(source, R.id.muscle_mass_sv, "field 'mMuscleMassSv'", ScaleView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", EmptyView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BodyFragment target = this.target;
    // Clearing target first makes a second unbind call throw here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mTendencyTv = null;
    target.mBodyFatRateScaleView = null;
    target.mBodyFatRateSv = null;
    target.mBodyMassSv = null;
    target.mMetabolismSv = null;
    target.mWhrSv = null;
    target.mWaterSv = null;
    target.mMuscleMassSv = null;
    target.mEmptyView = null;
    target.mScrollView = null;

    tendencyTvView.setOnClickListener(null);
    tendencyTvView = null;
  }
}
