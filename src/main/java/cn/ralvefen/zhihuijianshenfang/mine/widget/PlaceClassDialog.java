/*
 * Bottom-anchored dialog that lists PcStoreAdInfoBean.DataBean items in a RecyclerView and, on
 * confirm, reports the adapter's selected item to an OnClickListener. The constructor sets the
 * layout and binds the views. It then builds the list, its empty view and a TwinklingRefreshLayout
 * whose refresh and load-more callbacks both go through getData. Items arrive from outside through
 * setNewData. getData only moves the page counter and closes the refresh header or load-more
 * footer.
 */
package cn.ralvefen.zhihuijianshenfang.mine.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.utils.DialogUtil;
import cn.ralvefen.commonlibrary.utils.ToastUtil;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.mine.adapter.PlaceClassAdapter;
import cn.ralvefen.zhihuijianshenfang.mine.bean.PcStoreAdInfoBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.PlaceClassBean;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

public class PlaceClassDialog extends Dialog {


    @BindView(R.id.iv_btn_cancel)
    ImageButton mIvBtnCancel;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.rv_my_equipment)
    RecyclerView mRvMyEquipment;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;
    private Context mContext;
    private PlaceClassAdapter mAdapter;
    private OnClickListener mOnClickListener;
    /**
     * getData reads this list to decide whether another page exists. A null or empty list is
     * treated as having no data.
     */
    private ArrayList<PlaceClassBean> mBeans;
    /**
     * Page counter. onRefresh resets it to 1, and getData adds one whenever mBeans holds items.
     */
    private int page;

    public PlaceClassDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * The themeResId argument is not passed on, so every instance is styled with
     * R.style.CommonDialogStyle.
     */
    public PlaceClassDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
        DialogUtil.setGravity(this, Gravity.BOTTOM);
        DialogUtil.adjustDialogLayout(this, true, false);
        setContentView(R.layout.dialog_place_class);
        ButterKnife.bind(this);
        // initRecyclerView uses the bound mRvMyEquipment, mEmptyView and mRefresh, so it must run
        // after ButterKnife.bind.
        initRecyclerView();
    }

    public void setNewData(List<PcStoreAdInfoBean.DataBean> data) {
        mAdapter.setNewData(data);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRvMyEquipment.setLayoutManager(manager);
        mAdapter = new PlaceClassAdapter();
        mRvMyEquipment.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRvMyEquipment,mEmptyView);
        initRefresh();
    }

    private void initRefresh() {
        ProgressLayout mProgressLayout = new ProgressLayout(mContext);
        //设置主题颜色
        mProgressLayout.setColorSchemeResources(R.color.color_EF611E);
        mRefresh.setHeaderView(mProgressLayout);
        mRefresh.setFloatRefresh(true);
        mRefresh.setEnableOverScroll(false);
        // Both the pull-down refresh gesture and the load-more gesture are switched off here.
        mRefresh.setEnableRefresh(false);
        mRefresh.setEnableLoadmore(false);
        mRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                //刷新
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                //加载更多
                getData();
            }
        });
        //刚进来显示加载
        mRefresh.startRefresh();
    }

    private void getData() {
        // First-page branch. If mBeans holds 3 items, page goes from 1 to 2 and the header closes.
        // If mBeans is null or empty, page stays 1 and only the header closes.
        if (page == 1) {
            if ((mBeans != null) && (mBeans.size() != 0)) {
                page++;
            }
            mRefresh.finishRefreshing();
        } else {
            if ((mBeans != null) && (mBeans.size() != 0)) {
                page++;
            } else {
                ToastUtil.showOne(mContext, mContext.getResources().getString(R.string.meiyougengduoshuju));
            }
            mRefresh.finishLoadmore();
        }

    }

    @OnClick({R.id.iv_btn_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The adapter's selected position is passed straight to getItem. The dialog closes
                // after confirm whether or not a listener is registered.
                int selectedPosition = mAdapter.getSelectedPosition();
                PcStoreAdInfoBean.DataBean item = mAdapter.getItem(selectedPosition);
                if (mOnClickListener!=null){
                    mOnClickListener.confirm(item);
                }
                dismiss();
                break;
        }
    }

    public void setOnClickListener(OnClickListener onClickListener){
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void confirm(PcStoreAdInfoBean.DataBean position);
    }
}
