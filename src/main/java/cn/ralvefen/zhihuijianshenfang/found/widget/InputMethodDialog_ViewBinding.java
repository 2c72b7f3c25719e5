/*
 * Looks up the dialog's comment field, send button and input layout by id and assigns them to its
 * fields; unbind sets them back to null. The one-argument constructor searches the dialog's decor
 * view, so setContentView must already have run. findRequiredViewAsType throws if a view is
 * missing or has another type, and a second unbind throws IllegalStateException.
 */
package cn.ralvefen.zhihuijianshenfang.found.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.zhihuijianshenfang.R;

public class InputMethodDialog_ViewBinding implements Unbinder {
  private InputMethodDialog target;

  @UiThread
  public InputMethodDialog_ViewBinding(InputMethodDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputMethodDialog_ViewBinding(InputMethodDialog target, View source) {
    this.target = target;

    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtContent'", EditText.class);
    target.mBtnSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'mBtnSend'", TextView.class);
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'mInputLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputMethodDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mBtnSend = null;
    target.mInputLayout = null;
  }
}
