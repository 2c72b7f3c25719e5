/*
 * Binds the three view fields of AliAccountNumberActivity to views looked up by id, and sets them
 * back to null on unbind. A lookup fails with an exception naming the field if a required view is
 * missing or has the wrong type.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;

public class AliAccountNumberActivity_ViewBinding implements Unbinder {
  private AliAccountNumberActivity target;

  @UiThread
  public AliAccountNumberActivity_ViewBinding(AliAccountNumberActivity target) {
    // Without an explicit root, the lookup searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AliAccountNumberActivity_ViewBinding(AliAccountNumberActivity target, View source) {
    this.target = target;

    target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'mNumberTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.TitleBar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AliAccountNumberActivity target = this.target;
    // A second unbind throws, because target is cleared after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumberTv = null;
    target.mNameTv = null;
    target.mTitleBar = null;
  }
}
