/*
 * A bottom dialog with seven day pages, today first, in a ViewPager under a MagicIndicator tab
 * strip titled by weekday and MM-dd date. Subclasses customize it through getTitle, createFragment
 * and onConfirm, and read the visible page with getCurrentFragment; this base only dismisses on
 * confirm. Tabs are built in onCreateView, and both the pager adapter and the indicator read the
 * same mTabs list, so tab index and page index match.
 */
package cn.ralvefen.zhihuijianshenfang.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.utils.DialogUtil;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.adapter.OrderPagerAdapter;
import cn.ralvefen.zhihuijianshenfang.main.bean.OrderTab;
import cn.ralvefen.zhihuijianshenfang.main.fragment.ClassTimeFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 查看上课时间：从今天起七天，每天一页，只看不选。
 * SelectClassTimeDialog2 / SelectClassTimeDialog3 在此基础上可选时间。
 */
public class ReviewClassTimeDialog extends DialogFragment {

    /**
     * 页数：今天及以后六天
     */
    protected static final int DAY_COUNT = 7;

    /**
     * Kept as a field so getCurrentFragment can find the visible page.
     */
    protected ViewPager mViewPager;
    /**
     * Stays null until the first onCreateView, then holds one tab per day.
     */
    protected ArrayList<OrderTab> mTabs;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No window title, because the layout has its own title and buttons.
        setStyle(STYLE_NO_TITLE, R.style.CommonDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_class_time, container, false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        MagicIndicator magicIndicator = view.findViewById(R.id.magicIndicator);
        mViewPager = view.findViewById(R.id.viewPager);

        tvTitle.setText(getTitle());
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });

        // Tabs are built only once. A recreated view reuses the same fragments and the labels
        // worked out the first time.
        if (mTabs == null) {
            buildTabs();
        }
        initMagicIndicator(magicIndicator);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 底部弹出，与屏幕同宽
        DialogUtil.adjustDialogLayout(getDialog(), true, false);
        DialogUtil.setGravity(getDialog(), Gravity.BOTTOM);
    }

    /**
     * 标题
     */
    protected String getTitle() {
        return "上课时间";
    }

    /**
     * 第 day 天（1 为今天）那一页
     */
    protected Fragment createFragment(int day) {
        // SelectClassTimeDialog2 calls the same factory with true instead of false.
        return ClassTimeFragment.getInstance(day, false);
    }

    /**
     * 点击确定
     */
    protected void onConfirm() {
        dismiss();
    }

    /**
     * 当前页的 Fragment
     */
    protected Fragment getCurrentFragment() {
        // Works because the adapter is built on mTabs. It must not be called before onCreateView,
        // when both fields are still null.
        return mTabs.get(mViewPager.getCurrentItem()).getFragment();
    }

    private void buildTabs() {
        mTabs = new ArrayList<>();
        // Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (1) reads entry 0. The array needs
        // at least seven entries in that order.
        String[] weekDays = getResources().getStringArray(R.array.CoachTime);
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        Calendar calendar = Calendar.getInstance();
        for (int day = 1; day <= DAY_COUNT; day++) {
            // Day 1 is labelled 今天 instead of a weekday. If today's DAY_OF_WEEK is 4, day 2 reads
            // weekDays[4] after the add below.
            String name = day == 1 ? "今天" : weekDays[calendar.get(Calendar.DAY_OF_WEEK) - 1];
            mTabs.add(new OrderTab(name + "\n" + format.format(calendar.getTime()), createFragment(day)));
            // The calendar moves forward after each tab, so day n shows the date n-1 days from
            // today. Calendar.add carries over month and year ends.
            calendar.add(Calendar.DATE, 1);
        }
    }

    private void initMagicIndicator(MagicIndicator magicIndicator) {
        // The child fragment manager is used because the day pages live inside this dialog
        // fragment.
        mViewPager.setAdapter(new OrderPagerAdapter(getChildFragmentManager(), mTabs));

        final Context context = getContext();
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context titleContext, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(titleContext);
                titleView.setNormalColor(context.getResources().getColor(R.color.color_999));
                titleView.setSelectedColor(context.getResources().getColor(R.color.color_EF611E));
                titleView.setTextSize(13);
                titleView.setGravity(Gravity.CENTER);
                titleView.setText(mTabs.get(index).getTabName());
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager. The bind below moves the indicator when
                        // the pager is swiped.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context indicatorContext) {
                LinePagerIndicator indicator = new LinePagerIndicator(indicatorContext);
                indicator.setColors(context.getResources().getColor(R.color.color_EF611E));
                // The underline is as wide as the title text rather than the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator's scroll and selection in step with the pager.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}
