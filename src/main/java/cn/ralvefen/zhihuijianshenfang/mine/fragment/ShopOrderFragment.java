/*
 * Shows the shop-order screen as four swipeable pages under a row of tab titles. Once the view
 * exists, initTab builds the four tabs in a fixed order, and only then does initMagicIndicator
 * hand that list to both the pager adapter and the title strip. Because the tab list is shared,
 * the page at position n and the title at position n always describe the same order state. Tapping
 * a title moves the pager, and ViewPagerHelper keeps the strip in step when the user swipes.
 */
package cn.ralvefen.zhihuijianshenfang.mine.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseFragment;
import cn.ralvefen.zhihuijianshenfang.main.adapter.OrderPagerAdapter;
import cn.ralvefen.zhihuijianshenfang.main.bean.OrderTab;
import cn.ralvefen.zhihuijianshenfang.main.fragment.OrderFragment;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Describe: 商品订单
 */
public class ShopOrderFragment extends BaseFragment {

    /**
     * Filled by ButterKnife from the layout that getLayoutId names, so these views can be used in
     * onViewCreated.
     */
    @BindView(R.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    // 视图上下文
    private Context mContext;
    /**
     * Holds the tab list shared by the pager adapter and the navigator adapter; it is null until
     * initTab runs.
     */
    private ArrayList<OrderTab> mTabs;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_order;
    }

    /**
     * The order matters here, because initMagicIndicator reads both mContext and mTabs.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mContext = getContext();
        initTab();
        initMagicIndicator();
    }

    /**
     * Builds one tab for each state code from 1 to 4, so the tab at list position p uses code p +
     * 1.
     */
    private void initTab() {
        // 1全部 2待付款 3待发货 4待收货
        mTabs = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            // The same code i picks both the page fragment and its title, so each page stays
            // paired with its label.
            OrderFragment fragment = OrderFragment.getInstance(i);
            String tabName = getTabName(i);
            mTabs.add(new OrderTab(tabName, fragment));
        }
    }

    private void initMagicIndicator() {
        // Both adapters read the same mTabs list, so the pages and the titles line up by index.
        OrderPagerAdapter classTimePagerAdapter = new OrderPagerAdapter(getChildFragmentManager(), mTabs);
        mViewPager.setAdapter(classTimePagerAdapter);

        mMagicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode shares the width of the strip among the tabs, which suits a fixed count of
        // four titles.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against mTabs being null and reports no tabs in that case; after initTab
                // it is always 4.
                return mTabs == null ? 0 : mTabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(mContext.getResources()
                        .getColor(R.color.color_999));
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setSelectedColor(mContext.getResources()
                        .getColor(R.color.color_EF611E));
                colorTransitionPagerTitleView.setText(mTabs.get(index).getTabName());
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is final and captured, so each title always jumps to its own page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A line under the selected title in the same orange as the selected text;
                // MODE_WRAP_CONTENT makes it as wide as the title text, not the whole tab.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(mContext.getResources().getColor(R.color.color_EF611E));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager so that swipes update the highlighted title and the
        // underline.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * Maps a state code to its title; the checks do not overlap, so at most one of them assigns a
     * value. Any code outside 1 to 4 keeps the initial value.
     */
    private String getTabName(int i) {
        String tabName = "";
        if (i == 1) {
            tabName = "全部";
        }
        if (i == 2) {
            tabName = "待付款";
        }
        if (i == 3) {
            tabName = "待发货";
        }
        if (i == 4) {
            tabName = "待收货";
        }
        return tabName;
    }
}
