/*
 * Binds PerfectInformationActivity's annotated fields to views found under a source view, and
 * routes clicks on tv_man, tv_woman, btn_affirm and fl_birth to the activity's onViewClicked. The
 * four clickable views are also kept in the view2131297396, view2131297460, view2131296368 and
 * view2131296540 fields so that unbind can remove their listeners. Binding happens in the
 * constructor; unbind nulls every bound field and the target, and may be called only once.
 */
package cn.ralvefen.zhihuijianshenfang.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;

public class PerfectInformationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target means the bindings were already released.
   */
  private PerfectInformationActivity target;

  private View view2131297396;

  private View view2131297460;

  private View view2131296540;

  private View view2131296368;

  @UiThread
  public PerfectInformationActivity_ViewBinding(PerfectInformationActivity target) {
    // Uses the window's decor view as the source, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectInformationActivity_ViewBinding(final PerfectInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of the wrong type, and the quoted
    // description goes into that error message.
    target.mTbPerfectInformation = Utils.findRequiredViewAsType(source, R.id.tb_perfect_information, "field 'mTbPerfectInformation'", TitleBar.class);
    // The same view serves as a field and as a click source, so it is found once, then cast,
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_man, "field 'mTvMan' and method 'onViewClicked'");
    target.mTvMan = Utils.castView(view, R.id.tv_man, "field 'mTvMan'", TextView.class);
    view2131297396 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding one to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_woman, "field 'mTvWoman' and method 'onViewClicked'");
    target.mTvWoman = Utils.castView(view, R.id.tv_woman, "field 'mTvWoman'", TextView.class);
    view2131297460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSelectorBirth = Utils.findRequiredViewAsType(source, R.id.tv_selector_birth, "field 'mTvSelectorBirth'", TextView.class);
    target.mEtStature = Utils.findRequiredViewAsType(source, R.id.et_stature, "field 'mEtStature'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_affirm, "field 'mBtnAffirm' and method 'onViewClicked'");
    target.mBtnAffirm = Utils.castView(view, R.id.btn_affirm, "field 'mBtnAffirm'", Button.class);
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_birth, "field 'mFlBirth' and method 'onViewClicked'");
    target.mFlBirth = Utils.castView(view, R.id.fl_birth, "field 'mFlBirth'", FrameLayout.class);
    view2131296540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'mEtWeight'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectInformationActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbPerfectInformation = null;
    target.mTvMan = null;
    target.mTvWoman = null;
    target.mTvSelectorBirth = null;
    target.mEtStature = null;
    target.mBtnAffirm = null;
    target.mFlBirth = null;
    target.mEtWeight = null;

    // Removing the listeners drops each view's reference to the activity through the anonymous
    // listener.
    view2131297396.setOnClickListener(null);
    view2131297396 = null;
    view2131297460.setOnClickListener(null);
    view2131297460 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
  }
}
