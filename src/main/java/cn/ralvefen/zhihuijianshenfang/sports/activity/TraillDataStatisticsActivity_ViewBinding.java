/*
 * Connects TraillDataStatisticsActivity's view fields to the views in its layout, and clears them
 * again. Either constructor looks up each field by its R.id under a root view and casts it to the
 * field's type; the one-argument form uses the activity's decor view as that root. The quoted
 * field name appears in the error raised when a view is absent or has another type. unbind sets
 * each field and then the target to null, and a second unbind throws.
 */
package cn.ralvefen.zhihuijianshenfang.sports.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class TraillDataStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a repeat unbind is detected.
   */
  private TraillDataStatisticsActivity target;

  @UiThread
  public TraillDataStatisticsActivity_ViewBinding(TraillDataStatisticsActivity target) {
    // Searching under the decor view requires the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TraillDataStatisticsActivity_ViewBinding(TraillDataStatisticsActivity target,
      View source) {
    this.target = target;

    // Every id looked up here must exist in the activity's layout with a matching view type, or
    // binding fails at once.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mTopRecyclerView = Utils.findRequiredViewAsType(source, R.id.top_recycler_view, "field 'mTopRecyclerView'", RecyclerView.class);
    target.mNnumberTv = Utils.findRequiredViewAsType(source, R.id.nnumber_tv, "field 'mNnumberTv'", TextView.class);
    target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'mNumberTv'", TextView.class);
    target.mTimeNumberTv = Utils.findRequiredViewAsType(source, R.id.time_number_tv, "field 'mTimeNumberTv'", TextView.class);
    target.mShareLl = Utils.findRequiredViewAsType(source, R.id.share_ll, "field 'mShareLl'", LinearLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", EmptyView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", TwinklingRefreshLayout.class);
    target.mAerobicTv = Utils.findRequiredViewAsType(source, R.id.aerobic_tv, "field 'mAerobicTv'", TextView.class);
    target.mAnaerobicTv = Utils.findRequiredViewAsType(source, R.id.anaerobic_tv, "field 'mAnaerobicTv'", TextView.class);
    target.mLeagueNumberTv = Utils.findRequiredViewAsType(source, R.id.league_number_tv, "field 'mLeagueNumberTv'", TextView.class);
    target.mTrainerNumberTv = Utils.findRequiredViewAsType(source, R.id.trainer_number_tv, "field 'mTrainerNumberTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TraillDataStatisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released even if the activity object is still
    // held elsewhere.
    target.mTitlebar = null;
    target.mTopRecyclerView = null;
    target.mNnumberTv = null;
    target.mNumberTv = null;
    target.mTimeNumberTv = null;
    target.mShareLl = null;
    target.mEmptyView = null;
    target.mRecyclerView = null;
    target.mRefresh = null;
    target.mAerobicTv = null;
    target.mAnaerobicTv = null;
    target.mLeagueNumberTv = null;
    target.mTrainerNumberTv = null;
  }
}
