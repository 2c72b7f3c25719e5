/*
 * Screen with a title bar whose left action exits, and one button. Tapping the button shows a
 * plain toast and then a success toast with an icon; the shown code performs no other action.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.utils.ToastUtil;

public class FaceActivity extends BaseActivity {

    @BindView(R.id.TitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.save_tv)
    TextView mSaveTv;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_face;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
    }

    private void initTitleBar() {
        mTitleBar.leftExit(this);
    }

    /**
     * Takes no parameter because save_tv is the only view bound to it.
     */
    @OnClick({R.id.save_tv})
    public void onClick() {
        showOneToast("开启人脸识别");
        ToastUtil.showToast(getActivity(), "认证成功!", R.mipmap.ic_succeed);
    }
}
