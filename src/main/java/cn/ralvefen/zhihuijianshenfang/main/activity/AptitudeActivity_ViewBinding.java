/*
 * Connects an AptitudeActivity to its layout with ButterKnife. The constructors look up the
 * banner, title bar and empty view by id and assign them to the activity's fields. unbind() clears
 * those fields, and it can be called only once.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;

import com.zhouwei.mzbanner.MZBannerView;

public class AptitudeActivity_ViewBinding implements Unbinder {
  private AptitudeActivity target;

  @UiThread
  public AptitudeActivity_ViewBinding(AptitudeActivity target) {
    // Uses the window's decor view as the root, so all three ids must exist somewhere in the
    // activity's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AptitudeActivity_ViewBinding(AptitudeActivity target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", MZBannerView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AptitudeActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mTitleBar = null;
    target.mEmptyView = null;
  }
}
