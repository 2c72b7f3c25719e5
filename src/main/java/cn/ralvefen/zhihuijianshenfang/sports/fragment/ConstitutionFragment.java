/*
 * Hosts three pages (body data, dimensionality and posture assessment) in a pager driven by a tab
 * strip. onViewCreated must run initData first, because both the pager adapter and the navigator
 * adapter read mStringArray and mFragments, which are built there. The titles come from the tizhi
 * string array and set the page count, while pages come from mFragments by position, so the array
 * and the list must line up index for index. The MagicIndicator is bound to the pager so the
 * selected tab follows the current page.
 */
package cn.ralvefen.zhihuijianshenfang.sports.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.ui.widget.NoScrollViewPager;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseFragment;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ConstitutionFragment extends BaseFragment {
    @BindView(R.id.ViewPager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.magicIndicator)
    MagicIndicator mMagicIndicator;

    /**
     * Tab titles, one per page; its length is used as the page count by both adapters.
     */
    private String[] mStringArray;
    /**
     * Pages in tab order: index 0 body, 1 dimensionality, 2 posture assessment.
     */
    private ArrayList<Fragment> mFragments;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_constitution;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initViewPager();
        initMagicIndicator();

    }

    private void initData() {
        mStringArray = getResources().getStringArray(R.array.tizhi);
        BodyFragment bodyFragment = new BodyFragment();
        DimensionalityFragment dimensionalityFragment = new DimensionalityFragment();
        PostureAssessmentFragment postureAssessmentFragment = new PostureAssessmentFragment();

        mFragments = new ArrayList<>();
        mFragments.add(bodyFragment);
        mFragments.add(dimensionalityFragment);
        mFragments.add(postureAssessmentFragment);
    }

    private void initViewPager() {
        // The child fragment manager is used because these pages are nested inside this fragment.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mStringArray.length;
            }

            // Leaving destroyItem empty keeps each page's fragment attached when it leaves the
            // pager's range, so its views and loaded WebView are not torn down on tab switches.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages are kept instead of being destroyed
            }
        });
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles to fill the indicator width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mStringArray.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getActivity().getResources().getColor(R.color.line_color));
                colorTransitionPagerTitleView.setSelectedColor(getActivity().getResources().getColor(R.color.white));
                colorTransitionPagerTitleView.setText(mStringArray[index]);
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title jumps the pager to that title's page; index is final so
                        // the listener can capture it.
                        mViewPager.setCurrentItem(index);
                    }
                });

                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getActivity().getResources().getColor(R.color.white));
                // Wrap-content mode sizes the underline to the width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();

        // Divider padding is the title count minus one, converted from dp, so three titles give 2
        // dp in pixels.
        titleContainer.setDividerPadding(UIUtil.dip2px(getActivity(), mStringArray.length - 1));
        // Bound last, after the navigator is set, so pager scroll and selection events drive the
        // indicator.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

}
