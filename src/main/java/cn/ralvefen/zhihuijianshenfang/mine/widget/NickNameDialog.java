/*
 * Centered dialog that reads a nickname from an EditText and passes it to a registered
 * onclickListener when the confirm button is pressed. The constructor sets the content view before
 * ButterKnife.bind, so the annotated fields and the click handler can find their views.
 */
package cn.ralvefen.zhihuijianshenfang.mine.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.utils.DialogUtil;
import cn.ralvefen.commonlibrary.utils.ToastUtil;
import cn.ralvefen.zhihuijianshenfang.R;

public class NickNameDialog extends Dialog {

    @BindView(R.id.et_nick_name)
    EditText mEtNickName;
    @BindView(R.id.btn_affirm)
    Button mBtnAffirm;
    private Context mContext;
    private onclickListener mOnClickListener;

    public NickNameDialog(@NonNull Context context) {
        this(context,0);
    }

    /**
     * The themeResId argument is not passed on, so every instance is styled with
     * R.style.CommonDialogStyle.
     */
    public NickNameDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.CommonDialogStyle);
        DialogUtil.setGravity(this,Gravity.CENTER);
        mContext = context;
        DialogUtil.adjustDialogLayout(this,false,false);
        setContentView(R.layout.dialog_nick_name);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.btn_affirm)
    public void onViewClicked() {
        // With no listener registered, the input is not checked and the dialog simply closes.
        if (mOnClickListener!=null){
            String is = mEtNickName.getText().toString().trim();
            // The input is trimmed first, so "   " counts as empty. In that case a toast asks for
            // a nickname and the early return keeps the dialog open.
            if (TextUtils.isEmpty(is)){
                ToastUtil.showOne(mContext,R.string.qingshurunicheng);
                return;
            }
            mOnClickListener.onClickAffirm(is);
        }
        dismiss();
    }

    public void setOnClickListener(onclickListener onClickListener){
        mOnClickListener = onClickListener;
    }

    public interface onclickListener{
        void onClickAffirm(String nickName);
    }
}
