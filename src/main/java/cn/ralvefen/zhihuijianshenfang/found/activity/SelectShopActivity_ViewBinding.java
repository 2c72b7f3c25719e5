/*
 * Binds the title bar and the group list from SelectShopActivity's layout to its fields, looking
 * each one up by id under a root view. unbind clears both fields, and it may run only once.
 */
package cn.ralvefen.zhihuijianshenfang.found.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;

public class SelectShopActivity_ViewBinding implements Unbinder {
  private SelectShopActivity target;

  @UiThread
  public SelectShopActivity_ViewBinding(SelectShopActivity target) {
    // Searches the activity window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectShopActivity_ViewBinding(SelectShopActivity target, View source) {
    this.target = target;

    target.mTbSelectShop = Utils.findRequiredViewAsType(source, R.id.tb_select_shop, "field 'mTbSelectShop'", TitleBar.class);
    target.mRvSelectShop = Utils.findRequiredViewAsType(source, R.id.rv_select_shop, "field 'mRvSelectShop'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectShopActivity target = this.target;
    // A second unbind reaches this throw, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbSelectShop = null;
    target.mRvSelectShop = null;
  }
}
