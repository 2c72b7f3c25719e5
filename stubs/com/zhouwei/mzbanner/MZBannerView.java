/*
 * Stand-in for the MZBannerView library (not served): a ViewPager whose pages the holders build
 * and bind, a row of indicator dots under them, and automatic paging between start() and
 * pause(). Taps are handled by the views the holders make.
 */
package com.zhouwei.mzbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView<T> extends FrameLayout {
    private static final long DELAY_MILLIS = 3000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorContainer;
    private final List<T> mDatas = new ArrayList<>();
    private int mUnselectedRes;
    private int mSelectedRes;
    private boolean mPlaying;

    private final Runnable mLoop = new Runnable() {
        @Override
        public void run() {
            int count = mDatas.size();
            if (count > 1) {
                // From the last page this scrolls back across every page to page 0. MZBannerView,
                // with looping on by default, instead gives its pager a page count far larger than
                // the data, so auto paging keeps moving forward.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
                mHandler.postDelayed(this, DELAY_MILLIS);
            }
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorContainer = new LinearLayout(context);
        mIndicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(mIndicatorContainer, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    /** Drawables for the dots of the other pages and of the current page. */
    public void setIndicatorRes(int unSelectRes, int selectRes) {
        mUnselectedRes = unSelectRes;
        mSelectedRes = selectRes;
        updateIndicator(mViewPager.getCurrentItem());
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicatorContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void addPageChangeLisnter(ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    /** One page per item; each page gets its own holder from the creator. */
    public void setPages(List<T> datas, final MZHolderCreator<? extends MZViewHolder<T>> creator) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        // Each item here gets one plain full-width page. The library's default mode also shows the
        // neighbouring pages at the sides, scaled down.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                MZViewHolder<T> holder = creator.createViewHolder();
                View page = holder.createView(container.getContext());
                holder.onBind(container.getContext(), position, mDatas.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mIndicatorContainer.removeAllViews();
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            mIndicatorContainer.addView(dot, lp);
        }
        updateIndicator(0);
    }

    /** Starts turning the pages every few seconds. */
    public void start() {
        mPlaying = true;
        mHandler.removeCallbacks(mLoop);
        mHandler.postDelayed(mLoop, DELAY_MILLIS);
    }

    public void pause() {
        mPlaying = false;
        mHandler.removeCallbacks(mLoop);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mHandler.removeCallbacks(mLoop);
        } else if (mPlaying && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            mHandler.removeCallbacks(mLoop);
            mHandler.postDelayed(mLoop, DELAY_MILLIS);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mLoop);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPlaying) {
            start();
        }
    }

    private void updateIndicator(int current) {
        for (int i = 0; i < mIndicatorContainer.getChildCount(); i++) {
            ImageView dot = (ImageView) mIndicatorContainer.getChildAt(i);
            int res = i == current ? mSelectedRes : mUnselectedRes;
            if (res != 0) {
                dot.setImageResource(res);
            } else {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.OVAL);
                drawable.setColor(i == current ? Color.WHITE : 0x88FFFFFF);
                drawable.setSize(dp(6), dp(6));
                dot.setImageDrawable(drawable);
            }
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
