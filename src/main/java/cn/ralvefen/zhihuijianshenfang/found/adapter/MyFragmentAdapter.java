package cn.ralvefen.zhihuijianshenfang.found.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import cn.ralvefen.commonlibrary.ui.adapter.CommonPagerAdapter;

import java.util.List;

/**
 * One page per given fragment, in the order given: the common library's CommonPagerAdapter under
 * the name the found and course-centre screens use.
 */
public class MyFragmentAdapter extends CommonPagerAdapter {

    public MyFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
