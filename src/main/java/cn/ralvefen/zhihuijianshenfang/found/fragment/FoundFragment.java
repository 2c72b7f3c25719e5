/*
 * Hosts the discover screen: a ViewPager with two child fragments, ChoicenessFragment and
 * AttentionFragment, under a MagicIndicator tab strip titled from goodsTypeList. onViewCreated
 * builds the pager first, then the indicator. Tapping a title moves the pager, and
 * ViewPagerHelper.bind forwards pager scrolling and page changes to the indicator so the tabs
 * follow swipes. The tv_issue button opens IssueActivity.
 */
package cn.ralvefen.zhihuijianshenfang.found.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseFragment;
import cn.ralvefen.zhihuijianshenfang.found.activity.IssueActivity;
import cn.ralvefen.zhihuijianshenfang.found.adapter.MyFragmentAdapter;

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
 * 发现
 */

public class FoundFragment extends BaseFragment {


    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.tv_issue)
    TextView mTvIssue;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Page order matches tab order: index 0 is the featured feed and index 1 the follow feed,
     * matching goodsTypeList.
     */
    private List<Fragment> fragmentList =new ArrayList<>();
    private MyFragmentAdapter myFragmentAdapter;
    /**
     * Tab titles by page index; its length sets the tab count, so it must stay as long as
     * fragmentList.
     */
    private String[] goodsTypeList={"精选","关注"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_found;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewPager();
        initMagicIndicator();
    }

    private void initViewPager() {
        // Clearing first keeps a recreated view from adding the two pages again, which would leave
        // four entries.
        fragmentList.clear();
        ChoicenessFragment fragment=new ChoicenessFragment();
        AttentionFragment attentionFragment=new AttentionFragment();
        fragmentList.add(fragment);
        fragmentList.add(attentionFragment);
        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        myFragmentAdapter = new MyFragmentAdapter(getChildFragmentManager(),fragmentList);
        mViewPager.setAdapter(myFragmentAdapter);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator=new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return goodsTypeList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Titles are grey when not selected and orange when selected;
                // ColorTransitionPagerTitleView blends between them as the pager scrolls.
                colorTransitionPagerTitleView.setNormalColor(getActivity().getResources().getColor(R.color.color_999));
                colorTransitionPagerTitleView.setSelectedColor(getActivity().getResources().getColor(R.color.color_EF611E));
                colorTransitionPagerTitleView.setText(goodsTypeList[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final so each title's listener jumps to its own page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getActivity().getResources().getColor(R.color.color_EF611E));
                // MODE_WRAP_CONTENT sizes the underline to the title text instead of the whole
                // tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        // Adjust mode spreads the two tabs evenly across the full width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Gives the title container's dividers 2dp of padding, converted to pixels for the device
        // density.
        titleContainer.setDividerPadding(UIUtil.dip2px(getActivity(), 2));

        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

    }

    @OnClick(R.id.tv_issue)
    public void onViewClicked() {
       startActivity(IssueActivity.class);
    }
}
