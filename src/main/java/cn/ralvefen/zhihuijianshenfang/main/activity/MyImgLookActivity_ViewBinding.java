/*
 * Sets MyImgLookActivity's title bar and photo view fields from views found by id, and clears them
 * again on unbind.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;

import com.github.chrisbanes.photoview.PhotoView;

public class MyImgLookActivity_ViewBinding implements Unbinder {
  private MyImgLookActivity target;

  @UiThread
  public MyImgLookActivity_ViewBinding(MyImgLookActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyImgLookActivity_ViewBinding(MyImgLookActivity target, View source) {
    this.target = target;

    // Throws if no view has this id or if it has another type; the message names the field.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mPhotoview = Utils.findRequiredViewAsType(source, R.id.photoview, "field 'mPhotoview'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyImgLookActivity target = this.target;
    // Unbinding works once; a second call throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mPhotoview = null;
  }
}
