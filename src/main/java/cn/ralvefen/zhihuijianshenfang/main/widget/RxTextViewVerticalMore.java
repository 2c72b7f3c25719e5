/*
 * A ViewFlipper that cycles through a list of views. Each view slides up out of sight while the
 * next slides up from below. setViews replaces the list and starts the timer only when there is
 * more than one view.
 */
package cn.ralvefen.zhihuijianshenfang.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 竖直滚动的资讯条：轮流显示传入的各个 View，每隔几秒自下而上换一条。
 */
public class RxTextViewVerticalMore extends ViewFlipper {

    private static final int INTERVAL = 3000;//每条停留的毫秒数
    private static final int ANIM_DURATION = 500;//换条动画的毫秒数

    public RxTextViewVerticalMore(Context context) {
        this(context, null);
    }

    public RxTextViewVerticalMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // The incoming view moves from one own height below (1f) into place, and the outgoing view
        // from its place to one height above (-1f), so both move upward together.
        setInAnimation(createAnimation(1f, 0f));
        setOutAnimation(createAnimation(0f, -1f));
    }

    private Animation createAnimation(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    /**
     * 换上新的一组 View，从第一条开始；多于一条时自动滚动
     */
    public void setViews(List<View> views) {
        // Stopping and clearing first means a null or empty list leaves the flipper blank and
        // idle.
        stopFlipping();
        removeAllViews();
        if (views == null || views.isEmpty()) {
            return;
        }
        for (View view : views) {
            addView(view);
        }
        // A single view stays in place with no timer running.
        if (views.size() > 1) {
            startFlipping();
        }
    }
}
