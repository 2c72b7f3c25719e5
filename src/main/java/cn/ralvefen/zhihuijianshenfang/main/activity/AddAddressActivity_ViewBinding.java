/*
 * Finds the eight views that AddAddressActivity's bound fields need under a root view, and routes
 * clicks on the save text view to the activity's onClick. unbind nulls those fields, detaches that
 * click listener, and may be called only once.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.mine.widget.AdressCheckView;

public class AddAddressActivity_ViewBinding implements Unbinder {
    private AddAddressActivity target;

    /**
     * The save view is kept here so that unbind can remove the click listener from the same view
     * it was set on.
     */
    private View adAddressTvView;

    @UiThread
    public AddAddressActivity_ViewBinding(AddAddressActivity target) {
        // The decor view is used as the root, so the layout must already be inflated into the
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.TitleBar, "field 'mTitleBar'", TitleBar.class);
        target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'mNameEdit'", EditText.class);
        target.mPhoneTvEdit = Utils.findRequiredViewAsType(source, R.id.phone_tv_edit, "field 'mPhoneTvEdit'", EditText.class);
        target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
        target.mAddressFl = Utils.findRequiredViewAsType(source, R.id.address_fl, "field 'mAddressFl'", FrameLayout.class);
        target.mAddressEdit = Utils.findRequiredViewAsType(source, R.id.address_edit, "field 'mAddressEdit'", EditText.class);
        // This view is both a bound field and the click source, so it is found once and then cast
        // for the field.
        View view = Utils.findRequiredView(source, R.id.ad_address_tv, "field 'mAdAddressTv' and method 'onClick'");
        target.mAdAddressTv = Utils.castView(view, R.id.ad_address_tv, "field 'mAdAddressTv'", TextView.class);
        adAddressTvView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, which keeps a quick double tap from
        // calling save twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mItemAddress = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'mItemAddress'", AdressCheckView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddAddressActivity target = this.target;
        // A second call throws because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mNameEdit = null;
        target.mPhoneTvEdit = null;
        target.mAddressTv = null;
        target.mAddressFl = null;
        target.mAddressEdit = null;
        target.mAdAddressTv = null;
        target.mItemAddress = null;

        // Removing the listener drops the last reference from the view back to the activity
        // through the anonymous class.
        adAddressTvView.setOnClickListener(null);
        adAddressTvView = null;
    }
}
