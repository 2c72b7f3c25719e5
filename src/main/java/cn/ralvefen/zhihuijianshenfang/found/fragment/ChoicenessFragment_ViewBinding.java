/*
 * Fills ChoicenessFragment's annotated view fields from the given root view and routes clicks on
 * tv_hot to onViewClicked. unbind clears the fields and detaches that listener, and may run only
 * once per binding.
 */
package cn.ralvefen.zhihuijianshenfang.found.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.zhihuijianshenfang.R;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ChoicenessFragment_ViewBinding implements Unbinder {
  private ChoicenessFragment target;

  /**
   * Keeps the tv_hot view so unbind can remove its click listener after the target's fields are
   * cleared.
   */
  private View view2131297374;

  @UiThread
  public ChoicenessFragment_ViewBinding(final ChoicenessFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with a message naming the field, when the id is missing from
    // the layout or the view has another type.
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", EmptyView.class);
    target.mRvDynamicState = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_state, "field 'mRvDynamicState'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_hot, "field 'mTvHot' and method 'onViewClicked'");
    target.mTvHot = Utils.castView(view, R.id.tv_hot, "field 'mTvHot'", TextView.class);
    view2131297374 = view;
    // The debouncing listener drops repeat clicks that arrive before the current one is handled,
    // so the topic list is not opened twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mIvHotLeft = Utils.findRequiredViewAsType(source, R.id.iv_hot_left, "field 'mIvHotLeft'", ImageView.class);
    target.mTvHotLeft = Utils.findRequiredViewAsType(source, R.id.tv_hot_left, "field 'mTvHotLeft'", TextView.class);
    target.mIvHotRight = Utils.findRequiredViewAsType(source, R.id.iv_hot_right, "field 'mIvHotRight'", ImageView.class);
    target.mTvHotRight = Utils.findRequiredViewAsType(source, R.id.tv_hot_right, "field 'mTvHotRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoicenessFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mRvDynamicState = null;
    target.mRefreshLayout = null;
    target.mTvHot = null;
    target.mIvHotLeft = null;
    target.mTvHotLeft = null;
    target.mIvHotRight = null;
    target.mTvHotRight = null;

    // Detaching the listener drops the anonymous class's reference to the fragment, so the view no
    // longer holds it.
    view2131297374.setOnClickListener(null);
    view2131297374 = null;
  }
}
