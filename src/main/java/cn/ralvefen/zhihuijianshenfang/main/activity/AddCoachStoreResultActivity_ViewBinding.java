/*
 * Finds the activity's title bar by id and stores it in the mTitlebar field when the binder is
 * built, and nulls that field again on unbind. The activity's layout must be inflated before
 * construction.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;

public class AddCoachStoreResultActivity_ViewBinding implements Unbinder {
  private AddCoachStoreResultActivity target;

  @UiThread
  public AddCoachStoreResultActivity_ViewBinding(AddCoachStoreResultActivity target) {
    // The decor view is the search root, so the id may sit anywhere in the window's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCoachStoreResultActivity_ViewBinding(AddCoachStoreResultActivity target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCoachStoreResultActivity target = this.target;
    // Guards against a double unbind, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
  }
}
