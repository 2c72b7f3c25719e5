/*
 * Stand-in for the AlphaTabs library (not served): a row whose child views are the tabs, bound to
 * a ViewPager. Tapping tab i shows page i; the tab of the page shown is selected (setSelected, so
 * selector drawables and colours in the tab's views show it) and fully opaque, the others faded.
 */
package com.yinglan.alphatabs;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class AlphaTabsIndicator extends LinearLayout {
    private static final float ALPHA_NORMAL = 0.6f;

    public AlphaTabsIndicator(Context context) {
        this(context, null);
    }

    public AlphaTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(final ViewPager viewPager) {
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index, false);
                }
            });
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == position);
            tab.setAlpha(i == position ? 1f : ALPHA_NORMAL);
        }
    }
}
