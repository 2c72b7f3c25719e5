/*
 * Shows one product's detail page from its goods id: a banner of carousel images, the name, color,
 * price and freight, and two tabs for the description and the reviews. onCreate checks the id,
 * sets up the title bar and requests the detail. Only a successful response fills mBean and builds
 * the banner, texts and tabs. The add-to-cart and buy buttons both open a SpecificationDialog, and
 * they do nothing while mBean is null. The choice is either posted to the cart or written into
 * mBean, which is then passed to SshopConfirmOrderActivity. Banner autoplay follows the activity's
 * resume and pause.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.CommonPagerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.base.BaseBean;
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.main.bean.GoodsDetailBean;
import cn.ralvefen.zhihuijianshenfang.main.fragment.PingjiaFragment;
import cn.ralvefen.zhihuijianshenfang.main.fragment.SshopTypeMessageFragment;
import cn.ralvefen.zhihuijianshenfang.main.widget.SpecificationDialog;
import cn.ralvefen.zhihuijianshenfang.utils.BannerViewHolder2;

import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class SshopTypeMessageActivity extends BaseActivity{

    private static final String EXTRA_ID = "extra_id";
    @BindView(R.id.TitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.add_car_tv)
    TextView mAddCarTv;
    @BindView(R.id.pay_tv)
    TextView mPayTv;
    @BindView(R.id.banner)
    MZBannerView mBanner;
    @BindView(R.id.shop_name_tv)
    TextView mShopNameTv;
    @BindView(R.id.price_tv)
    TextView mPriceTv;
    @BindView(R.id.freight_tv)
    TextView mFreightTv;
    /**
     * Taken from the intent and checked to be non-empty; used for the detail request and the
     * reviews fragment.
     */
    private String mGoodsId;
    private CommonPagerAdapter mCommonPagerAdapter;
    /**
     * Null until the detail request succeeds; showDiaLog relies on this to ignore taps before
     * loading.
     */
    private GoodsDetailBean.DataBean mBean;

    public static Intent newIntent(Context context, String goodsId) {
        Intent mIntent = new Intent(context, SshopTypeMessageActivity.class);
        mIntent.putExtra(EXTRA_ID,goodsId);
        return mIntent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_sshop_type_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resolveIntent();
        initTitleBar();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts autoplay when the screen comes back; paired with pause in onPause so the banner
        // does not keep cycling in the background.
        mBanner.start();
    }
    @Override
    public void onPause() {
        super.onPause();
        mBanner.pause();
    }

    private void resolveIntent() {
        mGoodsId = getIntent().getStringExtra(EXTRA_ID);
        // Rejects both a missing extra and an empty string.
        if (TextUtils.isEmpty(mGoodsId)) {
            throw new RuntimeException("请使用newIntent跳转SshopTypeMessageActivity");
        }
    }

    private void initTitleBar() {
        mTitleBar.leftExit(this);
        mTitleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ShopCarActivity.class);
            }
        });
    }

    private void initData() {
        // Both callbacks dismiss this dialog, so it never outlives the request.
        showWaitingDialog(R.string.jiazaizhong, false);
        MainHttp.get().getGoodsDetail(mGoodsId, new Bean01Callback<GoodsDetailBean>() {
            @Override
            public void onSuccess(GoodsDetailBean goodsDetailBean) {
                dismissWaitingDialog();
                mBean = goodsDetailBean.data;
                // Without carousel URLs the banner is left with no pages.
                if (!TextUtils.isEmpty(goodsDetailBean.data.carouselImgUrl)) {
                    // Comma-separated URLs each become a page; "a.jpg,b.jpg" gives two pages.
                    List<String> mImgList = Arrays.asList(goodsDetailBean.data.carouselImgUrl.split(","));
                    mBanner.setPages(mImgList, new MZHolderCreator<BannerViewHolder2>() {
                        @Override
                        public BannerViewHolder2 createViewHolder() {
                            return new BannerViewHolder2(getActivity());
                        }
                    });
                    mBanner.start();
                }
                // Name and color are joined with a single space, the same text the dialog later
                // shows.
                mShopNameTv.setText(goodsDetailBean.data.name + " " + goodsDetailBean.data.color);
                mPriceTv.setText("¥" + goodsDetailBean.data.price);
                mFreightTv.setText("运费：¥" + goodsDetailBean.data.freight);
                // Built only after success, because the description fragment needs mBean.remark;
                // after a failure no tabs are created.
                initViewPager();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                dismissWaitingDialog();
                showOneToast(message);
            }
        });
    }

    private void initViewPager() {
        SshopTypeMessageFragment mSshopTypeMessageFragment = SshopTypeMessageFragment.newInstance(mBean.remark);
        PingjiaFragment mPingjiaFragment = PingjiaFragment.newInstance(mGoodsId);
        // Page 0 is the description and page 1 the reviews; the R.array.message titles must list
        // them in the same order and count.
        mCommonPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(),mSshopTypeMessageFragment,mPingjiaFragment);
        mViewPager.setAdapter(mCommonPagerAdapter);
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        final String[] mStringArray = getResources().getStringArray(R.array.message);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles evenly across the full width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mStringArray.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView=new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getActivity().getResources().getColor(R.color.color_666));
                colorTransitionPagerTitleView.setSelectedColor(getActivity().getResources().getColor(R.color.color_FF3600));
                colorTransitionPagerTitleView.setText(mStringArray[index]);
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator=new LinePagerIndicator(context);
                indicator.setColors(getActivity().getResources().getColor(R.color.color_FF3600));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // The padding is derived from the tab count minus one, in dp; with two tabs it is 1dp.
        titleContainer.setDividerPadding(UIUtil.dip2px(getActivity(), mStringArray.length - 1));

        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }


    /**
     * One handler for both buttons: type 1 adds to the cart, type 2 goes straight to order
     * confirmation.
     */
    @OnClick({R.id.add_car_tv, R.id.pay_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_car_tv:
                showDiaLog(1);

                break;
            case R.id.pay_tv:
                showDiaLog(2);
                break;
        }
    }

    private void showDiaLog(final int type) {
        // Taps arriving before the detail has loaded are ignored.
        if (mBean == null) {
            return;
        }
        final SpecificationDialog dialog = new SpecificationDialog(this);
        // The dialog gets the image, the title text, the price and the specification data of the
        // loaded product.
        dialog.setView(mBean.imgUrl, mBean.name + " " + mBean.color,
                "¥" + mBean.price, mBean.specification);
        dialog.setCallBack(new SpecificationDialog.CallBack() {
            @Override
            public void callBack(String colour, String measure, String number) {
                // type is captured from showDiaLog, so the same dialog code serves both buttons.
                if (type == 1) {
                    addShoppingCart(colour, measure, number, dialog);
                } else if (type == 2) {
                    // The chosen options are written into the shared mBean, so it carries the
                    // latest choice into the order screen.
                    mBean.colour = colour;
                    mBean.measure = measure;
                    // Integer.valueOf needs a decimal integer string here and throws
                    // NumberFormatException otherwise.
                    mBean.number = Integer.valueOf(number);
                    // Passes the filled bean with the same type value 2 used for the buy button.
                    startActivity(SshopConfirmOrderActivity.newIntent(SshopTypeMessageActivity.this, mBean,2));
                }
            }
        });
        dialog.show();
    }

    private void addShoppingCart(String colour, String measure, String number, final SpecificationDialog dialog) {
        // The waiting dialog is closed in both callbacks below.
        showWaitingDialog(R.string.qingshaohou, false);
        MainHttp.get().addShoppingCart(mBean.goodsId, number, mBean.name, mBean.price, colour, mBean
                .imgUrl, measure, mBean.style, new Bean01Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                dismissWaitingDialog();
                showOneToast("添加成功");
                // The specification dialog closes only on success; after a failure it stays open
                // so the user can try again.
                dialog.dismiss();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                dismissWaitingDialog();
                showOneToast(message);
            }
        });
    }
}
