/*
 * Binds the four annotated view fields of FansAttendListActivity to views found by id, and clears
 * them again on unbind. Constructing the binding fills the fields; unbind may be called once,
 * after which the fields are null.
 */
package cn.ralvefen.zhihuijianshenfang.found.activity;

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

public class FansAttendListActivity_ViewBinding implements Unbinder {
    private FansAttendListActivity target;

    @UiThread
    public FansAttendListActivity_ViewBinding(FansAttendListActivity target) {
        // Uses the window's decor view as the root in which the ids are looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FansAttendListActivity_ViewBinding(FansAttendListActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field when the id is missing or the view has
        // a different type.
        target.mTbMemberList = Utils.findRequiredViewAsType(source, R.id.tb_member_list, "field 'mTbMemberList'", TitleBar.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", EmptyView.class);
        target.mRvMemberList = Utils.findRequiredViewAsType(source, R.id.rv_member_list, "field 'mRvMemberList'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FansAttendListActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTbMemberList = null;
        target.mEmptyView = null;
        target.mRvMemberList = null;
        target.mRefreshLayout = null;
    }
}
