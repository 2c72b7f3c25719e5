/*
 * Bottom dialog listing the user's cards. Tapping a row selects it, and pressing pay hands the
 * selected CardBean.DataBean to the CallBack. mPosition copies the selection the adapter keeps:
 * both are set together in the item click handler and reset together in setData.
 */
package cn.ralvefen.zhihuijianshenfang.mine.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.DialogUtil;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.bean.CardBean;
import cn.ralvefen.zhihuijianshenfang.mine.adapter.SelectMyCardAdapter;

import java.util.List;

public class SelectMyCardDiaolog extends Dialog {
    @BindView(R.id.cancel_tv)
    TextView mCancelTv;
    @BindView(R.id.pay_tv)
    TextView mPayTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private SelectMyCardAdapter mAdapter;
    private CallBack mCallBack;
    /**
     * Index of the chosen card. It starts at 0, so the first card is chosen unless another row is
     * tapped.
     */
    private int mPosition;

    public SelectMyCardDiaolog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        this.setContentView(R.layout.dialog_select_mycard);
        DialogUtil.setGravity(this,Gravity.BOTTOM);
        DialogUtil.adjustDialogLayout(this,true,false);
        ButterKnife.bind(this);
        // initRecyclerView uses the bound mRecyclerView, so it must run after ButterKnife.bind.
        initRecyclerView(context);
    }

    private void initRecyclerView(Context context) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mAdapter = new SelectMyCardAdapter(context);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // The index is stored here for the pay button and also given to the adapter, which
                // keeps its own copy of the selection.
                mPosition = position;
                mAdapter.setPosition(position);
            }
        });
    }

    /**
     * mPosition is reset here, so a new list starts from the first card.
     */
    public void setData(List<CardBean.DataBean> data) {
        mPosition = 0;
        mAdapter.setPosition(0);
        mAdapter.setNewData(data);
    }

    @OnClick({R.id.cancel_tv, R.id.pay_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.pay_tv:
                // Example: with an empty list, getItemCount is 0 and mPosition is 0, so pay breaks
                // out, leaves the dialog open and makes no callback. With 3 cards and mPosition 2,
                // the third card is fetched.
                if (mPosition >= mAdapter.getItemCount()) {
                    break;
                }
                CardBean.DataBean item = mAdapter.getItem(mPosition);
                // mCallBack is invoked without a null check, so setCallBack must be called before
                // pay is pressed.
                mCallBack.callBack(item);
                dismiss();
                break;
        }
    }

    public void setCallBack(CallBack callBack){
        mCallBack=callBack;
    }
    public interface  CallBack{
        void callBack(CardBean.DataBean item);
    }
}
