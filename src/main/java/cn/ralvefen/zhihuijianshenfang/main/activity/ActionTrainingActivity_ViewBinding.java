/*
 * Finds the five views that ActionTrainingActivity's bound fields need under a root view, assigns
 * them by id and checked type, and sets them back to null on unbind. findRequiredViewAsType fails
 * with the quoted field name when a view is missing or has the wrong type.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ActionTrainingActivity_ViewBinding implements Unbinder {
    private ActionTrainingActivity target;

    @UiThread
    public ActionTrainingActivity_ViewBinding(ActionTrainingActivity target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActionTrainingActivity_ViewBinding(ActionTrainingActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.TitleBar, "field 'mTitleBar'", TitleBar.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", EmptyView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", TwinklingRefreshLayout.class);
        target.mRecyclerViewLift = Utils.findRequiredViewAsType(source, R.id.recycler_view_lift, "field 'mRecyclerViewLift'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActionTrainingActivity target = this.target;
        // Because target is nulled on the first call, a second unbind throws instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mEmptyView = null;
        target.mRecyclerView = null;
        target.mRefresh = null;
        target.mRecyclerViewLift = null;
    }
}
