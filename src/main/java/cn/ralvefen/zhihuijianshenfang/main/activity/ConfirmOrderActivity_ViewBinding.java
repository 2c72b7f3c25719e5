/*
 * Binds ConfirmOrderActivity's view fields to views in its layout, sends clicks on seven of them
 * to the activity's single onClick(View), and undoes all of it in unbind. The constructor looks up
 * each view by id under a source view and casts it to the field's type. For each clickable view it
 * also keeps the view in a private field so unbind can later detach its listener without a new
 * lookup. Binding must happen once the activity's content is in place, because a required view
 * that cannot be found makes the lookup throw. unbind works once; a second call throws.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set to null by unbind; a null value is how unbind knows the bindings were
   * already cleared.
   */
  private ConfirmOrderActivity target;

  /**
   * Each of these view fields holds one clickable view captured during binding, so unbind can
   * remove that view's listener without looking it up again.
   */
  private View view2131297184;

  private View view2131296263;

  private View view2131296361;

  private View view2131296327;

  private View view2131296486;

  private View view2131296796;

  private View view2131297177;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Uses the window's decor view as the lookup root, so every id can be found anywhere in the
    // activity's window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class; the quoted text names the field in that error message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.TitleBar, "field 'mTitleBar'", TitleBar.class);
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mHeadImg'", ImageView.class);
    target.mCardNameTv = Utils.findRequiredViewAsType(source, R.id.card_name_tv, "field 'mCardNameTv'", TextView.class);
    target.mCardMoneyTv = Utils.findRequiredViewAsType(source, R.id.card_money_tv, "field 'mCardMoneyTv'", TextView.class);
    target.mCardNumberTv = Utils.findRequiredViewAsType(source, R.id.card_number_tv, "field 'mCardNumberTv'", TextView.class);
    // Clickable views are fetched untyped first so that one reference can be cast into the field
    // and also kept for removing the listener later.
    view = Utils.findRequiredView(source, R.id.select_shop_ll, "field 'mSelectShopLl' and method 'onClick'");
    target.mSelectShopLl = Utils.castView(view, R.id.select_shop_ll, "field 'mSelectShopLl'", LinearLayout.class);
    view2131297184 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a rapid double tap reaches onClick only once. All seven clickable views share the target's
    // onClick(View), which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFreeHandImg = Utils.findRequiredViewAsType(source, R.id.Free_hand_img, "field 'mFreeHandImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.Free_hand_ll, "field 'mFreeHandLl' and method 'onClick'");
    target.mFreeHandLl = Utils.castView(view, R.id.Free_hand_ll, "field 'mFreeHandLl'", LinearLayout.class);
    view2131296263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBraceletImg = Utils.findRequiredViewAsType(source, R.id.bracelet_img, "field 'mBraceletImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bracelet_ll, "field 'mBraceletLl' and method 'onClick'");
    target.mBraceletLl = Utils.castView(view, R.id.bracelet_ll, "field 'mBraceletLl'", LinearLayout.class);
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAskForImg = Utils.findRequiredViewAsType(source, R.id.ask_for_img, "field 'mAskForImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ask_for_ll, "field 'mAskForLl' and method 'onClick'");
    target.mAskForLl = Utils.castView(view, R.id.ask_for_ll, "field 'mAskForLl'", LinearLayout.class);
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDistributionImg = Utils.findRequiredViewAsType(source, R.id.distribution_img, "field 'mDistributionImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.distribution_ll, "field 'mDistributionLl' and method 'onClick'");
    target.mDistributionLl = Utils.castView(view, R.id.distribution_ll, "field 'mDistributionLl'", LinearLayout.class);
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCardTypeTv = Utils.findRequiredViewAsType(source, R.id.card_type_Tv, "field 'mCardTypeTv'", TextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'mMoneyTv'", TextView.class);
    target.mAllPayMoney = Utils.findRequiredViewAsType(source, R.id.all_pay_money_, "field 'mAllPayMoney'", TextView.class);
    target.mEndMoneyTy = Utils.findRequiredViewAsType(source, R.id.end_money_ty, "field 'mEndMoneyTy'", TextView.class);
    // The pay view is a TextView rather than a LinearLayout like the other clickable views, but it
    // goes through the same onClick(View).
    view = Utils.findRequiredView(source, R.id.pay_tv, "field 'mPayTv' and method 'onClick'");
    target.mPayTv = Utils.castView(view, R.id.pay_tv, "field 'mPayTv'", TextView.class);
    view2131296796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSelectAddressTv = Utils.findRequiredViewAsType(source, R.id.select_address_tv, "field 'mSelectAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_address_ll, "field 'mSelectAddressLl' and method 'onClick'");
    target.mSelectAddressLl = Utils.castView(view, R.id.select_address_ll, "field 'mSelectAddressLl'", LinearLayout.class);
    view2131297177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining fields are display-only, so they get no listener and no private view field.
    target.mBraceletNameTv = Utils.findRequiredViewAsType(source, R.id.bracelet_name_tv, "field 'mBraceletNameTv'", TextView.class);
    target.mBraceletMoneyTv = Utils.findRequiredViewAsType(source, R.id.bracelet_money_tv, "field 'mBraceletMoneyTv'", TextView.class);
    target.mBraceletFl = Utils.findRequiredViewAsType(source, R.id.bracelet_fl, "field 'mBraceletFl'", FrameLayout.class);
    target.mTvBraceletName = Utils.findRequiredViewAsType(source, R.id.tv_bracelet_name, "field 'mTvBraceletName'", TextView.class);
    target.mTvBraceletMoney = Utils.findRequiredViewAsType(source, R.id.tv_bracelet_money, "field 'mTvBraceletMoney'", TextView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mIvProtocol = Utils.findRequiredViewAsType(source, R.id.iv_protocol, "field 'mIvProtocol'", ImageView.class);
    target.mTvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    target.mTvProtocol2 = Utils.findRequiredViewAsType(source, R.id.tv_protocol_2, "field 'mTvProtocol2'", TextView.class);
    target.mLlProtocol = Utils.findRequiredViewAsType(source, R.id.ll_protocol, "field 'mLlProtocol'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // Because the first call sets target to null, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets every bound field to null so the activity no longer holds references to its views after
    // unbinding.
    target.mTitleBar = null;
    target.mHeadImg = null;
    target.mCardNameTv = null;
    target.mCardMoneyTv = null;
    target.mCardNumberTv = null;
    target.mSelectShopLl = null;
    target.mFreeHandImg = null;
    target.mFreeHandLl = null;
    target.mBraceletImg = null;
    target.mBraceletLl = null;
    target.mAskForImg = null;
    target.mAskForLl = null;
    target.mDistributionImg = null;
    target.mDistributionLl = null;
    target.mCardTypeTv = null;
    target.mMoneyTv = null;
    target.mAllPayMoney = null;
    target.mEndMoneyTy = null;
    target.mPayTv = null;
    target.mSelectAddressTv = null;
    target.mSelectAddressLl = null;
    target.mBraceletNameTv = null;
    target.mBraceletMoneyTv = null;
    target.mBraceletFl = null;
    target.mTvBraceletName = null;
    target.mTvBraceletMoney = null;
    target.mTvStoreName = null;
    target.mIvProtocol = null;
    target.mTvProtocol = null;
    target.mTvProtocol2 = null;
    target.mLlProtocol = null;

    // Detaching each listener drops the anonymous listener objects, which hold the activity as
    // target; the view references are then released from this binding as well.
    view2131297184.setOnClickListener(null);
    view2131297184 = null;
    view2131296263.setOnClickListener(null);
    view2131296263 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131296796.setOnClickListener(null);
    view2131296796 = null;
    view2131297177.setOnClickListener(null);
    view2131297177 = null;
  }
}
