/*
 * Wires the views of a SelectInterestActivity to its fields and sends taps on the affirm button to
 * its onViewClicked method, then undoes all of that in unbind. The one-argument constructor
 * searches from the window's decor view, so it only works after the activity's content view is
 * set. The two-argument constructor does the lookups and attaches the listener. unbind clears the
 * fields and the listener, and it may run only once.
 */
package cn.ralvefen.zhihuijianshenfang.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;

public class SelectInterestActivity_ViewBinding implements Unbinder {
  private SelectInterestActivity target;

  /**
   * Kept separately so unbind can still remove the click listener after the activity's field has
   * been nulled.
   */
  private View btnAffirmView;

  @UiThread
  public SelectInterestActivity_ViewBinding(SelectInterestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectInterestActivity_ViewBinding(final SelectInterestActivity target, View source) {
    this.target = target;

    target.mTbSelectInterest = Utils.findRequiredViewAsType(source, R.id.tb_select_interest, "field 'mTbSelectInterest'", TitleBar.class);
    target.mRvSelectLabel = Utils.findRequiredViewAsType(source, R.id.rv_select_label, "field 'mRvSelectLabel'", RecyclerView.class);
    target.mRvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'mRvLabel'", RecyclerView.class);
    View view;
    // The view is looked up once and then cast, because it serves both as the mBtnAffirm field and
    // as the click source.
    view = Utils.findRequiredView(source, R.id.btn_affirm, "field 'mBtnAffirm' and method 'onViewClicked'");
    target.mBtnAffirm = Utils.castView(view, R.id.btn_affirm, "field 'mBtnAffirm'", Button.class);
    btnAffirmView = view;
    // The debouncing listener filters out rapid repeated taps, so one burst of taps does not call
    // onViewClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectInterestActivity target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbSelectInterest = null;
    target.mRvSelectLabel = null;
    target.mRvLabel = null;
    target.mBtnAffirm = null;

    btnAffirmView.setOnClickListener(null);
    btnAffirmView = null;
  }
}
