/*
 * Base for two-button confirm dialogs: a subclass supplies the message and the actions for cancel
 * and confirm, and each button runs its action and then dismisses the dialog.
 */
package cn.ralvefen.zhihuijianshenfang.publicview;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.zhihuijianshenfang.R;

public abstract class PublicDialog extends Dialog {
    private TextView mMessage;
    private TextView mCancel;
    private TextView mSure;

    public PublicDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_public);
        // initView runs inside this constructor, so setMessage is called before a subclass
        // constructor body has run and can only use state that exists at that point.
        initView();
    }

    private void initView() {
        mMessage = findViewById(R.id.message);
        mCancel = findViewById(R.id.cancel);
        mSure = findViewById(R.id.sure);

        mMessage.setText(setMessage());

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCancel();
                dismiss();
            }
        });

        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSure();
                dismiss();
            }
        });

    }

    protected abstract void setSure();

    protected abstract void setCancel();

    protected abstract String setMessage();

    /**
     * Usable once construction is done; it replaces the confirm button's label from the layout.
     */
    public void setSureText(String content){
        mSure.setText(content);
    }
}
