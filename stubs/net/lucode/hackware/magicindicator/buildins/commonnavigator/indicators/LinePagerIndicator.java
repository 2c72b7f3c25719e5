/*
 * Stand-in for the MagicIndicator library (not served): a line along the bottom that slides from
 * title to title as the pager scrolls. MODE_MATCH_EDGE spans the whole title, MODE_WRAP_CONTENT
 * its text, MODE_EXACTLY a fixed width centred under it.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private final float mLineHeight;
    private final float mLineWidth;
    private List<PositionData> mPositions = new ArrayList<>();
    private int[] mColors = {Color.RED};
    private int mMode = MODE_MATCH_EDGE;
    private int mPosition;
    private float mOffset;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mLineHeight = 3 * density;
        mLineWidth = 10 * density;
    }

    public void setColors(int... colors) {
        if (colors.length > 0) {
            mColors = colors;
            invalidate();
        }
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            mPosition = position;
            mOffset = 0;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositions = new ArrayList<>(dataList);
        invalidate();
    }

    private float left(PositionData data) {
        if (mMode == MODE_WRAP_CONTENT) {
            return data.mContentLeft;
        } else if (mMode == MODE_EXACTLY) {
            return (data.mLeft + data.mRight - mLineWidth) / 2;
        }
        return data.mLeft;
    }

    private float right(PositionData data) {
        if (mMode == MODE_WRAP_CONTENT) {
            return data.mContentRight;
        } else if (mMode == MODE_EXACTLY) {
            return (data.mLeft + data.mRight + mLineWidth) / 2;
        }
        return data.mRight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPositions.isEmpty()) {
            return;
        }
        int index = Math.min(Math.max(mPosition, 0), mPositions.size() - 1);
        PositionData current = mPositions.get(index);
        PositionData next = mPositions.get(Math.min(index + 1, mPositions.size() - 1));
        float l = left(current) + (left(next) - left(current)) * mOffset;
        float r = right(current) + (right(next) - right(current)) * mOffset;
        // Each position takes one colour here with no fade; the library blends the current and
        // next colours by the scroll offset.
        mPaint.setColor(mColors[index % mColors.length]);
        mLineRect.set(l, getHeight() - mLineHeight, r, getHeight());
        // Corners are always rounded to half the line height here; the library takes the radius
        // from setRoundRadius.
        canvas.drawRoundRect(mLineRect, mLineHeight / 2, mLineHeight / 2, mPaint);
    }
}
