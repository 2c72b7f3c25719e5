/*
 * Shows one topic per list row, with its cover image, name, introduction and a follow toggle, and
 * passes taps on the toggle to a registered callback by row position. The host supplies data
 * through the base adapter and registers a CallBack with setCallBack. The adapter only reads
 * attentionStatus and never changes it, so the host must update the item and rebind to change the
 * toggle's look.
 */
package cn.ralvefen.zhihuijianshenfang.found.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.found.bean.AllTopicsBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class AllTopicsAdapter extends BaseRecyclerAdapter<AllTopicsBean.DataBean.ListBean> {

    private Context mContext;
    private AllTopicsAdapter.CallBack mCallBack;

    public AllTopicsAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_all_topics;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        AllTopicsBean.DataBean.ListBean item = getItem(position);
        ImageView mIvImg = holder.getImage(R.id.iv_img);
        TextView mTvTitle = holder.getText(R.id.tv_title);
        TextView mTvContent = holder.getText(R.id.tv_content);
        TextView mTvisattention = holder.getText(R.id.tv_isattention);

        Glide.with(mContext).load(item.firstImgUrl).apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)).into(mIvImg);
        mTvTitle.setText(item.topicName);
        mTvContent.setText(item.topicIntroduce);
        // Status 0 shows the unselected 关注 label and status 1 the selected 取消 label; any other
        // value leaves whatever the recycled row last showed.
        if (item.attentionStatus == 0) {
            mTvisattention.setSelected(false);
            mTvisattention.setText("关注");
        } else if (item.attentionStatus == 1) {
            mTvisattention.setSelected(true);
            mTvisattention.setText("取消");
        }
        // The position is the one the row had at bind time, and the callback uses it as an index
        // into the adapter data.
        mTvisattention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallBack.callBack(position);
            }
        });
    }

    public interface CallBack {
        public void callBack(int mPostion);
    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

}
