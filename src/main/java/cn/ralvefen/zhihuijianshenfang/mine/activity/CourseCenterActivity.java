/*
 * Shows two course lists as swipeable pages with a tab strip above them. initViewPager fills
 * fragmentList and gives it to the pager adapter. initMagicIndicator then builds one tab per entry
 * in goodsTypeList and binds the strip to the pager, so swipes move the highlight and tab taps
 * move the pager. The title bar's right-hand text opens AboutClassActivity.
 */
package cn.ralvefen.zhihuijianshenfang.mine.activity;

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
import cn.ralvefen.zhihuijianshenfang.mine.fragment.CoachFragment;
import cn.ralvefen.zhihuijianshenfang.mine.fragment.GroupFragment;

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

public class CourseCenterActivity extends BaseActivity {

    @BindView(R.id.tb_stores_community)
    TitleBar mTbStoresCommunity;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private MyFragmentAdapter myFragmentAdapter;

    /**
     * Page fragments in tab order, with GroupFragment at index 0 and CoachFragment at index 1.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Tab titles, where entry i labels fragmentList entry i, so both lists must keep the same
     * length and order.
     */
    private String[] goodsTypeList = {"团体课","私教课"};

    @Override
    protected int getLayoutID() {
        return R.layout.activity_course_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        initViewPager();
        initMagicIndicator();
    }

    private void initTitleBar() {
        mTbStoresCommunity.leftExit(this);
        mTbStoresCommunity.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AboutClassActivity.class);
            }
        });
    }

    private void initViewPager() {
        GroupFragment fragment = new GroupFragment();
        CoachFragment coachFragment = new CoachFragment();
        fragmentList.add(fragment);
        fragmentList.add(coachFragment);
        myFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(myFragmentAdapter);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the titles array, not from fragmentList, and with two
                // of each, tab i maps to page i.
                return goodsTypeList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // An unselected title uses the grey color, and the title blends toward the accent
                // color as its page scrolls into view.
                colorTransitionPagerTitleView.setNormalColor(getActivity().getResources().getColor(R.color.color_999));
                colorTransitionPagerTitleView.setSelectedColor(getActivity().getResources().getColor(R.color.color_EF611E));
                colorTransitionPagerTitleView.setText(goodsTypeList[index]);
                // index is final, so each tab's listener keeps its own position and jumps the
                // pager to that page.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getActivity().getResources().getColor(R.color.color_EF611E));
                // The underline uses the accent color and matches the width of the title text
                // instead of the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        // Adjust mode spreads the two tabs across the full indicator width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // 2 dp is converted to pixels for the screen density and used as the divider padding
        // between titles.
        titleContainer.setDividerPadding(UIUtil.dip2px(getActivity(), 2));
        // Passes the pager's scroll and page-change events to the indicator so the underline and
        // title colors follow swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

}
