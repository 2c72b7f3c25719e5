/*
 * Binds the views of a TopicDetailsActivity layout to the activity's fields and routes clicks on
 * the more icon to the activity's onViewClicked method. unbind undoes all of this. Either
 * constructor looks up each view by resource id under a root view and casts it to the field's
 * type. The one-argument form uses the window's decor view as that root, so the activity's content
 * view must already be set. The clicked view is kept in a field so unbind can detach its listener,
 * and unbind may run only once per binding.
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

public class TopicDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks this binding as already cleared.
   */
  private TopicDetailsActivity target;

  /**
   * The more icon, kept only so unbind can remove the click listener it was given.
   */
  private View view2131296628;

  @UiThread
  public TopicDetailsActivity_ViewBinding(TopicDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailsActivity_ViewBinding(final TopicDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name when the id is absent or the view has
    // another type, so a layout change fails here instead of as a later null.
    target.mTbTopicsDetails = Utils.findRequiredViewAsType(source, R.id.tb_topics_details, "field 'mTbTopicsDetails'", TitleBar.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'mTvAttention'", TextView.class);
    target.mTvDynamicCondition = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_condition, "field 'mTvDynamicCondition'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'mTvPeopleNum'", TextView.class);
    target.mRvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'mRvMember'", RecyclerView.class);
    target.mTvDynamicConditionNum = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_condition_num, "field 'mTvDynamicConditionNum'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", EmptyView.class);
    target.mRvDynamicState = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_state, "field 'mRvDynamicState'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    // The same view both fills mIvMore and receives the listener, which is why the error
    // description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    view2131296628 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailsActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call fails this check instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbTopicsDetails = null;
    target.mIvImg = null;
    target.mTvTitle = null;
    target.mTvAttention = null;
    target.mTvDynamicCondition = null;
    target.mTvContent = null;
    target.mTvPeopleNum = null;
    target.mRvMember = null;
    target.mTvDynamicConditionNum = null;
    target.mEmptyView = null;
    target.mRvDynamicState = null;
    target.mRefreshLayout = null;
    target.mIvMore = null;

    // Removing the listener drops the anonymous listener's reference to the target activity.
    view2131296628.setOnClickListener(null);
    view2131296628 = null;
  }
}
