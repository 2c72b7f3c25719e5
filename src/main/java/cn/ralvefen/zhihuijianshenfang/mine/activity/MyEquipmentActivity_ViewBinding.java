/*
 * Wires the four @BindView fields of MyEquipmentActivity to views found by id in a layout tree,
 * and clears them again on unbind.
 */
package cn.ralvefen.zhihuijianshenfang.mine.activity;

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

public class MyEquipmentActivity_ViewBinding implements Unbinder {
    private MyEquipmentActivity target;

    @UiThread
    public MyEquipmentActivity_ViewBinding(MyEquipmentActivity target) {
        // Uses the window's decor view as the tree to search, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyEquipmentActivity_ViewBinding(MyEquipmentActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is missing or the view
        // has another type.
        target.mTbMyEquipment = Utils.findRequiredViewAsType(source, R.id.tb_my_equipment, "field 'mTbMyEquipment'", TitleBar.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", EmptyView.class);
        target.mRvMyEquipment = Utils.findRequiredViewAsType(source, R.id.rv_my_equipment, "field 'mRvMyEquipment'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", TwinklingRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyEquipmentActivity target = this.target;
        // A second unbind is rejected; target is cleared first so the activity is no longer
        // referenced.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTbMyEquipment = null;
        target.mEmptyView = null;
        target.mRvMyEquipment = null;
        target.mRefresh = null;
    }
}
