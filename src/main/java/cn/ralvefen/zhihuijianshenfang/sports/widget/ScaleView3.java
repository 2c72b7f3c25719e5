/*
 * Draws a horizontal gauge. It paints a dark band, 76 tick marks and, when the value is non-zero,
 * a green bar that starts at the left edge and ends in a half-circle cap, with a bitmap label
 * above the cap showing the value. onMeasure builds the tick x positions that onDraw reads, so the
 * view must be measured before it draws. setViewData stores the value and two bounds, then
 * invalidates the view, and onDraw picks the cap position from the range the value falls in.
 */
package cn.ralvefen.zhihuijianshenfang.sports.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import cn.ralvefen.zhihuijianshenfang.R;

import java.util.ArrayList;

//自定义表盘
public class ScaleView3 extends View {
    /**
     * maxX is the half-height of the background band and the y where ticks start; minX is the
     * half-height of the bar, the radius of its cap, and the start of the two taller ticks.
     */
    private int maxX = 55;
    private int minX = 35;
    private int mWidth;
    private int mHeight;
    private Paint mPaint;
    private float mLineX;
    private ArrayList<Float> mList;
    private float mValue;
    private float mStandardLift;
    private float mStandardRight;
    private int moveX;
    private int imgX;

    public ScaleView3(Context context) {
        super(context);
        initPaint();
    }

    public ScaleView3(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setStrokeWidth(4);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        // The width is split into 75 equal gaps, which gives 76 ticks from x=0 to x=mWidth; for a
        // width of 750, ticks fall every 10 px and tick 25 sits at 250.
        mLineX = mWidth / 75f;
        mList = new ArrayList<>();
        for (int i = 0; i <= 75; i++) {
            mList.add(mLineX * i);
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The origin moves to the vertical centre, so negative y values draw above the middle of
        // the view.
        canvas.translate(0, mHeight / 2);
        mPaint.setColor(getResources().getColor(R.color.color_101421));
        canvas.drawRect(new Rect(0, -maxX, mWidth, maxX), mPaint);
        mPaint.setColor(getResources().getColor(R.color.color_35346A));
        for (int i = 0; i < mList.size(); i++) {
            // Ticks 25 and 50 split the scale into thirds and start at minX, so they reach higher;
            // other multiples of 5 run from maxX to 100, and the rest stop at 85.
            if (i % 5 == 0 && i != 25 && i != 50) {
                canvas.drawLine(mList.get(i), maxX, mList.get(i), 100f, mPaint);
            } else if (i == 25 || i == 50) {
                canvas.drawLine(mList.get(i), minX, mList.get(i), 100f, mPaint);
            } else {
                canvas.drawLine(mList.get(i), maxX, mList.get(i), 85f, mPaint);

            }
        }

        mPaint.setColor(getResources().getColor(R.color.color_999));
        mPaint.setTextSize(30);
        // section is the width of the normal range and is the unit used to place the value on each
        // third.
        float section = mStandardRight - mStandardLift;

        int proColor = getResources().getColor(R.color.color_39B684);
        Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_lvkuang)).getBitmap();


        // Below the left bound, v maps [left-section, left) onto 0..1 across the first third. With
        // left 18.5, right 24, value 15.75 and width 750: v=(15.75-13)/5.5=0.5, so 250*0.5-70=55,
        // and the cap's right edge lands at 125.
        if (mValue < mStandardLift) {
            float v = (mValue - (mStandardLift - section)) / section;

            moveX = (int) (mList.get(25) * v) - 2 * minX;
            if (moveX > 0) {
                // The label is clamped to x=0 so it never starts left of the view.
                imgX = moveX;
            } else {
                imgX = 0;
            }
            Log.i("lxk", "moveX1  : " + moveX + " mWidth:" + mWidth + " section: " + section + "v" + v);
        } else if (mValue >= mStandardLift && mValue < mStandardRight) {
            // v equals right+section, the top of the scale, and the value is scaled from zero.
            // With left 18.5, right 24 and width 750, a value of 22 gives 22/29.5*750=559, and
            // moveX=559-70=489.
            float v = section * 3 + mStandardLift - section;
            moveX = (int) (mValue / v * mWidth) - 2 * minX;
            imgX = moveX;
        } else if (mValue >= mStandardRight && mValue <= mStandardRight + section) {
            float v = section * 3 + mStandardLift - section;
            moveX = (int) (mValue / v * mWidth) - 2 * minX;
            imgX = moveX;
            // Near the right edge the label moves 45 px left so it stays inside the view.
            if (moveX >= mWidth - maxX * 2) {
                imgX = moveX - 45;
            }
        } else if (mValue > mStandardRight + section) {
            // Past the top of the scale, the marker sits at the right edge of the view and the
            // label is shifted 65 px left of it.
            moveX = mWidth - 2 * minX;
            imgX = moveX - 65;

        }

        // A value of exactly 0 means nothing is drawn beyond the empty scale.
        if (mValue != 0) {
            mPaint.setColor(proColor);
            // The arc sweeps from -90 to 90 degrees inside a 2*minX square, which makes a
            // right-facing half-circle, and the rectangle runs up to its centre at moveX+minX so
            // the two meet.
            canvas.drawArc(new RectF(moveX, -minX, moveX + 2 * minX, minX), -90, 180, true, mPaint);
            canvas.drawRect(new Rect(0, -minX, moveX + minX, minX), mPaint);
            // The bitmap is scaled into a 130x95 box above the bar, and the value text is drawn
            // inside it.
            canvas.drawBitmap(bitmap, null, new RectF(imgX, -150, imgX + 130, -55), null);
            mPaint.setColor(getResources().getColor(R.color.color_999));
            canvas.drawText(mValue + "", imgX + 15, -100, mPaint);

        }
    }

    /**
     * The three values can be set in any order; each call replaces all three and triggers a
     * redraw.
     */
    public void setViewData(float value, float standardLift, float standardRight) {
        this.mValue = value;
        this.mStandardLift = standardLift;
        this.mStandardRight = standardRight;
        invalidate();
    }
}
