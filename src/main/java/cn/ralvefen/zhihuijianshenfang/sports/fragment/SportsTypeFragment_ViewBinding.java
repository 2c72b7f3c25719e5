/*
 * Binds the sports fragment's layout views into the fragment's fields and sends clicks on the
 * share and data statistics views to the fragment's onClick. The constructor looks up every view
 * under the given root, so it must run after that layout exists. unbind reverses the binding and
 * can run only once.
 */
package cn.ralvefen.zhihuijianshenfang.sports.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.zhihuijianshenfang.R;

public class SportsTypeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the bindings as already
   * released, so a second unbind throws.
   */
  private SportsTypeFragment target;

  /**
   * Kept only so unbind can remove the share view's click listener; the next field does the same
   * for the data statistics view.
   */
  private View view2131297194;

  private View view2131296446;

  @UiThread
  public SportsTypeFragment_ViewBinding(final SportsTypeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is missing from source or the
    // view has another type. The layout and these fields must therefore change together.
    target.mNnumberTv = Utils.findRequiredViewAsType(source, R.id.nnumber_tv, "field 'mNnumberTv'", TextView.class);
    target.mAerobicTv = Utils.findRequiredViewAsType(source, R.id.aerobic_tv, "field 'mAerobicTv'", TextView.class);
    target.mAnaerobicTv = Utils.findRequiredViewAsType(source, R.id.anaerobic_tv, "field 'mAnaerobicTv'", TextView.class);
    target.mLeagueNumberTv = Utils.findRequiredViewAsType(source, R.id.league_number_tv, "field 'mLeagueNumberTv'", TextView.class);
    target.mTrainerNumberTv = Utils.findRequiredViewAsType(source, R.id.trainer_number_tv, "field 'mTrainerNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_tv, "field 'mShareTv' and method 'onClick'");
    target.mShareTv = Utils.castView(view, R.id.share_tv, "field 'mShareTv'", TextView.class);
    view2131297194 = view;
    // The debouncing listener drops a click that arrives while another is still being handled.
    // Both listeners call the same onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mJourneyTv = Utils.findRequiredViewAsType(source, R.id.journey_tv, "field 'mJourneyTv'", TextView.class);
    target.mShareLl = Utils.findRequiredViewAsType(source, R.id.share_ll, "field 'mShareLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.data_statistics_tv, "field 'mDataStatisticsTv' and method 'onClick'");
    target.mDataStatisticsTv = Utils.castView(view, R.id.data_statistics_tv, "field 'mDataStatisticsTv'", TextView.class);
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mShaerImgLl = Utils.findRequiredViewAsType(source, R.id.shaer_img_ll, "field 'mShaerImgLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportsTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNnumberTv = null;
    target.mAerobicTv = null;
    target.mAnaerobicTv = null;
    target.mLeagueNumberTv = null;
    target.mTrainerNumberTv = null;
    target.mShareTv = null;
    target.mJourneyTv = null;
    target.mShareLl = null;
    target.mDataStatisticsTv = null;
    target.mShaerImgLl = null;

    // Removing the listeners releases the anonymous classes, which keep the fragment reachable
    // through the captured target.
    view2131297194.setOnClickListener(null);
    view2131297194 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
  }
}
