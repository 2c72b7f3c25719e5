/*
 * Connects ShopCarActivity's annotated fields to views under a given root, routes clicks on the
 * select-all row and the settle button to its onClick, and undoes both on unbind. The
 * required-view lookups throw when an id is missing or has the wrong type, so the layout must
 * already be set when the constructor runs. References to the two clickable views are kept only so
 * that unbind can detach their listeners.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ShopCarActivity_ViewBinding implements Unbinder {
  private ShopCarActivity target;

  private View quanxuanLlView;
  private View jiesuanTvView;

  @UiThread
  public ShopCarActivity_ViewBinding(ShopCarActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCarActivity_ViewBinding(final ShopCarActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.TitleBar, "field 'mTitleBar'", TitleBar.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", EmptyView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", TwinklingRefreshLayout.class);
    target.mSelectIamge = Utils.findRequiredViewAsType(source, R.id.select_iamge, "field 'mSelectIamge'", ImageView.class);
    target.mQuanxuanTv = Utils.findRequiredViewAsType(source, R.id.quanxuan_tv, "field 'mQuanxuanTv'", TextView.class);
    target.mHejiTv = Utils.findRequiredViewAsType(source, R.id.heji_tv, "field 'mHejiTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.quanxuan_ll, "field 'mQuanxuanLl' and method 'onClick'");
    target.mQuanxuanLl = Utils.castView(view, R.id.quanxuan_ll, "field 'mQuanxuanLl'", LinearLayout.class);
    quanxuanLlView = view;
    // The debouncing listener drops clicks that follow too closely on an earlier one, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiesuan_tv, "field 'mJiesuanTv' and method 'onClick'");
    target.mJiesuanTv = Utils.castView(view, R.id.jiesuan_tv, "field 'mJiesuanTv'", TextView.class);
    jiesuanTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarActivity target = this.target;
    // A second unbind throws; clearing target first marks this binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mEmptyView = null;
    target.mRecyclerView = null;
    target.mRefresh = null;
    target.mSelectIamge = null;
    target.mQuanxuanTv = null;
    target.mHejiTv = null;
    target.mQuanxuanLl = null;
    target.mJiesuanTv = null;

    // Removing the listeners drops the anonymous classes' hold on target.
    quanxuanLlView.setOnClickListener(null);
    quanxuanLlView = null;
    jiesuanTvView.setOnClickListener(null);
    jiesuanTvView = null;
  }
}
