/*
 * Connects CardBagActivity's annotated fields to the views found by id under a root view, and
 * routes clicks on the minus, plus, more and pay views to its onClick. Those four clickable views
 * are also kept here so that unbind can remove their listeners before nulling every bound field on
 * the activity. unbind may run only once.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;

public class CardBagActivity_ViewBinding implements Unbinder {
  private CardBagActivity target;

  /**
   * These are kept only so that unbind can clear their click listeners.
   */
  private View jianTvView;
  private View addTvView;
  private View moreTvView;
  private View payTvView;

  @UiThread
  public CardBagActivity_ViewBinding(CardBagActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardBagActivity_ViewBinding(final CardBagActivity target, View source) {
    this.target = target;

    View view;
    // This is a required lookup: a missing id or a view of the wrong type fails here, with the
    // quoted field name in the message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.TitleBar, "field 'mTitleBar'", TitleBar.class);
    target.mCardTypeTv = Utils.findRequiredViewAsType(source, R.id.card_type_Tv, "field 'mCardTypeTv'", TextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'mMoneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jian_tv, "field 'mJianTv' and method 'onClick'");
    target.mJianTv = Utils.castView(view, R.id.jian_tv, "field 'mJianTv'", ImageView.class);
    jianTvView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap gives one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'mNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_tv, "field 'mAddTv' and method 'onClick'");
    target.mAddTv = Utils.castView(view, R.id.add_tv, "field 'mAddTv'", ImageView.class);
    addTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mContextTv = Utils.findRequiredViewAsType(source, R.id.context_tv, "field 'mContextTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_Tv, "field 'mMoreTv' and method 'onClick'");
    target.mMoreTv = Utils.castView(view, R.id.more_Tv, "field 'mMoreTv'", TextView.class);
    moreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_tv, "field 'mPayTv' and method 'onClick'");
    target.mPayTv = Utils.castView(view, R.id.pay_tv, "field 'mPayTv'", TextView.class);
    payTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mHeadImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardBagActivity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields keeps the activity from holding views after unbinding.
    target.mTitleBar = null;
    target.mCardTypeTv = null;
    target.mMoneyTv = null;
    target.mJianTv = null;
    target.mNumberTv = null;
    target.mAddTv = null;
    target.mContextTv = null;
    target.mMoreTv = null;
    target.mPayTv = null;
    target.mHeadImg = null;

    jianTvView.setOnClickListener(null);
    jianTvView = null;
    addTvView.setOnClickListener(null);
    addTvView = null;
    moreTvView.setOnClickListener(null);
    moreTvView = null;
    payTvView.setOnClickListener(null);
    payTvView = null;
  }
}
