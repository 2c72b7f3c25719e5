package cn.ralvefen.commonlibrary.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.zhihuijianshenfang.R;

/**
 * The title bar on top of each screen: a "返回" button on the left, the title in the middle, and
 * on the right an icon and a text that take no room while empty. Layouts set them with the
 * tb_title, tb_showLeft, tb_rightIcon and tb_rightText attributes; screens reach the left and
 * right views through the public fields.
 */
public class TitleBar extends FrameLayout {

    public final View leftImage;
    public final ImageView rightImage;
    public final TextView rightText;
    private final TextView mTitleView;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_title_bar, this, true);
        if (getBackground() == null) {
            setBackgroundResource(R.color.common_titlebar_bg);
        }
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.common_titlebar_height));
        leftImage = findViewById(R.id.common_tb_left);
        mTitleView = findViewById(R.id.common_tb_title);
        rightImage = findViewById(R.id.common_tb_right_icon);
        rightText = findViewById(R.id.common_tb_right_text);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        mTitleView.setText(a.getText(R.styleable.TitleBar_tb_title));
        leftImage.setVisibility(a.getBoolean(R.styleable.TitleBar_tb_showLeft, true) ? VISIBLE : GONE);
        rightImage.setImageDrawable(a.getDrawable(R.styleable.TitleBar_tb_rightIcon));
        rightText.setText(a.getText(R.styleable.TitleBar_tb_rightText));
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMinimumHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    /**
     * The left button closes the activity.
     */
    public void leftExit(final Activity activity) {
        setLeftOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void setLeftOnClickListener(OnClickListener listener) {
        leftImage.setOnClickListener(listener);
    }

    /**
     * Listens to the right-hand icon and text alike.
     */
    public void setRightOnClickListener(OnClickListener listener) {
        rightImage.setOnClickListener(listener);
        rightText.setOnClickListener(listener);
    }
}
