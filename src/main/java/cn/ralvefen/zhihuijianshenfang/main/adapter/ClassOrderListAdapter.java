/*
 * Lists class orders. Each row shows the order time, a coloured status label, the class image, the
 * title, the amount paid and up to two action buttons. The status code sets the label here and,
 * through setButton, decides which buttons show and what they say; for paid orders an mType of 1
 * also hides the review button. onBindViewHolder first stores the row's two button views in
 * fields, and then setButton and setListener act on those fields, so both calls must come after
 * that assignment within the same bind. Button taps and row taps all go to one
 * OnClickTypeListener, and each handler first checks that it has been set.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.mine.bean.MyClassOrderBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

public class ClassOrderListAdapter extends BaseRecyclerAdapter<MyClassOrderBean.DataBean.ListBean> {
    /**
     * Fixed for the adapter's lifetime when it is constructed. Only the value 1 is tested, in
     * setButton.
     */
    private final int mType;
    private Context mContext;
    /**
     * These hold the buttons of the row bound most recently and are overwritten on every bind.
     */
    private TextView mTvCancel;
    private TextView mTvPayAppraise;

    private OnClickTypeListener mListener;

    public ClassOrderListAdapter(Context context, int type) {
        mContext = context;
        mType = type;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_order_class;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        MyClassOrderBean.DataBean.ListBean item = getItem(position);

        TextView time = holder.getText(R.id.tv_time);
        TextView type = holder.getText(R.id.tv_type);
        ImageView avatar = holder.getImage(R.id.iv_avatar);
        TextView tvTitle = holder.getText(R.id.tv_title);
        TextView tvPrice = holder.getText(R.id.tv_price);
        mTvCancel = holder.getText(R.id.tv_cancel);
        mTvPayAppraise = holder.getText(R.id.tv_pay_appraise);


        time.setText(item.createdDate);//下单时间
        // Status codes 0 to 3 map to unpaid, paid, cancelled and reviewed. Any other code leaves
        // the label with whatever text and colour the recycled view last had.
        switch (item.status) {
            case 0:  // 未付款
                type.setText("待付款");
                type.setTextColor(ResUtil.getColor(R.color.color_ef611e));
                break;
            case 1:  // 已付款
                type.setText("已支付");
                type.setTextColor(ResUtil.getColor(R.color.color_4FD79F));
                break;
            case 2:    // 已取消
                type.setText("已取消");
                type.setTextColor(ResUtil.getColor(R.color.color_999));
                break;
            case 3:   // 已评论
                type.setText("已评论");
                type.setTextColor(ResUtil.getColor(R.color.color_999));
                break;
            default:
                break;
        }

        // This must come after the two button fields are assigned above, because it works on them.
        setButton(item.status);

        tvTitle.setText(item.className);
        tvPrice.setText("￥" + item.paySum);

        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_default)
                .transform(new CenterCrop());

        Glide.with(mContext).load(item.firstImgUrl).apply(requestOptions).into(avatar);

        // Attaches this item's handlers to the buttons of the same row, which are still held in
        // the fields.
        setListener(item);

        // Row taps are passed on only when a listener has been set.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, CommonHolder holder, int position) {
                if (mListener != null) {
                    mListener.onItemClick(parent, holder, position);
                }
            }
        });

    }

    /**
     * Both buttons are made visible first so that a recycled row does not keep a hidden button;
     * each status then hides or relabels them. For example, status 1 with mType 2 hides the cancel
     * button and labels the other "评价", while status 1 with mType 1 hides both. An unknown status
     * leaves both buttons visible with their old text.
     */
    private void setButton(int state) {
        mTvPayAppraise.setVisibility(View.VISIBLE);
        mTvCancel.setVisibility(View.VISIBLE);
        switch (state) {
            case 0:  //未支付
                mTvCancel.setText("取消");
                mTvPayAppraise.setText("付款");
                break;
            case 1:  //已支付
                mTvCancel.setVisibility(View.GONE);
                if (mType==1){
                    mTvPayAppraise.setVisibility(View.GONE);
                }else {
                    mTvPayAppraise.setText("评价");
                }
                break;
            case 2:   // 已取消
                mTvCancel.setVisibility(View.GONE);
                mTvPayAppraise.setVisibility(View.GONE);
                break;
            case 3:  //已评论
                mTvCancel.setVisibility(View.GONE);
                mTvPayAppraise.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void setListener(MyClassOrderBean.DataBean.ListBean item) {
        //取消点击
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickCancel(item);
                }
            }
        });

        //付款或者评价
        mTvPayAppraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setButton hides this button for statuses 2 and 3, so a tap can only come from
                // status 0, status 1 or an unknown code. Status 0 gives 1 (pay), status 1 gives 2
                // (review), and an unknown code keeps the default of 1.
                int type = 1;
                if (item.status == 0) {//付款
                    type = 1;
                } else if (item.status == 1) {//评价
                    type = 2;
                }
                if (mListener != null) {
                    mListener.onClickPayAppraise(type, item);
                }
            }
        });

    }


    /**
     * A replaced listener takes effect on the next tap, because every handler reads mListener when
     * it is tapped instead of capturing it earlier.
     */
    public void setOnClickTypeListener(OnClickTypeListener listener) {
        mListener = listener;
    }

    /**
     * onClickPayAppraise receives 1 for pay and 2 for review, as worked out in setListener.
     */
    public interface OnClickTypeListener {
        void onClickCancel(MyClassOrderBean.DataBean.ListBean item);

        void onClickPayAppraise(int type, MyClassOrderBean.DataBean.ListBean item);

        void onItemClick(ViewGroup parent, CommonHolder holder, int position);
    }
}
