/*
 * A comment-entry dialog with one text field and a send button that keeps the soft keyboard in
 * step with the dialog. show() hooks a layout listener and opens the keyboard 50 ms later. Sending
 * a non-empty trimmed text passes it to the OnTextSendListener, hides the keyboard and dismisses
 * 50 ms later. The dialog also closes when the input layout is tapped, or when the listener sees
 * the visible window bottom jump down, that is, the keyboard closing. Every dismiss clears the
 * typed text.
 */
package cn.ralvefen.zhihuijianshenfang.found.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvefen.commonlibrary.utils.DialogUtil;
import cn.ralvefen.commonlibrary.utils.ToastUtil;
import cn.ralvefen.zhihuijianshenfang.R;

public class InputMethodDialog extends Dialog {

    private final InputMethodManager mImm;
    private final Handler mHandler = new Handler();
    @BindView(R.id.et_comment)
    EditText mEtContent;

    @BindView(R.id.tv_send)
    TextView mBtnSend;

    @BindView(R.id.input_layout)
    RelativeLayout mInputLayout;
    private ImeSizeListener mImeSizeListener;

    private OnTextSendListener mOnTextSendListener;


    public InputMethodDialog(@NonNull Context context, String hintStr) {
        super(context, R.style.InputDialogStyle);
        mImm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // ADJUST_RESIZE makes the window shrink while the keyboard is up, which is what
        // ImeSizeListener measures. STATE_HIDDEN keeps the keyboard closed until show() opens it
        // explicitly.
        setSoftInputModeAdjustResize(true);
        setContentView(R.layout.dialog_send_comment);


        // 自适应屏幕宽高
        DialogUtil.adjustDialogLayout(this, true, true);

        // Binding must follow setContentView, because the views are looked up in the window's
        // decor view.
        ButterKnife.bind(this);
        mImeSizeListener = new ImeSizeListener();
        mInputLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mEtContent.setHint(hintStr);
        mBtnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msg = mEtContent.getText().toString().trim();
                if (!TextUtils.isEmpty(msg)) {
                    if (mOnTextSendListener != null) {
                        mOnTextSendListener.onTextSend(msg);
                    }
                    delayDismiss();
                } else {
                    ToastUtil.showOne(getContext(), "请输入评论内容");
                }

            }
        });
    }

    public void setOnTextSendListener(OnTextSendListener onTextSendListener) {
        mOnTextSendListener = onTextSendListener;
    }

    @Override
    public void show() {
        // Resetting to 0 makes the first layout pass after showing record only a baseline, instead
        // of comparing against a bottom left over from the previous showing.
        mImeSizeListener.mPrevBottom = 0;
        mInputLayout.getViewTreeObserver().addOnGlobalLayoutListener(mImeSizeListener);
        super.show();

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mImm.showSoftInput(mEtContent, 0);
            }
        }, 50);
    }

    @Override
    public void dismiss() {
        mEtContent.setText(null);
        super.dismiss();
    }

    public void delayDismiss() {
        // hideSoftInputFromWindow needs the window token of mEtContent, which belongs to this
        // dialog's window, so the keyboard is hidden before the dismissal that is posted 50 ms
        // later.
        hideInputMethod();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 50);
    }

    private void hideInputMethod() {
        mImm.hideSoftInputFromWindow(mEtContent.getWindowToken(), 0);
    }

    private void setSoftInputModeAdjustResize(boolean adjust) {
        if (adjust) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
    }

    // 软键盘收起（可见区域底部明显变大）时关闭对话框
    private class ImeSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * maxSize is the largest visible-frame bottom seen so far and is never reset; mPrevBottom
         * is the bottom from the previous layout pass.
         */
        int maxSize;
        int mPrevBottom = 0;

        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int currentBottom = rect.bottom;
            maxSize = maxSize > currentBottom ? maxSize : currentBottom;
            // Only a growing bottom counts, and only if it grows by more than a quarter of
            // maxSize. Example: maxSize 1920 and a previous bottom of 1100 with the keyboard up,
            // then a current bottom of 1920: the diff of 820 exceeds 480, so the dialog dismisses,
            // while a 100-pixel change is ignored.
            if (mPrevBottom != 0 && currentBottom > mPrevBottom) {
                int diff = Math.abs(mPrevBottom - currentBottom);
                if (diff > (maxSize * 0.25f)) {
                    dismiss();
                }
            }
            mPrevBottom = currentBottom;
        }
    }

    public interface OnTextSendListener {
        void onTextSend(String msg);
    }
}
