/*
 * Connects the activity's @BindView fields and its @OnClick method to views in the layout. The
 * constructor finds each required view by id in the source view, casts it to the field's type and
 * stores it in the activity field. It also gives iv_more a debouncing listener that calls the
 * activity's onClick. The one-argument constructor uses the window's decor view as the source.
 * unbind clears every field and that listener, and may be called only once.
 */
package cn.ralvefen.zhihuijianshenfang.found.activity;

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
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class AssociationDetailsActivity_ViewBinding implements Unbinder {
  private AssociationDetailsActivity target;

  /**
   * Holds the iv_more view so unbind can remove its click listener.
   */
  private View view2131296628;

  @UiThread
  public AssociationDetailsActivity_ViewBinding(AssociationDetailsActivity target) {
    // The decor view is the root, so ids are looked up across the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssociationDetailsActivity_ViewBinding(final AssociationDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type fails with an exception whose message names the
    // field.
    target.mTbAssociation = Utils.findRequiredViewAsType(source, R.id.tb_association, "field 'mTbAssociation'", TitleBar.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", ImageView.class);
    target.mTvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'mTvSite'", TextView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mTvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'mTvPeopleNum'", TextView.class);
    target.mRvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'mRvMember'", RecyclerView.class);
    // One lookup serves both the field and the click binding, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onClick'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    view2131296628 = view;
    // The debouncing listener ignores a tap that closely follows another, so a quick double tap
    // does not open the member list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mTvCommentNum'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", EmptyView.class);
    target.mRvDynamicState = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_state, "field 'mRvDynamicState'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssociationDetailsActivity target = this.target;
    // A null target marks bindings that were already cleared; a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbAssociation = null;
    target.mBanner = null;
    target.mTvSite = null;
    target.mTvShopName = null;
    target.mTvPeopleNum = null;
    target.mRvMember = null;
    target.mIvMore = null;
    target.mTvCommentNum = null;
    target.mEmptyView = null;
    target.mRvDynamicState = null;
    target.mRefreshLayout = null;

    // Removing the listener drops the view's reference to the listener and, through it, to the
    // activity.
    view2131296628.setOnClickListener(null);
    view2131296628 = null;
  }
}
