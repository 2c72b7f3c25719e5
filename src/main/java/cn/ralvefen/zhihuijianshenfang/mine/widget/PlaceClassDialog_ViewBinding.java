/*
 * Connects PlaceClassDialog's view fields and click handling to the dialog's view tree, and undoes
 * this in unbind. The one-argument constructor uses the dialog window's decor view as the source,
 * so the content view must already be set. The cancel and confirm views both send clicks to the
 * single onViewClicked(View), which tells them apart by view id.
 */
package cn.ralvefen.zhihuijianshenfang.mine.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.zhihuijianshenfang.R;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class PlaceClassDialog_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind finds it null and throws IllegalStateException.
   */
  private PlaceClassDialog target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the dialog's
   * fields are cleared.
   */
  private View viewIvBtnCancel;

  private View viewTvConfirm;

  @UiThread
  public PlaceClassDialog_ViewBinding(PlaceClassDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceClassDialog_ViewBinding(final PlaceClassDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_btn_cancel, "field 'mIvBtnCancel' and method 'onViewClicked'");
    target.mIvBtnCancel = Utils.castView(view, R.id.iv_btn_cancel, "field 'mIvBtnCancel'", ImageButton.class);
    viewIvBtnCancel = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and cast in one step. Each findRequired call
    // throws if its id is missing from the layout or has the wrong type.
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", EmptyView.class);
    target.mRvMyEquipment = Utils.findRequiredViewAsType(source, R.id.rv_my_equipment, "field 'mRvMyEquipment'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceClassDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.mIvBtnCancel = null;
    target.mTvConfirm = null;
    target.mEmptyView = null;
    target.mRvMyEquipment = null;
    target.mRefresh = null;

    // Removing the listeners stops these views from calling back into the dialog after unbinding.
    viewIvBtnCancel.setOnClickListener(null);
    viewIvBtnCancel = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
