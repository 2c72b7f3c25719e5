package cn.ralvefen.zhihuijianshenfang.found.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.found.bean.StoresCommunityBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * 门店社区列表 （适配器）
 */
public class StoresCommunityAdapter extends BaseRecyclerAdapter<StoresCommunityBean.DataBean.ListBean> {
    private Context mContext;

    public StoresCommunityAdapter(Context context) {
        mContext=context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_stores_community;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        StoresCommunityBean.DataBean.ListBean bean=getItem(position);
        ImageView imageView=holder.getImage(R.id.iv_img);
        TextView name=holder.getText(R.id.tv_name);
        TextView hot=holder.getText(R.id.tv_hot);
        TextView member=holder.getText(R.id.tv_member);
        TextView content=holder.getText(R.id.tv_content);
        TextView distance=holder.getText(R.id.tv_distance);

        // Group images are loaded uncropped and cached on disk in both source and transformed
        // form.
        Glide.with(mContext).load(bean.groupImg).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);

        //门店名称
        name.setText(bean.groupName);

        //hot 热门
        if(!TextUtils.isEmpty(bean.rank)){
            // This branch sets the label VISIBLE again, so a holder hidden for an empty rank
            // shows it when rebound.
            hot.setVisibility(View.VISIBLE);
            hot.setText(bean.rank);
        }else {
            hot.setVisibility(View.GONE);
        }

        //member 成员人数
        member.setText(String.format(mContext.getResources().getString(R.string.chengyuan),""+bean.menberNum));

        //content 动态
        content.setText(String.format(mContext.getResources().getString(R.string.dongtai),""+bean.dynamicNum));

        //distance 距离
        if(!TextUtils.isEmpty(bean.distance)){
            // The distance string is shown as sent, with "km" added, so "1.2" shows "1.2km". An
            // empty distance clears the text.
            distance.setText(bean.distance+"km");
        }else {
            distance.setText("");
        }

    }
}
