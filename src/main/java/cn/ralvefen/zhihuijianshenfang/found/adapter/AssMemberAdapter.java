/*
 * Displays up to five group members as circular avatars in the shared item_member layout, using
 * the same five-row cap as the dynamic-users adapter but fed by group member data. Members beyond
 * the fifth stay in the data but are never bound.
 */
package cn.ralvefen.zhihuijianshenfang.found.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.found.bean.AssDeBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class AssMemberAdapter extends BaseRecyclerAdapter<AssDeBean.DataBean.GroupMembersBean> {

    private Context mContext;

    public AssMemberAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_member;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        AssDeBean.DataBean.GroupMembersBean item = getItem(position);
        ImageView mIvImg = holder.getImage(R.id.iv_img);

        // Each avatar is cropped to a circle and cached on disk in both its original and its
        // transformed form.
        Glide.with(mContext).load(item.headImgUrl).apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CircleCrop())).into(mIvImg);
    }

    @Override
    public int getItemCount() {

        List<AssDeBean.DataBean.GroupMembersBean> data = getData();
        // Example: 12 members show 5 avatars, and an empty list shows none.
        if (data.size()<=5){
            return data.size();
        }else return 5;

    }

}
