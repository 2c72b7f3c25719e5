/*
 * Fills the activity's three bound view fields by id and clears them again on unbind. The
 * one-argument constructor searches from the window's decor view.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;

public class CompileAccountNumberActivity_ViewBinding implements Unbinder {
  private CompileAccountNumberActivity target;

  @UiThread
  public CompileAccountNumberActivity_ViewBinding(CompileAccountNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompileAccountNumberActivity_ViewBinding(CompileAccountNumberActivity target,
      View source) {
    this.target = target;

    // Throws if a view is missing or has another type, and the message names the field.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.TitleBar, "field 'mTitleBar'", TitleBar.class);
    target.mNumberEdit = Utils.findRequiredViewAsType(source, R.id.number_Edit, "field 'mNumberEdit'", EditText.class);
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.name_Edit, "field 'mNameEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompileAccountNumberActivity target = this.target;
    // A second unbind call throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even a partly failed unbind counts as done.
    this.target = null;

    target.mTitleBar = null;
    target.mNumberEdit = null;
    target.mNameEdit = null;
  }
}
