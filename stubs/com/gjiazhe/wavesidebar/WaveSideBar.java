// Stand-in for WaveSideBar of the com.gjiazhe:wavesidebar library (not served by the registry):
// a column of index letters; touching or sliding over it selects the letter under the finger,
// draws it highlighted and calls the listener once per newly selected letter.
package com.gjiazhe.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Splits the height into equal rows for the letters and centres them vertically. On touch, the
 * finger's y picks a row, that row is drawn highlighted, and the listener hears of each change of
 * row.
 */
public class WaveSideBar extends View {
    private static final int TEXT_COLOR = 0xFF666666;
    private static final int SELECTED_COLOR = 0xFFFF6A00;
    private static final int TOUCH_BACKGROUND = 0x22000000;

    private String[] mIndexItems = new String[0];
    private int mCurrentIndex = -1;
    private OnSelectIndexItemListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
    }

    public void setIndexItems(String... indexItems) {
        mIndexItems = indexItems != null ? indexItems : new String[0];
        mCurrentIndex = -1;
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        if (mIndexItems.length == 0) {
            return 0;
        }
        return Math.min((float) getHeight() / mIndexItems.length, mPaint.getTextSize() * 1.8f);
    }

    private float top() {
        return (getHeight() - itemHeight() * mIndexItems.length) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCurrentIndex >= 0) {
            canvas.drawColor(TOUCH_BACKGROUND);
        }
        float itemHeight = itemHeight();
        float top = top();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float baselineOffset = itemHeight / 2 - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < mIndexItems.length; i++) {
            boolean selected = i == mCurrentIndex;
            mPaint.setColor(selected ? SELECTED_COLOR : TEXT_COLOR);
            mPaint.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // Letters are drawn flat in their rows. The library's wave effect, which bulges the
            // letters near the finger outward, is left out here.
            canvas.drawText(mIndexItems[i], getWidth() / 2f, top + itemHeight * i + baselineOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIndexItems.length == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through: the touched letter is selected at once
            case MotionEvent.ACTION_MOVE:
                float itemHeight = itemHeight();
                int index = itemHeight > 0 ? (int) ((event.getY() - top()) / itemHeight) : 0;
                index = Math.max(0, Math.min(mIndexItems.length - 1, index));
                if (index != mCurrentIndex) {
                    mCurrentIndex = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.onSelectIndexItem(mIndexItems[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mCurrentIndex = -1;
                invalidate();
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }
}
