/*
 * Shows the goods of one shop category as swipeable tabs: a fixed "全部" tab, followed by one tab
 * for each child category fetched from the server. onCreate reads the category bean from the
 * launching intent, titles the screen with its name and requests the child categories. Success and
 * failure both end in initViewPager, which builds one SshopTypeFragment per tab and then the tab
 * strip. The pager and the navigator both read mList, so index 0 is always the all tab and index i
 * > 0 maps to mList.get(i - 1).
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.CommonPagerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.main.bean.ShopChildTypeBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.ShopTypeBean;
import cn.ralvefen.zhihuijianshenfang.main.fragment.SshopTypeFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class SshopTypeActivity extends BaseActivity{

    /**
     * Intent key shared by newIntent and resolveIntent.
     */
    private static final String EXTRA_BEAN = "extra_bean";
    @BindView(R.id.TitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    private ShopTypeBean.DataBean mItem;
    /**
     * Null until the child-category request returns; initViewPager and the navigator adapter read
     * it, so they only run from the callbacks.
     */
    private List<ShopChildTypeBean.DataBean> mList;
    private CommonPagerAdapter mCommonPagerAdapter;

    /**
     * The bean is read back with getSerializableExtra, so ShopTypeBean.DataBean must be
     * Serializable for the round trip to work.
     */
    public static Intent newIntent(Context context,ShopTypeBean.DataBean item) {
        Intent mIntent = new Intent(context, SshopTypeActivity.class);
        mIntent.putExtra(EXTRA_BEAN,item);
        return mIntent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_sshop_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first: initTitleBar and initData both dereference mItem.
        resolveIntent();
        initTitleBar();
        initData();
    }

    private void resolveIntent() {
        mItem = (ShopTypeBean.DataBean) getIntent().getSerializableExtra(EXTRA_BEAN);
        // Launching without the extra fails at once rather than later inside the title or request
        // code.
        if (mItem == null) {
            throw new RuntimeException("请使用newIntent跳转SshopTypeActivity");
        }
    }

    private void initTitleBar() {
        mTitleBar.leftExit(this);
        mTitleBar.setTitle(mItem.categoryName);
        // The right button of the title bar opens the shopping cart.
        mTitleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ShopCarActivity.class);
            }
        });
    }

    private void initData() {
        MainHttp.get().getShopChildType(mItem.goodsCategoryId, new Bean01Callback<ShopChildTypeBean>() {
            @Override
            public void onSuccess(ShopChildTypeBean shopChildTypeBean) {
                mList = shopChildTypeBean.data;
                initViewPager();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // Without child categories only the "all" tab is built.
                showToast(message);
                mList = new ArrayList<>();
                initViewPager();
            }
        });

    }
    private void initViewPager() {
        mEmptyView.setVisibility(View.GONE);
        List<Fragment> mFragments = new ArrayList<>();
        // The all tab passes -1 in place of a child category id; every other tab passes its
        // bean.id with the same parent category id.
        mFragments.add(SshopTypeFragment.newInstance(mItem.goodsCategoryId,-1));
        for (ShopChildTypeBean.DataBean bean : mList) {
            mFragments.add(SshopTypeFragment.newInstance(mItem.goodsCategoryId,bean.id));
        }
        // Fragment order here must match the title order in initMagicIndicator, because both use
        // the same index.
        mCommonPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mCommonPagerAdapter);
        // Keeps two pages on each side of the current one alive; on page 3, pages 1 to 5 stay
        // created.
        mViewPager.setOffscreenPageLimit(2);
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // With adjust mode off, tabs take their text width and the strip scrolls when there are
        // many child categories.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // One extra for the all tab; 3 child categories give 4 titles, matching the 4
                // fragments.
                return mList.size()+1;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView=new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getActivity().getResources().getColor(R.color.color_666));
                colorTransitionPagerTitleView.setSelectedColor(getActivity().getResources().getColor(R.color.color_FF3600));
                if (index == 0) {
                    colorTransitionPagerTitleView.setText("全部");
                } else {
                    // Shifted by one for the all tab; index 2 shows mList.get(1).
                    colorTransitionPagerTitleView.setText(mList.get(index -1).nextCategoryName);
                }
                // Uses the pixel unit because getDimensionPixelSize already returns pixels;
                // passing them as sp would scale the size twice.
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.normal_36sp));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title jumps to the page with the same index.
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
        // Relays the pager's scroll and selection events so the indicator line and title colors
        // follow swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }
}
