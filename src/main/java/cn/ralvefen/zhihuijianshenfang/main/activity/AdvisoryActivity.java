/*
 * Shows a tabbed screen of advisory categories. The string array resource supplies the tab titles,
 * and its length sets how many pages the ViewPager holds and how many titles the MagicIndicator
 * draws. onCreate sets up the title bar, loads the array, then builds the pager and the indicator.
 * The last step binds the indicator to the pager, so swiping moves the highlighted title and
 * tapping a title moves the pager. Each page is an AdvisoryTypeFragment that receives its position
 * through a "type" argument.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.main.fragment.AdvisoryTypeFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class AdvisoryActivity extends BaseActivity {
    @BindView(R.id.TitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Tab titles from R.array.zixun. Both adapters read its length, so it must be loaded before
     * either adapter is built.
     */
    private String[] mStringArray;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_advisory;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. initData fills mStringArray, and getCount in both adapters
        // dereferences it, so calling initViewPager or initMagicIndicator first would throw a
        // NullPointerException.
        initTitleBar();
        initData();
        initViewPager();
        initMagicIndicator();
    }

    private void initTitleBar() {
        mTitleBar.leftExit(this);
        mTitleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(ShopCarActivity.class);
            }
        });
    }

    private void initData() {
        mStringArray = getResources().getStringArray(R.array.zixun);
    }

    private void initViewPager() {

        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // A new fragment is built per position. FragmentPagerAdapter calls getItem only
                // when the FragmentManager holds no fragment for that position yet.
                Fragment fragment = new AdvisoryTypeFragment();
                Bundle bundle = new Bundle();

                // The page index doubles as the category type, so the fragment on tab 2 receives
                // type 2, in the same order as the array entries.
                bundle.putInt("type", position);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return mStringArray.length;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

            }
        });

    }


    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles across the full indicator width instead of laying them
        // out in a scrolling row.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mStringArray.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getActivity().getResources().getColor(R.color.color_666));
                colorTransitionPagerTitleView.setSelectedColor(getActivity().getResources().getColor(R.color.color_FF3600));
                colorTransitionPagerTitleView.setText(mStringArray[index]);
                colorTransitionPagerTitleView.setTextSize(16);
                // Tapping a title selects the matching page. The captured index is final, so each
                // listener keeps its own position.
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
                indicator.setColors(getActivity().getResources().getColor(R.color.color_FF3600));
                // The underline is sized to the title's text width rather than to the whole tab
                // cell.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setDividerPadding(UIUtil.dip2px(getActivity(), mStringArray.length - 1));
        // Binding attaches a page-change listener, so the indicator follows both swipes and the
        // setCurrentItem calls made by title taps.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }
}
