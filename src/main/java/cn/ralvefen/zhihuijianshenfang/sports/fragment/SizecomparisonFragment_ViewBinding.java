/*
 * Binds SizecomparisonFragment's mWebView, a platform android.webkit.WebView, by the WebView id,
 * failing if the view is missing, and clears that field on unbind, which may run only once.
 */
package cn.ralvefen.zhihuijianshenfang.sports.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.zhihuijianshenfang.R;

public class SizecomparisonFragment_ViewBinding implements Unbinder {
  private SizecomparisonFragment target;

  @UiThread
  public SizecomparisonFragment_ViewBinding(SizecomparisonFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.WebView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SizecomparisonFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
