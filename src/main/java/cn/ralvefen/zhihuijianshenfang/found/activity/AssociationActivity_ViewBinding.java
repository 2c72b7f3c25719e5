/*
 * Finds the activity's title bar, empty view, list and refresh layout by id in a root view and
 * assigns them to its BindView fields, and unbind clears them. A missing id or a view of the wrong
 * type makes the lookup throw an exception naming the field.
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

public class AssociationActivity_ViewBinding implements Unbinder {

    private AssociationActivity target;

    /**
     * Searches from the activity window's decor view, so the activity's layout must already be in
     * place.
     */
    @UiThread
    public AssociationActivity_ViewBinding(AssociationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AssociationActivity_ViewBinding(AssociationActivity target, View source) {
        this.target = target;

        target.mTbAssociation = Utils.findRequiredViewAsType(source, R.id.tb_association, "field 'mTbAssociation'", TitleBar.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", EmptyView.class);
        target.mRvAssociation = Utils.findRequiredViewAsType(source, R.id.rv_association, "field 'mRvAssociation'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    }

    /**
     * Nulls target before the fields so that a second unbind throws IllegalStateException, then
     * releases the four view references.
     */
    @CallSuper
    @Override
    public void unbind() {
        AssociationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTbAssociation = null;
        target.mEmptyView = null;
        target.mRvAssociation = null;
        target.mRefreshLayout = null;
    }
}
