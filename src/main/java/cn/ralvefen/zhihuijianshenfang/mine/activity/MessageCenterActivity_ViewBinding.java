/*
 * Finds the message center's title bar, news text view and system-message row inside a root view
 * and stores them in the activity's fields. It also sends clicks on that row, through a debouncing
 * listener, to the activity's onViewClicked. unbind clears those fields and the listener again,
 * and may run only once.
 */
package cn.ralvefen.zhihuijianshenfang.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  /**
   * Keeps the system-message row so that unbind can remove its click listener after the activity's
   * field has been set to null.
   */
  private View view2131296716;

  @UiThread public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    // With no root view given, the whole window's decor view is searched. So the activity must
    // already have set its content view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public MessageCenterActivity_ViewBinding(final MessageCenterActivity target,
      View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mTvSystemMessageNews = Utils.findRequiredViewAsType(source, R.id.tv_system_message_news, "field 'mTvSystemMessageNews'", TextView.class);
    View view;
    // One lookup serves both the field and the click method; the description string names both so
    // a missing view reports where it was needed.
    view = Utils.findRequiredView(source, R.id.ll_system_message, "field 'mLlSystemMessage' and method 'onViewClicked'");
    target.mLlSystemMessage = Utils.castView(view, R.id.ll_system_message, "field 'mLlSystemMessage'", LinearLayout.class);
    view2131296716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override @CallSuper public void unbind() {
    MessageCenterActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mTvSystemMessageNews = null;
    target.mLlSystemMessage = null;

    view2131296716.setOnClickListener(null);
    view2131296716 = null;
  }
}
