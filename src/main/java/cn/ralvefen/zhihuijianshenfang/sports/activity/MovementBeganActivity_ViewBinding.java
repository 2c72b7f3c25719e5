/*
 * Connects MovementBeganActivity to its layout. The constructor looks up each required view by ID
 * under the given root, casts it and stores it in the activity's fields. It attaches debouncing
 * click listeners to the four image buttons, all routing to the activity's single onClick. It
 * keeps references to those four views so unbind can later detach their listeners. unbind clears
 * every bound field on the activity and works only once.
 */
package cn.ralvefen.zhihuijianshenfang.sports.activity;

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

import cn.ralvefen.zhihuijianshenfang.R;

import com.ralvefen.dlcamapmodule.DLCMap;

public class MovementBeganActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private MovementBeganActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View locontionImgView;

  private View pauseImgView;

  private View startImgView;

  private View stopImgView;

  @UiThread
  public MovementBeganActivity_ViewBinding(MovementBeganActivity target) {
    // Binds against the window's decor view, so every ID is searched in the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MovementBeganActivity_ViewBinding(final MovementBeganActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // A required lookup throws when the ID is absent; the string names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.locontion_img, "field 'mLocontionImg' and method 'onClick'");
    target.mLocontionImg = Utils.castView(view, R.id.locontion_img, "field 'mLocontionImg'", ImageView.class);
    locontionImgView = view;
    // The debouncing listener drops a click arriving right after another, so one tap cannot run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are only looked up, cast and stored.
    target.mLiftNumberTv = Utils.findRequiredViewAsType(source, R.id.lift_number_tv, "field 'mLiftNumberTv'", TextView.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'mTypeTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mRightNumberTv = Utils.findRequiredViewAsType(source, R.id.right_number_tv, "field 'mRightNumberTv'", TextView.class);
    target.mShareLl = Utils.findRequiredViewAsType(source, R.id.share_ll, "field 'mShareLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pause_img, "field 'mPauseImg' and method 'onClick'");
    target.mPauseImg = Utils.castView(view, R.id.pause_img, "field 'mPauseImg'", ImageView.class);
    pauseImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_img, "field 'mStartImg' and method 'onClick'");
    target.mStartImg = Utils.castView(view, R.id.start_img, "field 'mStartImg'", ImageView.class);
    startImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stop_img, "field 'mStopImg' and method 'onClick'");
    target.mStopImg = Utils.castView(view, R.id.stop_img, "field 'mStopImg'", ImageView.class);
    stopImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIsPaussFl = Utils.findRequiredViewAsType(source, R.id.is_pauss_fl, "field 'mIsPaussFl'", FrameLayout.class);
    target.mKilometreTv = Utils.findRequiredViewAsType(source, R.id.kilometre_tv, "field 'mKilometreTv'", TextView.class);
    // The map view is bound like the others; the activity drives its lifecycle itself.
    target.mMap = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMap'", DLCMap.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovementBeganActivity target = this.target;
    // Calling unbind a second time throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor set, so the activity holds no views after unbinding.
    target.mTitleTv = null;
    target.mLocontionImg = null;
    target.mLiftNumberTv = null;
    target.mTypeTv = null;
    target.mTimeTv = null;
    target.mRightNumberTv = null;
    target.mShareLl = null;
    target.mPauseImg = null;
    target.mStartImg = null;
    target.mStopImg = null;
    target.mIsPaussFl = null;
    target.mKilometreTv = null;
    target.mMap = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // click handlers.
    locontionImgView.setOnClickListener(null);
    locontionImgView = null;
    pauseImgView.setOnClickListener(null);
    pauseImgView = null;
    startImgView.setOnClickListener(null);
    startImgView = null;
    stopImgView.setOnClickListener(null);
    stopImgView = null;
  }
}
