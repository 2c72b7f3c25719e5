/*
 * Draws a two-zone gauge around a single bound: 91 ticks with the bound at tick 45, the middle,
 * plus a filled bar and an image marker showing the value. As in the three-zone gauge, onMeasure
 * builds the tick positions that onDraw needs, and setViewData stores the value and bound and
 * requests a redraw. Values below the bound get the other bar color and marker image. Values from
 * the bound up to twice the bound fill the rest of the width proportionally, and anything larger
 * fills the whole width.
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

public class ScaleView2 extends View {
    /**
     * Tick x positions, i * width / 90 for i from 0 to 90; tick 45 lies at the midpoint.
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
    private int minX = 35;
    private int maxX = 55;
    private int imgX;

    public ScaleView2(Context context) {
        super(context);
        initPaint();
    }

    public ScaleView2(Context context, @Nullable AttributeSet attrs) {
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
        mLineX = mWidth / 90f;
        mList = new ArrayList<>();
        for (int i = 0; i <= 90; i++) {
            mList.add(i * mLineX);
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /*-----------初始化画布----------*/
        canvas.translate(0, mHeight / 2);
        mPaint.setColor(getResources().getColor(R.color.color_101421));
        canvas.drawRect(new Rect(0, -maxX, mWidth, maxX), mPaint);
        mPaint.setColor(getResources().getColor(R.color.color_35346A));
        for (int i = 0; i < mList.size(); i++) {
            // Multiples of five are long ticks from 55 to 100, tick 45 starts higher at 35, and
            // the rest end early, at 85.
            if (i % 5 == 0 && i != 45) {
                canvas.drawLine(mList.get(i), maxX, mList.get(i), 100, mPaint);
            } else if (i == 45) {
                canvas.drawLine(mList.get(i), minX, mList.get(i), 100, mPaint);
            } else {
                canvas.drawLine(mList.get(i), maxX, mList.get(i), 85, mPaint);
            }
        }

        mPaint.setColor(getResources().getColor(R.color.color_999));
        mPaint.setTextSize(30);
        Log.i("scale_debug", "onDraw: " + mStandardRight);
        // Unlike the three-zone gauge, the bound and zone labels are drawn even while the bound is
        // still zero.
        canvas.drawText(mStandardLift + "", mList.get(45) - minX, 150, mPaint);
        canvas.drawText("标准", mList.get(25) - minX, 200, mPaint);
        canvas.drawText("超标准", mList.get(70) - minX, 200, mPaint);

        //初始化图片
        float section = mStandardLift;
        int proColor = getResources().getColor(R.color.color_CE2C5A);
        Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_hkuang)).getBitmap();
        // section equals the bound, so the middle zone runs from the bound to twice the bound.
        if (mValue < mStandardLift) {
            // Reduces to value / bound times tick 45's position. For example, bound 20 and value
            // 10 give half of it. imgX is held at zero when moveX is not positive.
            float value = (mValue - (mStandardLift - section)) / section;
            Float data = (float) mList.get(45);
            moveX = (int) (data * value) - 2 * minX;
            if (moveX > 0) {
                imgX = moveX;
            } else {
                imgX = 0;
            }
            proColor = getResources().getColor(R.color.color_39B684);
            bitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_lvkuang)).getBitmap();
        } else if (mValue >= mStandardLift && mValue < mStandardLift + section) {
            // Reduces to twice the bound. For example, bound 20 and value 30 give 0.75 of the
            // width. A value exactly twice the bound is handled by the next branch.
            float value = (mStandardLift + section - (mStandardLift - section));
            // Subtracting 2 * minX puts the end of the rounded cap, at moveX + 70, on the target
            // position. For example, width 900, bound 20 and value 30 give 675 - 70 = 605.
            moveX = (int) ((mValue / value) * mWidth) - 2 * minX;
            imgX = moveX;
            // Within 122 px of the right edge, the marker shifts 15 px left.
            if (moveX >= (mWidth - 2 * 61)) {
                imgX = moveX - 15;
            }
        } else if (mValue >= mStandardLift + section) {
            // At or above twice the bound, the bar's cap ends at the right edge and the marker
            // sits 65 px left of moveX.
            moveX = mWidth - 2 * minX;
            imgX = moveX - 65;
        }
        if (mValue != 0) {
            mPaint.setColor(proColor);
            canvas.drawArc(new RectF(moveX, -minX, moveX + 2 * minX, minX), -90, 180, true, mPaint);
            canvas.drawRect(new Rect(0, -minX, moveX + minX, minX), mPaint);
            canvas.drawBitmap(bitmap, null, new RectF(imgX, -150, imgX + 130, -55), null);
            mPaint.setColor(getResources().getColor(R.color.color_999));
            canvas.drawText(mValue + "", imgX + minX, -100, mPaint);
        }
    }

    /**
     * Only the value and the single bound are stored; zero for the value draws no bar or marker.
     */
    public void setViewData(float value, float standardLift) {
        this.mValue = value;
        this.mStandardLift = standardLift;
        invalidate();
    }


}
