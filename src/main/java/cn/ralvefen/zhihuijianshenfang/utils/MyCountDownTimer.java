/*
 * A countdown on a TextView for getting a verification code. The timer starts itself in the
 * constructor; each tick shows the remaining whole seconds in red and disables clicks, and
 * finishing restores the prompt text and re-enables clicks.
 */
package cn.ralvefen.zhihuijianshenfang.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.widget.TextView;

//获取验证码倒计时
public class MyCountDownTimer extends CountDownTimer {
    private TextView mTextView;

    public MyCountDownTimer(TextView textView,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView=textView;
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Division truncates, so 59,980 ms left shows as 59.
        mTextView.setText(String.valueOf(millisUntilFinished/1000));
        mTextView.setGravity(Gravity.CENTER);
        // The text is rebuilt as a spannable so the whole string is coloured red.
        SpannableString spannableString=new SpannableString(mTextView.getText().toString());
        ForegroundColorSpan span=new ForegroundColorSpan(Color.RED);
        spannableString.setSpan(span,0,spannableString.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        mTextView.setText("获取验证码");
        mTextView.setClickable(true);
    }
}
