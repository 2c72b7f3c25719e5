/*
 * Connects a MainFragment to the views of its inflated layout. The constructor finds each view by
 * id, checks its type and stores it in the matching fragment field. It also sends clicks on five
 * of those views to the fragment's single onClick. unbind undoes all of this by clearing the
 * fragment fields and detaching the listeners, and it works only once per binding. The constructor
 * must run on the UI thread with source already holding every id. Each required lookup fails when
 * an id is missing or the view has another type, and the quoted text names the field in that
 * error.
 */
package cn.ralvefen.zhihuijianshenfang.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.widget.RxTextViewVerticalMore;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so null is the marker unbind checks to refuse a
   * second call.
   */
  private MainFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners without looking the ids
   * up again.
   */
  private View viewLiftTv;
  private View viewRightImg;
  private View viewMoreFl;
  private View viewSLiveLl;
  private View viewUpview1;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // Uses findRequiredView followed by castView instead of findRequiredViewAsType because the
    // untyped view is still needed afterwards, both to store it and to attach the click listener.
    view = Utils.findRequiredView(source, R.id.lift_tv, "field 'mLiftTv' and method 'onClick'");
    target.mLiftTv = Utils.castView(view, R.id.lift_tv, "field 'mLiftTv'", TextView.class);
    viewLiftTv = view;
    // The debouncing listener ignores a further click until the previous one has been handled, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five views share this one fragment method, which must tell them apart by the view it
        // receives.
        target.onClick(p0);
      }
    });
    target.mCenterImg = Utils.findRequiredViewAsType(source, R.id.center_img, "field 'mCenterImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.right_img, "field 'mRightImg' and method 'onClick'");
    target.mRightImg = Utils.castView(view, R.id.right_img, "field 'mRightImg'", ImageView.class);
    viewRightImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", MZBannerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mAdvertisingImg = Utils.findRequiredViewAsType(source, R.id.advertising_img, "field 'mAdvertisingImg'", ImageView.class);
    target.mSLiveTopTv = Utils.findRequiredViewAsType(source, R.id.s_live_top_tv, "field 'mSLiveTopTv'", TextView.class);
    target.mSLiveBottomTv = Utils.findRequiredViewAsType(source, R.id.s_live_bottom_tv, "field 'mSLiveBottomTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_fl, "field 'mMoreFl' and method 'onClick'");
    target.mMoreFl = Utils.castView(view, R.id.more_fl, "field 'mMoreFl'", FrameLayout.class);
    viewMoreFl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", EmptyView.class);
    target.mShopRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_recycler_view, "field 'mShopRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.s_live_ll, "field 'mSLiveLl' and method 'onClick'");
    target.mSLiveLl = Utils.castView(view, R.id.s_live_ll, "field 'mSLiveLl'", LinearLayout.class);
    viewSLiveLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCvAdvertisingImg = Utils.findRequiredViewAsType(source, R.id.cv_advertising_img, "field 'mCvAdvertisingImg'", CardView.class);
    view = Utils.findRequiredView(source, R.id.upview1, "field 'mUpview1' and method 'onClick'");
    target.mUpview1 = Utils.castView(view, R.id.upview1, "field 'mUpview1'", RxTextViewVerticalMore.class);
    viewUpview1 = view;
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
    MainFragment target = this.target;
    // Calling unbind a second time throws instead of silently passing, because target is already
    // null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLiftTv = null;
    target.mCenterImg = null;
    target.mRightImg = null;
    target.mBanner = null;
    target.mRecyclerView = null;
    target.mAdvertisingImg = null;
    target.mSLiveTopTv = null;
    target.mSLiveBottomTv = null;
    target.mMoreFl = null;
    target.mEmptyView = null;
    target.mShopRecyclerView = null;
    target.mRefresh = null;
    target.mSLiveLl = null;
    target.mCvAdvertisingImg = null;
    target.mUpview1 = null;

    // Removing the listeners drops the anonymous listeners, which each hold the fragment, so the
    // views no longer keep it reachable.
    viewLiftTv.setOnClickListener(null);
    viewLiftTv = null;
    viewRightImg.setOnClickListener(null);
    viewRightImg = null;
    viewMoreFl.setOnClickListener(null);
    viewMoreFl = null;
    viewSLiveLl.setOnClickListener(null);
    viewSLiveLl = null;
    viewUpview1.setOnClickListener(null);
    viewUpview1 = null;
  }
}
