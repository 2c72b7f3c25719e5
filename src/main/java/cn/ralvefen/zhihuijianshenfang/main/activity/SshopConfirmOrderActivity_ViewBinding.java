/*
 * Binds the views of SshopConfirmOrderActivity's layout to the activity's fields and wires three
 * click targets, then undoes all of it in unbind. The constructor looks up each required view
 * under a source view, casts it to the field's type and stores it on the target. The pay text, the
 * discounts frame and the select-address frame each get a DebouncingOnClickListener that forwards
 * to the target's single onClick. Those three views are also kept in this object so unbind can
 * detach their listeners. unbind works once per binding; a second call throws.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;

public class SshopConfirmOrderActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can reach the activity's fields; set to null by unbind, which is how a
     * repeated unbind is detected.
     */
    private SshopConfirmOrderActivity target;

    /**
     * Kept only so unbind can remove the listener from this view; the two fields below serve the
     * same purpose for their views.
     */
    private View view2131296796;
    private View view2131296481;
    private View view2131296545;

    @UiThread
    public SshopConfirmOrderActivity_ViewBinding(SshopConfirmOrderActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SshopConfirmOrderActivity_ViewBinding(final SshopConfirmOrderActivity target, View source) {
        this.target = target;

        View view;
        // The description string is only used in the error raised when the view is missing or has
        // the wrong type.
        view = Utils.findRequiredView(source, R.id.pay_tv, "field 'mPayTv' and method 'onClick'");
        target.mPayTv = Utils.castView(view, R.id.pay_tv, "field 'mPayTv'", TextView.class);
        view2131296796 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on pay reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three clickable views share this one onClick, which must branch on the
                // view's id.
                target.onClick(p0);
            }
        });
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.TitleBar, "field 'mTitleBar'", TitleBar.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
        target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
        target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mDiscountsTv = Utils.findRequiredViewAsType(source, R.id.discounts_tv, "field 'mDiscountsTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.discounts_fl, "field 'mDiscountsFl' and method 'onClick'");
        target.mDiscountsFl = Utils.castView(view, R.id.discounts_fl, "field 'mDiscountsFl'", FrameLayout.class);
        view2131296481 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mMesEdit = Utils.findRequiredViewAsType(source, R.id.mes_edit, "field 'mMesEdit'", EditText.class);
        target.mHejiMoneyTv = Utils.findRequiredViewAsType(source, R.id.heji_money_tv, "field 'mHejiMoneyTv'", TextView.class);
        target.mFreightMoneyTv = Utils.findRequiredViewAsType(source, R.id.freight_money_tv, "field 'mFreightMoneyTv'", TextView.class);
        target.mDiscountsMoneyTv = Utils.findRequiredViewAsType(source, R.id.discounts_money_tv, "field 'mDiscountsMoneyTv'", TextView.class);
        target.mEndPayMoneyTy = Utils.findRequiredViewAsType(source, R.id.end_pay_money_ty, "field 'mEndPayMoneyTy'", TextView.class);
        target.mAddAddressTv = Utils.findRequiredViewAsType(source, R.id.add_address_tv, "field 'mAddAddressTv'", TextView.class);
        target.mIsAddressLl = Utils.findRequiredViewAsType(source, R.id.is_address_ll, "field 'mIsAddressLl'", LinearLayout.class);
        target.mFlDiscount = Utils.findRequiredViewAsType(source, R.id.fl_discount, "field 'mFlDiscount'", FrameLayout.class);
        target.mTvShouldPay = Utils.findRequiredViewAsType(source, R.id.tv_should_pay, "field 'mTvShouldPay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_select_address, "field 'mFlSelectAddress' and method 'onClick'");
        target.mFlSelectAddress = Utils.castView(view, R.id.fl_select_address, "field 'mFlSelectAddress'", FrameLayout.class);
        view2131296545 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SshopConfirmOrderActivity target = this.target;
        // Guards against a second unbind, since the target reference is gone after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this binding no longer holds the activity.
        this.target = null;

        target.mPayTv = null;
        target.mTitleBar = null;
        target.mNameTv = null;
        target.mPhoneTv = null;
        target.mAddressTv = null;
        target.mRecyclerView = null;
        target.mDiscountsTv = null;
        target.mDiscountsFl = null;
        target.mMesEdit = null;
        target.mHejiMoneyTv = null;
        target.mFreightMoneyTv = null;
        target.mDiscountsMoneyTv = null;
        target.mEndPayMoneyTy = null;
        target.mAddAddressTv = null;
        target.mIsAddressLl = null;
        target.mFlDiscount = null;
        target.mTvShouldPay = null;
        target.mFlSelectAddress = null;

        // Removing the listeners drops the anonymous classes that capture the target, so the views
        // stop referencing the activity.
        view2131296796.setOnClickListener(null);
        view2131296796 = null;
        view2131296481.setOnClickListener(null);
        view2131296481 = null;
        view2131296545.setOnClickListener(null);
        view2131296545 = null;
    }
}
