/*
 * Binds five views from PostersGenerateActivity's layout into its fields, and clears them again on
 * unbind. The constructor looks each view up by id under a root view and casts it to the field's
 * type. unbind nulls the target reference and every bound field, so a binding can be released only
 * once.
 */
package cn.ralvefen.zhihuijianshenfang.found.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;

public class PostersGenerateActivity_ViewBinding implements Unbinder {
  private PostersGenerateActivity target;

  @UiThread
  public PostersGenerateActivity_ViewBinding(PostersGenerateActivity target) {
    // Uses the activity window's decor view as the lookup root, so every id below is searched
    // across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostersGenerateActivity_ViewBinding(PostersGenerateActivity target, View source) {
    this.target = target;

    target.mTbPostersGenerate = Utils.findRequiredViewAsType(source, R.id.tb_posters_generate, "field 'mTbPostersGenerate'", TitleBar.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mEtText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEtText'", EditText.class);
    target.mFlBg = Utils.findRequiredViewAsType(source, R.id.fl_bg, "field 'mFlBg'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostersGenerateActivity target = this.target;
    // A second unbind call reaches this throw, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbPostersGenerate = null;
    target.mIvBg = null;
    target.mIvLogo = null;
    target.mEtText = null;
    target.mFlBg = null;
  }
}
