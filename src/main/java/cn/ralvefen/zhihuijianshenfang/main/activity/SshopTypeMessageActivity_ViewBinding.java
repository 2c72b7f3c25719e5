/*
 * Binds the product screen's views into the activity's fields and wires its two action buttons to
 * the activity's click handler. The constructor looks each view up by id under the root view and
 * assigns it to a field on the target. It also keeps the two button views so that unbind can later
 * detach their listeners. unbind nulls every field and listener, and it can run only once for each
 * binding.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;

import com.zhouwei.mzbanner.MZBannerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SshopTypeMessageActivity_ViewBinding implements Unbinder {
    private SshopTypeMessageActivity target;

    /**
     * Kept only so that unbind can reach these two views again and detach their listeners, because
     * the target's fields are nulled first.
     */
    private View addCarTvView;
    private View payTvView;

    @UiThread
    public SshopTypeMessageActivity_ViewBinding(SshopTypeMessageActivity target) {
        // Roots every lookup at the window's decor view, so the activity's content view must
        // already be set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SshopTypeMessageActivity_ViewBinding(final SshopTypeMessageActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type, so
        // the layout and the field types must match.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.TitleBar, "field 'mTitleBar'", TitleBar.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", MZBannerView.class);
        target.mShopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'mShopNameTv'", TextView.class);
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
        target.mFreightTv = Utils.findRequiredViewAsType(source, R.id.freight_tv, "field 'mFreightTv'", TextView.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        // The view is fetched as a plain View first. That one reference is cast into the field,
        // stored for unbind and given a listener. The description names both the field and the
        // method, so a failed lookup reports both.
        View view = Utils.findRequiredView(source, R.id.add_car_tv, "field 'mAddCarTv' and method 'onClick'");
        target.mAddCarTv = Utils.castView(view, R.id.add_car_tv, "field 'mAddCarTv'", TextView.class);
        addCarTvView = view;
        // Both buttons call the same onClick(View), so the activity has to tell them apart by view
        // id. The debouncing wrapper drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_tv, "field 'mPayTv' and method 'onClick'");
        target.mPayTv = Utils.castView(view, R.id.pay_tv, "field 'mPayTv'", TextView.class);
        payTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SshopTypeMessageActivity target = this.target;
        // target is cleared before the fields, which makes a second unbind fail here rather than
        // touch the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mBanner = null;
        target.mShopNameTv = null;
        target.mPriceTv = null;
        target.mFreightTv = null;
        target.mMagicIndicator = null;
        target.mViewPager = null;
        target.mAddCarTv = null;
        target.mPayTv = null;

        // The anonymous listeners capture the activity, so removing them drops the views' last
        // hold on it.
        addCarTvView.setOnClickListener(null);
        addCarTvView = null;
        payTvView.setOnClickListener(null);
        payTvView = null;
    }
}
