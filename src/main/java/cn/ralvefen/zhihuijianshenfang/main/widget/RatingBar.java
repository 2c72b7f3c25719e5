/*
 * Draws five stars and fills them from mStar, which may be fractional, by clipping the filled
 * paint to part of a star. When the view is clickable, touches set a whole-star rating. The star
 * size is the view's height minus vertical padding, and onMeasure derives the width from it.
 * onDraw and onTouchEvent share the same geometry through getStarSize and mStarPadding, so a touch
 * maps to the star drawn under it.
 */
package cn.ralvefen.zhihuijianshenfang.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.ralvefen.zhihuijianshenfang.R;

/**
 * 五角星评分条：五颗星，亮的用主题橙色，其余为灰色，可显示半颗。
 * 设为 clickable 时可以点按或滑动打分（整颗星）。
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private final int mDefaultStarSize;
    private final int mStarPadding;
    private float mStar;//当前星数，0 到 5

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Default star height, used only when the parent leaves the height open in onMeasure.
        mDefaultStarSize = (int) (16 * density + 0.5f);
        mStarPadding = (int) (4 * density + 0.5f);
        mFillPaint.setColor(ContextCompat.getColor(context, R.color.color_EF611E));
        mEmptyPaint.setColor(ContextCompat.getColor(context, R.color.color_cccccc));
    }

    /**
     * 设置星数，超出 0 到 5 的按边界算
     */
    public void setStar(float star) {
        // Values are clamped, so setStar(7) stores 5 and setStar(-1) stores 0.
        mStar = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    /**
     * 当前星数占满分的比例，0 到 1；乘以 5 即星数
     */
    public float getProgress() {
        return mStar / STAR_COUNT;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is resolved first because the star size comes from it. The width then fits five
        // stars and four gaps: with 16dp stars and 4dp gaps that is 96dp plus horizontal padding.
        int height = resolveSize(mDefaultStarSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int starSize = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int width = resolveSize(starSize * STAR_COUNT + mStarPadding * (STAR_COUNT - 1)
                + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private int getStarSize() {
        return Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = getStarSize();
        // Padding can take up the whole height, which leaves nothing to draw.
        if (size == 0) {
            return;
        }
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + mStarPadding);
            buildStar(left, getPaddingTop(), size);
            // Every star is drawn grey in full first, so the filled part only has to be painted
            // over it.
            canvas.drawPath(mStarPath, mEmptyPaint);
            // Fill fraction for star i. With mStar 3.5, stars 0 to 2 get 1, star 3 gets 0.5 and
            // star 4 gets 0.
            float part = Math.max(0, Math.min(1, mStar - i));
            if (part > 0) {
                canvas.save();
                // The clip keeps only the left part of the star's square, which gives a half star
                // at 0.5. save/restore keeps the clip from reaching the next star.
                canvas.clipRect(left, getPaddingTop(), left + size * part, getPaddingTop() + size);
                canvas.drawPath(mStarPath, mFillPaint);
                canvas.restore();
            }
        }
    }

    /**
     * 以 (left, top) 为左上角、边长 size 的正方形内的五角星
     */
    private void buildStar(float left, float top, int size) {
        mStarPath.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float outer = size / 2f;
        // The inner radius is 0.4 of the outer radius and sets how deep the notches between points
        // are.
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten points 36° apart alternate between the outer and inner radius. Starting at -90°
            // puts the first point straight up.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A bar that is display-only or disabled falls back to the default View touch handling.
        if (!isClickable() || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int size = getStarSize();
                if (size > 0) {
                    // 触点落在第几颗星（含星间距）就打几分，最少一颗
                    float x = event.getX() - getPaddingLeft();
                    // Example with 32px stars and 8px gaps: x = 50 gives 50/40 = 1, so 2 stars. x
                    // = -50 gives -1 + 1 = 0, which is raised to 1. Any x past the last star is
                    // clamped to 5 by setStar.
                    int star = (int) (x / (size + mStarPadding)) + 1;
                    setStar(star < 1 ? 1 : star);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The click is reported only on release, so each gesture gives click listeners
                    // one click.
                    performClick();
                }
                // Returning true on DOWN is what keeps the MOVE and UP events coming to this view.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
