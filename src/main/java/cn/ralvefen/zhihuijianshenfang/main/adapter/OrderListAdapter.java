/*
 * Shows a list of shop orders. Each row shows the order's status label and color, the total item
 * count and price, up to two action buttons, and a nested list of the order's goods.
 * onBindViewHolder stores the row's button and nested-list views in fields, then calls setButton,
 * setListener and initRecyclerView, which work on those fields. The fields therefore describe only
 * the row most recently bound. All clicks, on the row, on a goods line or on a button, are passed
 * to the one OnClickTypeListener set by the owner.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.mine.bean.ShopOrderBean;

public class OrderListAdapter extends BaseRecyclerAdapter<ShopOrderBean.DataBean.ListBean> {
    private int selectedPosition;
    private Context mContext;
    /**
     * These three view fields are overwritten on every bind. The helper methods read them right
     * after, so they must be assigned before the helpers are called.
     */
    private RecyclerView mRecyclerView;
    private boolean isFirst = true;
    private OnClickTypeListener mListener;
    private TextView mTvCancel;
    private TextView mTvPayAppraise;

    public OrderListAdapter(Context context) {
        selectedPosition = 0;
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_order;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ShopOrderBean.DataBean.ListBean item = getItem(position);
        TextView tv_time = holder.getText(R.id.tv_time);
        TextView tv_type = holder.getText(R.id.tv_type);
        mRecyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
        TextView tv_goodsCount = holder.getText(R.id.tv_goods_count);
        TextView tv_total_price = holder.getText(R.id.tv_total_price);
        // The cancel button is reused for cancel, receive and delete, depending on the status.
        mTvCancel = holder.getText(R.id.tv_cancel);
        mTvPayAppraise = holder.getText(R.id.tv_pay_appraise);

        tv_time.setText(item.createdDate);
        // Status codes: 0 awaiting payment, 1 awaiting shipment, 2 awaiting receipt (all three in
        // orange), 3 completed (green), 4 cancelled and 5 commented (both grey). Any other code
        // leaves the label text and color the recycled view already had.
        switch (item.status) {
            case 0:
                tv_type.setText("待付款");
                tv_type.setTextColor(ResUtil.getColor(R.color.color_ef611e));
                break;
            case 1:
                tv_type.setText("待发货");
                tv_type.setTextColor(ResUtil.getColor(R.color.color_ef611e));
                break;
            case 2:
                tv_type.setText("待收货");
                tv_type.setTextColor(ResUtil.getColor(R.color.color_ef611e));
                break;
            case 3:
                tv_type.setText("已完成");
                tv_type.setTextColor(ResUtil.getColor(R.color.color_4FD79F));
                break;
            case 4:
                tv_type.setText("已取消");
                tv_type.setTextColor(ResUtil.getColor(R.color.color_999));
                break;
            case 5:
                tv_type.setText("已评论");
                tv_type.setTextColor(ResUtil.getColor(R.color.color_999));
                break;

        }
        // setButton depends on mTvCancel and mTvPayAppraise, which were assigned just above.
        setButton(item.status);
        // The count is the sum of each goods line's quantity, not the number of lines. Lines with
        // quantities 2 and 3 give 5.
        int allnumber = 0;
        for (int i = 0; i < item.goodsInfo.size(); i++) {
            int goodsNum = item.goodsInfo.get(i).goodsNum;
            allnumber += goodsNum;
        }
        tv_goodsCount.setText(String.format(ResUtil.getString(R.string.gongduoshaojianshangpin), allnumber));
        // The total price already has the yuan sign attached before it is passed into the format
        // string.
        tv_total_price.setText(String.format(ResUtil.getString(R.string.heji2_), "￥" + item.totalPrice));
        setListener(item);
        initRecyclerView(item);


        // The adapter-wide item click listener is set again on every bind. It reports the clicked
        // row's order to the listener, if one is set.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup p, CommonHolder holder, int position) {
                if (mListener != null) {
                    mListener.onClickItem(getItem(position));
                }
            }
        });
    }

    /**
     * Both buttons are first made visible because a recycled row may have hidden them. Status 1
     * and 2 then hide the second button, and 4 and 5 hide both. A status outside 0 to 5 leaves
     * both visible with whatever text they last had.
     */
    private void setButton(int status) {
        mTvCancel.setVisibility(View.VISIBLE);
        mTvPayAppraise.setVisibility(View.VISIBLE);
        switch (status) {
            case 1:
                mTvCancel.setText("取消");
                mTvPayAppraise.setVisibility(View.GONE);
                break;
            case 2:
                mTvCancel.setText("收货");
                mTvPayAppraise.setVisibility(View.GONE);
                break;
            case 0:
                mTvCancel.setText("取消");
                mTvPayAppraise.setText("付款");
                break;
            case 3:
                mTvCancel.setText("删除");
                mTvPayAppraise.setText("评价");
                break;
            case 5:
                mTvCancel.setVisibility(View.GONE);
                mTvPayAppraise.setVisibility(View.GONE);
                break;
            case 4:
                mTvCancel.setVisibility(View.GONE);
                mTvPayAppraise.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * A fresh layout manager and goods adapter are attached on each bind, so the nested list
     * always shows only this order's goods.
     */
    private void initRecyclerView(ShopOrderBean.DataBean.ListBean item) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(mContext);
        mRecyclerView.setAdapter(orderGoodsAdapter);
        // Tapping any goods line reports the whole parent order, not the single goods entry, so
        // the tap acts like a tap on the order row.
        orderGoodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup p, CommonHolder holder, int position) {
                if (mListener != null) {
                    mListener.onClickItem(item);
                }
            }
        });
        orderGoodsAdapter.setNewData(item.goodsInfo);
    }

    /**
     * The click handlers capture this row's item, so each button reports the order it was bound
     * with, even though the fields themselves are later reused.
     */
    private void setListener(final ShopOrderBean.DataBean.ListBean item) {
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type mapping follows the codes listed on the listener interface. Status 0
                // gives 1 (cancel unpaid), 1 gives 2 (cancel unshipped), 2 gives 3 (confirm
                // receipt), and anything else falls back to 4 (delete), which covers completed
                // orders.
                int type = 4;
                if (item.status == 0) {
                    type = 1;
                } else if (item.status == 1) {
                    type = 2;
                } else if (item.status == 2) {
                    type = 3;
                }
                if (mListener != null) {
                    mListener.onClickCancel(type, item);
                }
            }
        });
        mTvPayAppraise.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Status 3 gives 2 (appraise). Every other status gives 1 (pay), but setButton
                // shows this button only for statuses 0 and 3, or for an unknown status.
                int type = 1;
                if (item.status == 0) {
                    type = 1;
                } else if (item.status == 3) {
                    type = 2;
                }
                if (mListener != null) {
                    mListener.onClickPayAppraise(type, item);
                }
            }
        });

    }


    /**
     * Without a listener, all button, row and goods clicks are silently ignored.
     */
    public void setOnClickTypeListener(OnClickTypeListener l) {
        mListener = l;
    }


    public interface OnClickTypeListener {
        //1 cancel unpaid; 2 cancel unshipped; 3 confirm receipt; 4 delete
        void onClickCancel(int t, ShopOrderBean.DataBean.ListBean item);

        //1 pay; 2 appraise
        void onClickPayAppraise(int t, ShopOrderBean.DataBean.ListBean item);

        void onClickItem(ShopOrderBean.DataBean.ListBean item);


    }
}
