/*
 * Draws a horizontal gauge of 76 ticks split into three equal zones: below, within and above a
 * standard range. On top of it go a filled bar and an image marker showing the value. onMeasure
 * builds the tick positions from the measured width and onDraw reads them, so the view must be
 * measured before it draws. setViewData stores the value and both bounds and requests a redraw.
 * The zone the value falls in sets the bar's end, and only the within-range zone switches the bar
 * color and marker image.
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

public class ScaleView extends View {
    /**
     * Tick x positions, i * width / 75 for i from 0 to 75. For example, a width of 750 puts tick
     * 25 at 250 and tick 50 at 500.
     */
    private ArrayList<Float> mList;
    private int mHeight;
    private float mLineX;
    private int mWidth;
    private float mValue;
    private float mStandardLift;
    private float mStandardRight;
    private int moveX;
    private Paint mPaint;
    /**
     * 35 is the bar's half height and cap radius, and 55 is the background's half height; both are
     * also reused as pixel offsets for ticks and text.
     */
    private int minX = 35;
    private int maxX = 55;
    private int imgX;

    public ScaleView(Context context) {
        super(context);
        initPaint();
    }

    public ScaleView(Context context, @Nullable AttributeSet attrs) {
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
        mLineX = mWidth / 75f;
        mList = new ArrayList<>();
        for (int i = 0; i <= 75; i++) {
            mList.add(i * mLineX);
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /*-----------初始化画布----------*/
        canvas.translate(0, mHeight / 2);
        // After the translate, negative y is above the gauge's midline and positive y below it.
        mPaint.setColor(getResources().getColor(R.color.color_101421));
        canvas.drawRect(new Rect(0, -maxX, mWidth, maxX), mPaint);
        mPaint.setColor(getResources().getColor(R.color.color_35346A));
        for (int i = 0; i < mList.size(); i++) {
            // Multiples of five are long ticks from 55 to 100. The zone borders 25 and 50 start
            // higher, at 35, and the rest end early, at 85.
            if (i % 5 == 0 && (i != 25 && i != 50)) {
                canvas.drawLine(mList.get(i), maxX, mList.get(i), 100, mPaint);
            } else if (i == 25 || i == 50) {
                canvas.drawLine(mList.get(i), minX, mList.get(i), 100, mPaint);
            } else {
                canvas.drawLine(mList.get(i), maxX, mList.get(i), 85, mPaint);
            }
        }

        mPaint.setColor(getResources().getColor(R.color.color_999));
        mPaint.setTextSize(30);
        // Bound and zone labels appear only once a non-zero upper bound has been set.
        if (mStandardRight != 0) {
            canvas.drawText(mStandardLift + "", mList.get(25) - minX, 150, mPaint);
            canvas.drawText(mStandardRight + "", mList.get(50) - minX, 150, mPaint);
            canvas.drawText("低标准", mList.get(10) - minX, 200, mPaint);
            canvas.drawText("标准", mList.get(40) - minX, 200, mPaint);
            canvas.drawText("超标准", mList.get(65) - minX, 200, mPaint);
        }

        //初始化图片
        float section = mStandardRight - mStandardLift;
        int proColor = getResources().getColor(R.color.color_CE2C5A);
        Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_hkuang)).getBitmap();
        if (mValue < mStandardLift) {
            // Maps the zone below the range onto 0 up to tick 25. With left 20, right 30 and value
            // 15, this gives 0.5, half of tick 25's position. Subtracting 70 can leave moveX
            // negative, and then the marker is pinned at 0.
            float value = (mValue - (mStandardLift - section)) / section;
            Float data = (float) mList.get(25);
            moveX = (int) (data * value) - 2 * minX;
            if (moveX > 0) {
                imgX = moveX;
            } else {
                imgX = 0;
            }
        } else if (mValue >= mStandardLift && mValue < mStandardRight) {
            // Maps values from left to right onto tick 25 to tick 50. For example, with left 20,
            // right 30 and value 25, the result is 1.5 of tick 25's position.
            float value = 1 + (mValue - mStandardLift) / section;
            Float data = (float) mList.get(25);
            moveX = (int) (data * value) - 2 * minX;
            imgX = moveX;
            Log.i("scale_debug", "moveX1  : " + moveX + " mWidth:" + mWidth + " section: " + section + "v" + value);
            proColor = getResources().getColor(R.color.color_39B684);
            bitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_lvkuang)).getBitmap();
        } else if (mValue >= mStandardRight && mValue <= mStandardRight + section) {
            //不超过右边界
            float value = 2 + (mValue - mStandardRight) / section;
            // Maps the zone above the range onto tick 50 up to the full width. With left 20, right
            // 30 and value 35, the target is 2.5 times tick 25's position, five sixths of the
            // width. Within 110 px of the right edge, the marker shifts 45 px left.
            moveX = (int) (mList.get(25) * value) - 2 * minX;
            imgX = moveX;
            if (moveX >= (mWidth - 2 * maxX)) {
                imgX = moveX - 45;
            }
        } else if (mValue > mStandardRight + section) {
            // Beyond the top of the scale, the bar ends at the end of the gauge.
            moveX = mWidth - 2 * minX;
            imgX = moveX - 65;
        }

        // A value of zero draws no bar and no marker.
        if (mValue != 0) {
            mPaint.setColor(proColor);
            // The right half of a radius 35 circle centred at moveX + 35 caps the bar, so the bar
            // ends at moveX + 70. That is why every branch subtracts 2 * minX from the target
            // position.
            canvas.drawArc(new RectF(moveX, -minX, moveX + 2 * minX, minX), -90, 180, true, mPaint);
            canvas.drawRect(new Rect(0, -minX, moveX + minX, minX), mPaint);
            canvas.drawBitmap(bitmap, null, new RectF(imgX, -150, imgX + 130, -55), null);
            mPaint.setColor(getResources().getColor(R.color.color_999));
            canvas.drawText(mValue + "", imgX + minX, -100, mPaint);
        }
    }

    public void setViewData(float value, float standardLift, float standardRight) {
        this.mValue = value;
        this.mStandardLift = standardLift;
        this.mStandardRight = standardRight;
        invalidate();
    }


}
