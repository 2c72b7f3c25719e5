/*
 * Form for creating or editing an address. getNewIntent packs existing values into extras. A
 * non-empty userAddressId makes onCreate prefill the form, otherwise it stays blank. The save
 * button checks name, phone, region and detail in that order and shows only the first failing
 * message. When all four pass, the values go with the address id to MineHttp.saveOrUpdate. On
 * success the screen returns RESULT_OK and closes.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.mine.MineHttp;
import cn.ralvefen.zhihuijianshenfang.mine.bean.saveOrUpdateBean;
import cn.ralvefen.zhihuijianshenfang.mine.widget.AdressCheckView;

public class AddAddressActivity extends BaseActivity {

    @BindView(R.id.TitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.name_edit)
    EditText mNameEdit;
    @BindView(R.id.phone_tv_edit)
    EditText mPhoneTvEdit;
    @BindView(R.id.address_tv)
    TextView mAddressTv;
    @BindView(R.id.address_fl)
    FrameLayout mAddressFl;
    @BindView(R.id.address_edit)
    EditText mAddressEdit;
    @BindView(R.id.ad_address_tv)
    TextView mAdAddressTv;
    @BindView(R.id.item_address)
    AdressCheckView mItemAddress;
    /**
     * Null or empty when adding a new address. This value alone decides whether the form is
     * prefilled, and it is passed unchanged to saveOrUpdate.
     */
    private String mUserAddressId;
    private String mUserName;
    private String mPhone;
    private String mProvince;
    private String mCity;
    private String mZone;
    private String mAddr;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_add_address;
    }

    public static Intent getNewIntent(Context context, String userAddressId,
                                      String userName,
                                      String phone,
                                      String province,
                                      String city,
                                      String zone,
                                      String addr) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra("userAddressId", userAddressId);
        intent.putExtra("userName", userName);
        intent.putExtra("phone", phone);
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        intent.putExtra("zone", zone);
        intent.putExtra("addr", addr);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        resolveIntent();
    }

    private void resolveIntent() {
        Intent intent = getIntent();
        mUserAddressId = intent.getStringExtra("userAddressId");
        mUserName = intent.getStringExtra("userName");
        mPhone = intent.getStringExtra("phone");
        mProvince = intent.getStringExtra("province");
        mCity = intent.getStringExtra("city");
        mZone = intent.getStringExtra("zone");
        mAddr = intent.getStringExtra("addr");
        // The other extras are ignored unless an address id is present, even if they were
        // supplied.
        if (!TextUtils.isEmpty(mUserAddressId)) {
            initView();
        }
    }

    private void initView() {
        mNameEdit.setText(mUserName);
        mPhoneTvEdit.setText(mPhone);
        // The three region parts are joined with no separator for display only.
        mItemAddress.setContent(mProvince + mCity + mZone);
        mAddressEdit.setText(mAddr);
    }

    @OnClick(R.id.ad_address_tv)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ad_address_tv:
                save();
                break;
        }
    }

    private void save() {
        String name = mNameEdit.getText().toString();
        String phone = mPhoneTvEdit.getText().toString();
        String address = mAddressEdit.getText().toString();
        // The displayed region text only gates validation. The values actually sent come from
        // getProvince, getCity and getDistrict on the same view.
        String addAddress = mItemAddress.getContent().getText().toString();

        if (TextUtils.isEmpty(name)) {
            showOneToast(getResources().getString(R.string.qingshurushuoduorenxingming));
        } else if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showOneToast(getResources().getString(R.string.qingshurulianxifangshi));

        } else if (TextUtils.isEmpty(addAddress)) {
            showOneToast(getResources().getString(R.string.qingshurushuohuorendizhi));

        } else if (TextUtils.isEmpty(address)) {
            showOneToast(getResources().getString(R.string.qingshurushuohuorenxiangxidizhi));

        } else {
            saveOrUpdate(name, phone, mItemAddress.getProvince(), mItemAddress.getCity(), mItemAddress.getDistrict(), address);
        }
    }

    private void saveOrUpdate(String name, String phone, String province, String city, String district, String address) {
        // The waiting dialog stays up until either callback dismisses it.
        showWaitingDialog(R.string.qingshaohou, true);
        MineHttp.get().saveOrUpdate(mUserAddressId, name, phone, province, city, district, address, new Bean01Callback<saveOrUpdateBean>() {
            @Override
            public void onSuccess(saveOrUpdateBean saveOrUpdateBean) {
                showToast(saveOrUpdateBean.msg);
                dismissWaitingDialog();

                // RESULT_OK tells an activity that started this one for a result that the save
                // went through.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
                dismissWaitingDialog();
            }
        });
    }
}
