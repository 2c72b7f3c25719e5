/*
 * Stand-in for the TwinklingRefreshLayout library (not served): the header that shows a spinner
 * in the scheme colour while a refresh runs.
 */
package com.lcodecore.tkrefreshlayout.header.progresslayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class ProgressLayout extends FrameLayout {
    private final ProgressBar mProgressBar;

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context);
        mProgressBar.setIndeterminate(true);
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        addView(mProgressBar, new LayoutParams(size, size, Gravity.CENTER));
    }

    /** The spinner takes the first of the given colours. */
    public void setColorSchemeResources(@ColorRes int... colorResIds) {
        if (colorResIds.length > 0 && Build.VERSION.SDK_INT >= 21) {
            mProgressBar.setIndeterminateTintList(
                    ColorStateList.valueOf(getResources().getColor(colorResIds[0])));
        }
    }
}
