/*
 * Shows the circular avatars of the users attached to a dynamic item, at most five of them, using
 * the item_member row layout. Because getItemCount caps the count, onBindViewHolder is only asked
 * for the first five positions of the data.
 */
package cn.ralvefen.zhihuijianshenfang.found.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.found.bean.DYbean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class AssMAdapter extends BaseRecyclerAdapter<DYbean.DataBean.DynamicInfoBean.DzUsersBean> {

    private Context mContext;


    public AssMAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_member;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        DYbean.DataBean.DynamicInfoBean.DzUsersBean item = getItem(position);
        ImageView mIvImg = holder.getImage(R.id.iv_img);
        // CircleCrop crops each avatar to a circle, and the ALL disk strategy caches both the
        // source image and the transformed one.
        Glide.with(mContext).load(item.headImgUrl).apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CircleCrop())).into(mIvImg);
    }

    @Override
    public int getItemCount() {

        List<DYbean.DataBean.DynamicInfoBean.DzUsersBean> data = getData();
        // Caps the visible rows at five: 8 users give 5 rows, and 3 users give 3.
        if (data.size()<=5){
            return data.size();
        }else return 5;

    }

}
