/*
 * Connects SportsFragment's bound view fields to a layout: the constructor looks up each id in the
 * source view and casts it to the field's type, and unbind clears those fields again.
 */
package cn.ralvefen.zhihuijianshenfang.sports.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.zhihuijianshenfang.R;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SportsFragment_ViewBinding implements Unbinder {
  private SportsFragment target;

  @UiThread
  public SportsFragment_ViewBinding(SportsFragment target, View source) {
    this.target = target;

    target.mLiftTv = Utils.findRequiredViewAsType(source, R.id.lift_tv, "field 'mLiftTv'", TextView.class);
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'mRightTv'", TextView.class);
    target.mDayTv = Utils.findRequiredViewAsType(source, R.id.day_tv, "field 'mDayTv'", TextView.class);
    target.mLeagueClassTv = Utils.findRequiredViewAsType(source, R.id.league_class_tv, "field 'mLeagueClassTv'", TextView.class);
    target.mTrainerTv = Utils.findRequiredViewAsType(source, R.id.trainer_tv, "field 'mTrainerTv'", TextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportsFragment target = this.target;
    // Clearing target first makes a second unbind throw, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.mLiftTv = null;
    target.mRightTv = null;
    target.mDayTv = null;
    target.mLeagueClassTv = null;
    target.mTrainerTv = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mRefresh = null;
  }
}
