/*
 * Fills an about screen with app information. A waiting dialog covers the settings request, and
 * its success fills the icon, name, phone and company lines. Tapping the phone row opens the
 * dialer with the number shown. The version line comes from the installed package rather than from
 * the server response.
 */
package cn.ralvefen.zhihuijianshenfang.mine.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.mine.MineHttp;
import cn.ralvefen.zhihuijianshenfang.mine.bean.SettingBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_app_name)
    TextView mTvAppName;
    @BindView(R.id.ll_phone)
    LinearLayout mLlPhone;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.tv_company)
    TextView mTvCompany;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        initData();
    }

    private void initData() {
        // The dialog is dismissed in both callbacks, so it stays up only while settingsInfo is
        // running.
        showWaitingDialog(R.string.qingshaohou,true);
        MineHttp.get().settingsInfo(new Bean01Callback<SettingBean>() {
            @Override
            public void onSuccess(SettingBean settingBean) {
                // All six values are read from settingBean.data, which must be non-null here.
                initView(settingBean.data.appImgUrl, settingBean.data.appName, settingBean.data.version, settingBean.data.serviceTel, settingBean.data.companyNameCHN, settingBean.data.companyNameENG);
                dismissWaitingDialog();
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                showToast(msg);
                dismissWaitingDialog();
            }
        });

    }

    private void initTitleBar() {
        mTitlebar.leftExit(this);
    }

    private void initView(String appImgUrl, String appName, String version, String serviceTel, String companyNameCHN, String companyNameENG) {
        try {
            // The package lookup runs first, so if it throws NameNotFoundException none of the
            // views below are filled and only the stack trace is printed.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            Glide.with(this)
                    .load(appImgUrl).apply(new RequestOptions()
                            .placeholder(R.mipmap.image_default)
                            .transform(new CircleCrop())
                    ).into(mIvIcon);
            mTvAppName.setText(appName);
            mTvVersion.setText(versionName);
            mTvPhone.setText(serviceTel);
            // company_name is a format string that takes the Chinese name and the English name as
            // its two arguments.
            mTvCompany.setText(getResources().getString(R.string.company_name, companyNameCHN, companyNameENG));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ll_phone)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_phone:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // Dials whatever text mTvPhone holds at the moment, so before settingsInfo
                // succeeds it gets the layout's text.
                Uri data = Uri.parse("tel:" + mTvPhone.getText().toString());
                intent.setData(data);
                startActivity(intent);
                break;
        }
    }
}
