/*
 * Shows a screen of three tabs ("同城", "热门", "我的"). Each tab is a ShopFragment page in a ViewPager,
 * labelled in a MagicIndicator strip. onCreate first sets the title bar's back action, then builds
 * the pages, then the indicator. The indicator is bound to the pager last, so swipes and tab taps
 * stay in step. Each fragment receives its tab index as a string "type" argument: page 0 gets "0",
 * page 1 "1" and page 2 "2".
 */
package cn.ralvefen.zhihuijianshenfang.found.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.found.adapter.MyFragmentAdapter;
import cn.ralvefen.zhihuijianshenfang.found.fragment.ShopFragment;

import java.util.ArrayList;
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

/**
 * 门店社群
 */
public class StoresCommunityActivity extends BaseActivity {


    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tb_stores_community)
    TitleBar mTbStoresCommunity;
    /**
     * Filled once by initViewPager and then handed to the adapter. Its order must match
     * goodsTypeList so that each label sits over the right page.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private MyFragmentAdapter myFragmentAdapter;
    /**
     * Tab labels. Their length sets the tab count in getCount, while initViewPager builds a fixed
     * number of pages, so the two counts have to stay equal.
     */
    private String[] goodsTypeList = new String[]{"同城", "热门", "我的"};

    @Override
    protected int getLayoutID() {
        return R.layout.activity_stores_community;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound views are used only after super.onCreate returns.
        mTbStoresCommunity.leftExit(this);
        initViewPager();
        initMagicIndicator();
    }

    private void initViewPager() {
        // The page count is written here as 3 rather than taken from goodsTypeList.length, so a
        // new label also needs a change here.
        for (int i = 0; i < 3; i++) {
            ShopFragment cameraFragment = new ShopFragment();
            Bundle bundle = new Bundle();
            // The index is stored as a string, for example i = 2 gives "2".
            bundle.putString("type", i + "");
            cameraFragment.setArguments(bundle);
            fragmentList.add(cameraFragment);
        }
        myFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(myFragmentAdapter);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return goodsTypeList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // A title is grey while unselected and orange while selected.
                // ColorTransitionPagerTitleView blends between the two colours as the pager
                // scrolls.
                colorTransitionPagerTitleView.setNormalColor(getActivity().getResources().getColor(R.color.color_999));
                colorTransitionPagerTitleView.setSelectedColor(getActivity().getResources().getColor(R.color.color_EF611E));
                colorTransitionPagerTitleView.setText(goodsTypeList[index]);
                // index is final, so each listener keeps its own tab position; tapping a title
                // moves the pager to that page.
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
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getActivity().getResources().getColor(R.color.color_EF611E));
                // MODE_WRAP_CONTENT makes the underline only as wide as the title text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        // Adjust mode spreads the titles evenly across the strip's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);

        mMagicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setDividerPadding(UIUtil.dip2px(getActivity(), 2.0));//分隔线的间隔
        // Binding makes the indicator follow the pager's scroll and selection; without it, swiping
        // would not move the highlight.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }


}
