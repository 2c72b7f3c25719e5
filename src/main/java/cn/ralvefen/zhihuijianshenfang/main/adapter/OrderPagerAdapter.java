package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.ralvefen.zhihuijianshenfang.main.bean.OrderTab;

import java.util.List;

/**
 * One page per tab, in the order of the list: the tab's fragment, titled with its name.
 */
public class OrderPagerAdapter extends FragmentPagerAdapter {

    private List<OrderTab> mTabs;

    public OrderPagerAdapter(FragmentManager fm, List<OrderTab> tabs) {
        super(fm);
        mTabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return mTabs.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return mTabs == null ? 0 : mTabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabs.get(position).getTabName();
    }
}
