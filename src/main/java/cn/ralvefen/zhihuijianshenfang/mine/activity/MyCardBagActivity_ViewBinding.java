/*
 * Finds the card screen's title bar, text views and image inside a root view and assigns them to
 * the activity's fields. Clicks on the "more" and "pay" views go to the activity's single
 * onViewClicked through debouncing listeners, and that method tells them apart by view id. unbind
 * clears the fields and both listeners, and throws if it is called a second time.
 */
package cn.ralvefen.zhihuijianshenfang.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;

public class MyCardBagActivity_ViewBinding implements Unbinder {
  private MyCardBagActivity target;

  /**
   * Keeps the "more" view so its click listener can be removed in unbind.
   */
  private View view2131296747;

  /**
   * Keeps the "pay" view for the same reason.
   */
  private View view2131296796;

  @UiThread public MyCardBagActivity_ViewBinding(MyCardBagActivity target) {
    // Searches the window's decor view, so this needs the activity's content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public MyCardBagActivity_ViewBinding(final MyCardBagActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.TitleBar, "field 'mTitleBar'", TitleBar.class);
    target.mCardTypeTv = Utils.findRequiredViewAsType(source, R.id.card_type_Tv, "field 'mCardTypeTv'", TextView.class);
    target.mContextTv = Utils.findRequiredViewAsType(source, R.id.context_tv, "field 'mContextTv'", TextView.class);
    View view;
    // The view is looked up once as a plain view and then cast. This lets it be used both for the
    // field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.more_Tv, "field 'mMoreTv' and method 'onViewClicked'");
    target.mMoreTv = Utils.castView(view, R.id.more_Tv, "field 'mMoreTv'", TextView.class);
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Uses the same pattern for the "pay" view; both listeners call the same method.
    view = Utils.findRequiredView(source, R.id.pay_tv, "field 'mPayTv' and method 'onViewClicked'");
    target.mPayTv = Utils.castView(view, R.id.pay_tv, "field 'mPayTv'", TextView.class);
    view2131296796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvDateValidity = Utils.findRequiredViewAsType(source, R.id.tv_date_validity, "field 'mTvDateValidity'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    MyCardBagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call fails at the check above.
    this.target = null;

    target.mTitleBar = null;
    target.mCardTypeTv = null;
    target.mContextTv = null;
    target.mMoreTv = null;
    target.mPayTv = null;
    target.mIvImg = null;
    target.mTvDateValidity = null;

    // Removing the listeners ensures later clicks on these views no longer reach the activity.
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131296796.setOnClickListener(null);
    view2131296796 = null;
  }
}
