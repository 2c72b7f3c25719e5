/*
 * Lists comments with the commenter's circular avatar, nickname, text and date, and reports avatar
 * taps to an optional CallBack by row position. If no callback is registered, avatar taps do
 * nothing.
 */
package cn.ralvefen.zhihuijianshenfang.found.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.found.bean.CommentBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class CommentAdapter extends BaseRecyclerAdapter<CommentBean.DataBean.ListBean> {

    private Context mContext;
    private CommentAdapter.CallBack mCallBack;

    public CommentAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_comment;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        CommentBean.DataBean.ListBean item = getItem(position);
        ImageView mIvImg = holder.getImage(R.id.iv_img);
        TextView mTvName = holder.getText(R.id.tv_name);
        TextView mTvText = holder.getText(R.id.tv_text);
        TextView mTvTime = holder.getText(R.id.tv_time);

        Glide.with(mContext).load(item.headImgUrl).apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CircleCrop())).into(mIvImg);
        mTvName.setText(item.nickname);
        mTvText.setText(item.evContent);
        mTvTime.setText(item.evaluatDate);

        // Reports the position the row had when it was bound; the host uses it as an index into
        // the comment data.
        mIvImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallBack != null) {
                    mCallBack.click(position);
                }
            }
        });
    }

    public interface CallBack {
        public void click(int mPostion);
    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

}
