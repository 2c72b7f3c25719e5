/*
 * Lists groups with a circular image, the group name and a follow toggle, and passes toggle taps
 * to a registered CallBack by row position. The host sets the data through the base adapter. It
 * must set the callback through setCallBack before the user can tap, because the click handler
 * calls it without a check. The adapter only reflects attentionStatus and leaves changing it to
 * the host.
 */
package cn.ralvefen.zhihuijianshenfang.found.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.found.bean.AssociationBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class AssociationAdapter extends BaseRecyclerAdapter<AssociationBean.DataBean.ListBean> {

    private Context mContext;
    private AssociationAdapter.CallBack mCallBack;

    public AssociationAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_association;
    }

    @Override
    public void onBindViewHolder(AssociationAdapter.CommonHolder holder, int position) {
        AssociationBean.DataBean.ListBean item = getItem(position);
        ImageView mIvImg = holder.getImage(R.id.iv_img);
        TextView mTvTitle = holder.getText(R.id.tv_title);
        TextView mTvIsattention = holder.getText(R.id.tv_isattention);

        Glide.with(mContext).load(item.groupImg).apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CircleCrop())).into(mIvImg);
        mTvTitle.setText(item.groupName);

        // Status 0 selects the 关注 state and status 1 the 取消 state; any other status keeps the
        // recycled row's previous look.
        if (item.attentionStatus == 0) {
            mTvIsattention.setSelected(false);
            mTvIsattention.setText("关注");
        } else if (item.attentionStatus == 1) {
            mTvIsattention.setSelected(true);
            mTvIsattention.setText("取消");
        }
        // Each bind sets a new listener that replaces the one the recycled view held, so a tap
        // reports the position of the row as it was last bound.
        mTvIsattention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallBack.callBack(position);
            }
        });
    }

    public interface CallBack {
        public void callBack(int mPostion);
    }

    public void setCallBack(AssociationAdapter.CallBack callBack) {
        this.mCallBack = callBack;
    }

}
