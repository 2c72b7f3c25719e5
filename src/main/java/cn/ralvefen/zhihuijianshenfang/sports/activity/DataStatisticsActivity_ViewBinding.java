/*
 * Connects DataStatisticsActivity's bound fields to views in its layout and later releases them.
 * The constructor looks up each id under a source view and casts it to the field's type.
 * findRequiredViewAsType fails when an id is missing or the view has another type, and names the
 * field in its message. It must be created after the activity's layout is in place. unbind clears
 * every field and may be called once.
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

public class DataStatisticsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; null marks the bindings as cleared.
     */
    private DataStatisticsActivity target;

    @UiThread
    public DataStatisticsActivity_ViewBinding(DataStatisticsActivity target) {
        // Uses the window's decor view as the root, so every view in the activity's window can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DataStatisticsActivity_ViewBinding(DataStatisticsActivity target, View source) {
        this.target = target;

        // Each id must exist under source; the quoted text is the field name shown if the lookup
        // fails.
        target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
        target.mTopRecyclerView = Utils.findRequiredViewAsType(source, R.id.top_recycler_view, "field 'mTopRecyclerView'", RecyclerView.class);
        target.mNnumberTv = Utils.findRequiredViewAsType(source, R.id.nnumber_tv, "field 'mNnumberTv'", TextView.class);
        target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'mNumberTv'", TextView.class);
        target.mWalkTypeTv = Utils.findRequiredViewAsType(source, R.id.walk_type_tv, "field 'mWalkTypeTv'", TextView.class);
        target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'mTypeTv'", TextView.class);
        target.mTimeNumberTv = Utils.findRequiredViewAsType(source, R.id.time_number_tv, "field 'mTimeNumberTv'", TextView.class);
        target.mEnergyNumberTv = Utils.findRequiredViewAsType(source, R.id.energy_number_tv, "field 'mEnergyNumberTv'", TextView.class);
        target.mShareLl = Utils.findRequiredViewAsType(source, R.id.share_ll, "field 'mShareLl'", LinearLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", EmptyView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied and the field cleared first, so a second call throws and this
        // object no longer holds the activity.
        DataStatisticsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field leaves the activity with no references to its views after unbinding.
        target.mTitlebar = null;
        target.mTopRecyclerView = null;
        target.mNnumberTv = null;
        target.mNumberTv = null;
        target.mWalkTypeTv = null;
        target.mTypeTv = null;
        target.mTimeNumberTv = null;
        target.mEnergyNumberTv = null;
        target.mShareLl = null;
        target.mEmptyView = null;
        target.mRecyclerView = null;
        target.mRefresh = null;
    }
}
