/*
 * Looks up the four views of AboutClassActivity by id, stores them in its fields, and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view, and unbind may
 * run only once.
 */
package cn.ralvefen.zhihuijianshenfang.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class AboutClassActivity_ViewBinding implements Unbinder {
  private AboutClassActivity target;

  @UiThread
  public AboutClassActivity_ViewBinding(AboutClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutClassActivity_ViewBinding(AboutClassActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the message names the field.
    target.mTbAboutClass = Utils.findRequiredViewAsType(source, R.id.tb_about_class, "field 'mTbAboutClass'", TitleBar.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", EmptyView.class);
    target.mRvAboutClass = Utils.findRequiredViewAsType(source, R.id.rv_about_class, "field 'mRvAboutClass'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutClassActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbAboutClass = null;
    target.mEmptyView = null;
    target.mRvAboutClass = null;
    target.mRefresh = null;
  }
}
