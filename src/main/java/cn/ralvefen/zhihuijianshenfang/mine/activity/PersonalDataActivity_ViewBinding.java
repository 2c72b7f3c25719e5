/*
 * Binds the personal data screen: the constructor finds each view by resource id under a root view
 * and stores it in the matching field of the PersonalDataActivity. Ten of those views also get a
 * debounced click listener. Every listener forwards to the activity's single onViewClicked(View)
 * handler, which must tell the rows apart by the clicked view. unbind() reverses this by clearing
 * the activity's fields and removing those listeners. The views must already be inflated when the
 * constructor runs, because each lookup is required and fails on a missing or wrongly typed view.
 */
package cn.ralvefen.zhihuijianshenfang.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;

public class PersonalDataActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() treats a null value as a sign that it was
   * already called.
   */
  private PersonalDataActivity target;

  /**
   * Each View field here keeps one clickable view so that unbind() can detach its listener after
   * the activity's own fields are cleared.
   */
  private View mLlImgView;

  private View mLlNickNameView;

  private View mLlGenderView;

  private View mLlStatureView;

  private View mLlWeightView;

  private View mLlPhoneView;

  private View mLlShippingAddressView;

  private View mLlLabelsView;

  private View mDateLlView;

  private View mTvLabelsView;

  @UiThread
  public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
    // Searches from the window's decor view, so this constructor only works once the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is absent under source or the view is not of
    // the given class; the quoted text only names the field in that error message.
    target.mTbPersonalData = Utils.findRequiredViewAsType(source, R.id.tb_personal_data, "field 'mTbPersonalData'", TitleBar.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    // Clickable rows take three steps: look up the raw view, cast it into the typed activity
    // field, then keep the untyped view in this class for unbind().
    view = Utils.findRequiredView(source, R.id.ll_img, "field 'mLlImg' and method 'onViewClicked'");
    target.mLlImg = Utils.castView(view, R.id.ll_img, "field 'mLlImg'", LinearLayout.class);
    mLlImgView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, so onViewClicked must switch on its id to know which row
        // was tapped.
        target.onViewClicked(p0);
      }
    });
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_nick_name, "field 'mLlNickName' and method 'onViewClicked'");
    target.mLlNickName = Utils.castView(view, R.id.ll_nick_name, "field 'mLlNickName'", LinearLayout.class);
    mLlNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_gender, "field 'mLlGender' and method 'onViewClicked'");
    target.mLlGender = Utils.castView(view, R.id.ll_gender, "field 'mLlGender'", LinearLayout.class);
    mLlGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvStature = Utils.findRequiredViewAsType(source, R.id.tv_stature, "field 'mTvStature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_stature, "field 'mLlStature' and method 'onViewClicked'");
    target.mLlStature = Utils.castView(view, R.id.ll_stature, "field 'mLlStature'", LinearLayout.class);
    mLlStatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_weight, "field 'mLlWeight' and method 'onViewClicked'");
    target.mLlWeight = Utils.castView(view, R.id.ll_weight, "field 'mLlWeight'", LinearLayout.class);
    mLlWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'mLlPhone' and method 'onViewClicked'");
    target.mLlPhone = Utils.castView(view, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
    mLlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The shipping address row is bound only as a clickable row; no text view for it is bound
    // here.
    view = Utils.findRequiredView(source, R.id.ll_shipping_address, "field 'mLlShippingAddress' and method 'onViewClicked'");
    target.mLlShippingAddress = Utils.castView(view, R.id.ll_shipping_address, "field 'mLlShippingAddress'", LinearLayout.class);
    mLlShippingAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views get no listener: the interest label list, the signature input and its
    // character count text.
    target.mRvInterestLabel = Utils.findRequiredViewAsType(source, R.id.rv_interest_label, "field 'mRvInterestLabel'", RecyclerView.class);
    target.mEtUserSign = Utils.findRequiredViewAsType(source, R.id.et_user_sign, "field 'mEtUserSign'", EditText.class);
    target.mTvUserSignCount = Utils.findRequiredViewAsType(source, R.id.tv_user_sign_count, "field 'mTvUserSignCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_labels, "field 'mLlLabels' and method 'onViewClicked'");
    target.mLlLabels = Utils.castView(view, R.id.ll_labels, "field 'mLlLabels'", LinearLayout.class);
    mLlLabelsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'mDateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.date_ll, "field 'mDateLl' and method 'onViewClicked'");
    target.mDateLl = Utils.castView(view, R.id.date_ll, "field 'mDateLl'", LinearLayout.class);
    mDateLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the other clickable entries, this one is a TextView rather than a LinearLayout row,
    // and it is the last of the ten click bindings.
    view = Utils.findRequiredView(source, R.id.tv_labels, "field 'mTvLabels' and method 'onViewClicked'");
    target.mTvLabels = Utils.castView(view, R.id.tv_labels, "field 'mTvLabels'", TextView.class);
    mTvLabelsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalDataActivity target = this.target;
    // A second unbind() fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above rejects any later call even though the steps below
    // continue.
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree; after this, any use of
    // them in the activity throws a NullPointerException.
    target.mTbPersonalData = null;
    target.mIvImg = null;
    target.mLlImg = null;
    target.mTvNickName = null;
    target.mLlNickName = null;
    target.mTvGender = null;
    target.mLlGender = null;
    target.mTvStature = null;
    target.mLlStature = null;
    target.mTvWeight = null;
    target.mLlWeight = null;
    target.mTvPhone = null;
    target.mLlPhone = null;
    target.mLlShippingAddress = null;
    target.mRvInterestLabel = null;
    target.mEtUserSign = null;
    target.mTvUserSignCount = null;
    target.mLlLabels = null;
    target.mDateTv = null;
    target.mDateLl = null;
    target.mTvLabels = null;

    // Removing the listeners matters because each anonymous listener holds the activity through
    // the captured target.
    mLlImgView.setOnClickListener(null);
    mLlImgView = null;
    mLlNickNameView.setOnClickListener(null);
    mLlNickNameView = null;
    mLlGenderView.setOnClickListener(null);
    mLlGenderView = null;
    mLlStatureView.setOnClickListener(null);
    mLlStatureView = null;
    mLlWeightView.setOnClickListener(null);
    mLlWeightView = null;
    mLlPhoneView.setOnClickListener(null);
    mLlPhoneView = null;
    mLlShippingAddressView.setOnClickListener(null);
    mLlShippingAddressView = null;
    mLlLabelsView.setOnClickListener(null);
    mLlLabelsView = null;
    mDateLlView.setOnClickListener(null);
    mDateLlView = null;
    mTvLabelsView.setOnClickListener(null);
    mTvLabelsView = null;
  }
}
