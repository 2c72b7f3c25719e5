/*
 * Stand-in for the WheelPicker library (not served): a vertical wheel of items (shown by their
 * toString). Dragging turns it and a tap on an outer row brings that row to the middle; when the
 * finger lifts on a new item the listener gets it. setData / setSelectedItemPosition change it
 * from code without calling the listener.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawing covers the rows within mVisibleItemCount / 2 + 1 of mSelected, spaced mItemHeight (2.2
 * times a fixed 16 sp text size) apart, in two fixed greys between two divider lines. A drag only
 * shifts them by mScrollOffset, clamped so neither end row passes the middle. On lift the offset
 * is rounded to whole rows and dropped at once, where the library's wheel flings and settles
 * through a scroller. Text size, colours and item height are fixed here, where the library reads
 * them from layout attributes.
 */
public class WheelPicker extends View {
    private static final int COLOR_NORMAL = 0xFF999999;
    private static final int COLOR_SELECTED = 0xFF333333;
    private static final int COLOR_DIVIDER = 0xFFE5E5E5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mItemHeight;
    private final int mTouchSlop;
    private List mData = new ArrayList();
    private int mSelected;
    private int mVisibleItemCount = 7;
    private float mDownY;
    private float mScrollOffset;
    private OnItemSelectedListener mListener;

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics());
        mPaint.setTextSize(textSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mItemHeight = (int) (textSize * 2.2f);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setData(List data) {
        mData = data != null ? data : new ArrayList();
        mSelected = Math.max(0, Math.min(mSelected, mData.size() - 1));
        mScrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public List getData() {
        return mData;
    }

    public void setSelectedItemPosition(int position) {
        mSelected = clamp(position);
        mScrollOffset = 0;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return mSelected;
    }

    public void setVisibleItemCount(int count) {
        mVisibleItemCount = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /** Moves to the item at position and tells the listener if that is a new item. */
    protected void selectItem(int position) {
        int target = clamp(position);
        if (target == mSelected || mData.isEmpty()) {
            return;
        }
        mSelected = target;
        invalidate();
        dispatchSelected();
    }

    /** Tells the listener which item is now in the middle. */
    protected void dispatchSelected() {
        if (mListener != null && !mData.isEmpty()) {
            mListener.onItemSelected(this, mData.get(mSelected), mSelected);
        }
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, mData.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (Object item : mData) {
            textWidth = Math.max(textWidth, mPaint.measureText(String.valueOf(item)));
        }
        int width = (int) textWidth + mItemHeight + getPaddingLeft() + getPaddingRight();
        int height = mItemHeight * mVisibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = centerY();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        mPaint.setColor(COLOR_DIVIDER);
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mPaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mPaint);
        float textOffset = (mPaint.descent() + mPaint.ascent()) / 2;
        int half = mVisibleItemCount / 2 + 1;
        int shift = Math.round(mScrollOffset / mItemHeight);
        for (int i = mSelected - shift - half; i <= mSelected - shift + half; i++) {
            if (i < 0 || i >= mData.size()) {
                continue;
            }
            float y = centerY + (i - mSelected) * mItemHeight + mScrollOffset;
            boolean middle = Math.abs(y - centerY) < mItemHeight / 2f;
            mPaint.setColor(middle ? COLOR_SELECTED : COLOR_NORMAL);
            canvas.drawText(String.valueOf(mData.get(i)), centerX, y - textOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mDownY = event.getY();
                mScrollOffset = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                float max = mSelected * mItemHeight;
                float min = -(mData.size() - 1 - mSelected) * mItemHeight;
                mScrollOffset = Math.max(min, Math.min(max, event.getY() - mDownY));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                int target;
                if (Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    target = mSelected + Math.round((event.getY() - centerY()) / mItemHeight);
                } else {
                    target = mSelected - Math.round(mScrollOffset / mItemHeight);
                }
                mScrollOffset = 0;
                invalidate();
                selectItem(target);
                return true;
            case MotionEvent.ACTION_CANCEL:
                mScrollOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
