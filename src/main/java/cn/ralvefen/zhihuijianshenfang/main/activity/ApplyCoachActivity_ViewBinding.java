/*
 * Connects ApplyCoachActivity's view fields and click handling to a view tree, and later
 * disconnects them. The constructor looks up each required view under the given root and stores it
 * in the activity's field. Eight views (sex, city, both card images, time, qualification image,
 * shop and save) are tappable. For each of these it also installs a debouncing listener that
 * forwards to the activity's single onClick(View), and keeps the view in a private field here so
 * unbind can remove that listener. unbind may run only once: it clears the activity's fields
 * first, then the listeners.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class ApplyCoachActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private ApplyCoachActivity target;

  /**
   * Kept only so unbind can detach this view's listener; each of the seven fields below follows
   * the same pattern for one more tappable view.
   */
  private View view2131297190;

  private View view2131296413;

  private View view2131296393;

  private View view2131296389;

  private View view2131297276;

  private View view2131296831;

  private View view2131297196;

  private View view2131297159;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * when this runs.
   */
  @UiThread
  public ApplyCoachActivity_ViewBinding(ApplyCoachActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyCoachActivity_ViewBinding(final ApplyCoachActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has another type, so a layout that drops any of these ids breaks the activity at
    // startup.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'mNameEdit'", EditText.class);
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEdit'", EditText.class);
    target.mSexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'mSexTv'", TextView.class);
    // For tappable views the lookup and the cast are split: findRequiredView fetches the raw view
    // once, castView narrows it for the field, and the same untyped reference receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.sex_ll, "field 'mSexLl' and method 'onClick'");
    target.mSexLl = Utils.castView(view, R.id.sex_ll, "field 'mSexLl'", LinearLayout.class);
    view2131297190 = view;
    // DebouncingOnClickListener ignores a click that comes before the main thread has moved past
    // the previous one, so a fast double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, which is the only thing telling the shared handler which of the
        // eight views was tapped.
        target.onClick(p0);
      }
    });
    target.mCityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'mCityTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.city_ll, "field 'mCityLl' and method 'onClick'");
    target.mCityLl = Utils.castView(view, R.id.city_ll, "field 'mCityLl'", LinearLayout.class);
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIcCardEdit = Utils.findRequiredViewAsType(source, R.id.ic_card_edit, "field 'mIcCardEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.card_top_img, "field 'mCardTopImg' and method 'onClick'");
    target.mCardTopImg = Utils.castView(view, R.id.card_top_img, "field 'mCardTopImg'", ImageView.class);
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_botton_img, "field 'mCardBottonImg' and method 'onClick'");
    target.mCardBottonImg = Utils.castView(view, R.id.card_botton_img, "field 'mCardBottonImg'", ImageView.class);
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time_ll, "field 'mTimeLl' and method 'onClick'");
    target.mTimeLl = Utils.castView(view, R.id.time_ll, "field 'mTimeLl'", LinearLayout.class);
    view2131297276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qualification_top_img, "field 'mQualificationTopImg' and method 'onClick'");
    target.mQualificationTopImg = Utils.castView(view, R.id.qualification_top_img, "field 'mQualificationTopImg'", ImageView.class);
    view2131296831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mShopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'mShopNameTv'", TextView.class);
    target.mShopTypeTv = Utils.findRequiredViewAsType(source, R.id.shop_type_tv, "field 'mShopTypeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_ll, "field 'mShopLl' and method 'onClick'");
    target.mShopLl = Utils.castView(view, R.id.shop_ll, "field 'mShopLl'", LinearLayout.class);
    view2131297196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Saving goes through the same onClick as the picker rows, not a separate method.
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'mSaveTv' and method 'onClick'");
    target.mSaveTv = Utils.castView(view, R.id.save_tv, "field 'mSaveTv'", TextView.class);
    view2131297159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor. A second call throws IllegalStateException because target is already
   * null. Otherwise it nulls every activity field and detaches each listener, so the views stop
   * referencing the activity through the listeners' captured target.
   */
  @Override
  @CallSuper
  public void unbind() {
    ApplyCoachActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mNameEdit = null;
    target.mPhoneEdit = null;
    target.mSexTv = null;
    target.mSexLl = null;
    target.mCityTv = null;
    target.mCityLl = null;
    target.mIcCardEdit = null;
    target.mCardTopImg = null;
    target.mCardBottonImg = null;
    target.mTimeTv = null;
    target.mTimeLl = null;
    target.mQualificationTopImg = null;
    target.mShopNameTv = null;
    target.mShopTypeTv = null;
    target.mShopLl = null;
    target.mSaveTv = null;

    // Listeners are removed through the views stored here, because the activity's fields were
    // nulled just above.
    view2131297190.setOnClickListener(null);
    view2131297190 = null;
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
    view2131297276.setOnClickListener(null);
    view2131297276 = null;
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
    view2131297196.setOnClickListener(null);
    view2131297196 = null;
    view2131297159.setOnClickListener(null);
    view2131297159 = null;
  }
}
