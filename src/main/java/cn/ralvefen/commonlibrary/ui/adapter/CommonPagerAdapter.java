package cn.ralvefen.commonlibrary.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One page per given fragment, in the order given.
 */
public class CommonPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    public CommonPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        mFragments = new ArrayList<>(fragments);
    }

    public CommonPagerAdapter(FragmentManager fm, Fragment... fragments) {
        this(fm, Arrays.asList(fragments));
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
