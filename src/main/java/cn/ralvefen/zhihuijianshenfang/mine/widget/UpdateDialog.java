/*
 * Shows an update prompt built from an UpdateBean: a top image loaded with Glide, HTML content
 * shown in a WebView, and a single update button. The constructor sets the layout, binds the views
 * through ButterKnife and fills them at once, so the bean must be non-null when the dialog is
 * created. Pressing the button calls the listener registered through setOnClickUpdateListener and
 * then closes the dialog.
 */
package cn.ralvefen.zhihuijianshenfang.mine.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.mine.bean.UpdateBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

public class UpdateDialog extends Dialog {


    @BindView(R.id.iv_top)
    ImageView mIvTop;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.bt_update)
    Button mBtUpdate;
    private Context mContext;
    private OnClickUpdateListener mOnClickUpdateListener;

    public UpdateDialog(@NonNull Context context, UpdateBean mUpdateBean) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
        setContentView(R.layout.dialog_update);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // content that was just set.
        ButterKnife.bind(this);
        initData(mUpdateBean);
    }

    private void initData(UpdateBean mUpdateBean) {
        Glide.with(mContext)
                .load(mUpdateBean.getImage())
                .apply(new RequestOptions().transform(new CenterCrop()))
                .into(mIvTop);
        // The bean's content is rendered as an HTML document in UTF-8, not shown as plain text.
        mWebView.loadData(mUpdateBean.getContent(), "text/html", "utf-8");
    }


    @OnClick({R.id.bt_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_update:
                update();
                break;
            default:
                break;
        }
    }

    /**
     * With no listener registered the click does nothing and the dialog stays open.
     */
    private void update() {
        if (mOnClickUpdateListener != null) {
            mOnClickUpdateListener.onClickUpdate();
            dismiss();
        }
    }

    public interface OnClickUpdateListener {

        void onClickUpdate();
    }

    public void setOnClickUpdateListener(OnClickUpdateListener mOnClickUpdateListener) {
        this.mOnClickUpdateListener = mOnClickUpdateListener;
    }
}
