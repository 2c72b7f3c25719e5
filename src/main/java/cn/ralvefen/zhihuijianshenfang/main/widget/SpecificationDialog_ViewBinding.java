/*
 * Binds views from a SpecificationDialog's view hierarchy into the dialog's fields and routes
 * clicks on four of them to the dialog's single onClick method, using ButterKnife helpers. The
 * one-argument constructor searches the dialog window's decor view, and the two-argument one
 * searches any given root. The four clickable views are also kept in this class's own fields so
 * that unbind can detach their listeners after the dialog's fields are nulled. unbind clears every
 * bound field and listener and may run only once per binding.
 */
package cn.ralvefen.zhihuijianshenfang.main.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.zhihuijianshenfang.R;

public class SpecificationDialog_ViewBinding implements Unbinder {
  private SpecificationDialog target;
  /**
   * These four references exist only for unbind: they let it remove click listeners even after the
   * matching fields on the dialog have been set to null.
   */
  private View viewQuxiaoTv;
  private View viewJianTv;
  private View viewAddTv;
  private View viewQuerenTv;

  @UiThread
  public SpecificationDialog_ViewBinding(SpecificationDialog target) {
    // Uses the decor view of the dialog's window as the search root, so every bound id is looked
    // up across the whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecificationDialog_ViewBinding(final SpecificationDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the field and
    // method so that error says which binding failed.
    view = Utils.findRequiredView(source, R.id.quxiao_tv, "field 'mQuxiaoTv' and method 'onClick'");
    target.mQuxiaoTv = Utils.castView(view, R.id.quxiao_tv, "field 'mQuxiaoTv'", ImageView.class);
    viewQuxiaoTv = view;
    // The debouncing listener ignores a repeat click that arrives while an earlier one is still
    // being handled, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType finds and casts in one call; views with no listener need no extra
    // reference in this class.
    target.mColourRecyclerview = Utils.findRequiredViewAsType(source, R.id.colour_recyclerview, "field 'mColourRecyclerview'", RecyclerView.class);
    target.mMeasureRecyclerview = Utils.findRequiredViewAsType(source, R.id.measure_recyclerview, "field 'mMeasureRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.jian_tv, "field 'mJianTv' and method 'onClick'");
    target.mJianTv = Utils.castView(view, R.id.jian_tv, "field 'mJianTv'", ImageView.class);
    viewJianTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'mNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_tv, "field 'mAddTv' and method 'onClick'");
    target.mAddTv = Utils.castView(view, R.id.add_tv, "field 'mAddTv'", ImageView.class);
    viewAddTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.queren_tv, "field 'mQuerenTv' and method 'onClick'");
    target.mQuerenTv = Utils.castView(view, R.id.queren_tv, "field 'mQuerenTv'", TextView.class);
    viewQuerenTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mHeadImg'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'mMoneyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecificationDialog target = this.target;
    // The first unbind nulls target, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuxiaoTv = null;
    target.mColourRecyclerview = null;
    target.mMeasureRecyclerview = null;
    target.mJianTv = null;
    target.mNumberTv = null;
    target.mAddTv = null;
    target.mQuerenTv = null;
    target.mHeadImg = null;
    target.mTitleTv = null;
    target.mMoneyTv = null;

    // Clearing the listeners drops the anonymous instances, which capture the dialog, so the views
    // stop referring to it.
    viewQuxiaoTv.setOnClickListener(null);
    viewQuxiaoTv = null;
    viewJianTv.setOnClickListener(null);
    viewJianTv = null;
    viewAddTv.setOnClickListener(null);
    viewAddTv = null;
    viewQuerenTv.setOnClickListener(null);
    viewQuerenTv = null;
  }
}
