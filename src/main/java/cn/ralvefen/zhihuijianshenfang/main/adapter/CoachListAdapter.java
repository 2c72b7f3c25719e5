/*
 * Shows a gym's coaches with a photo, name, grade, score and a star rating, loading each photo
 * through Glide with a placeholder and center-crop.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.widget.RatingBar;
import cn.ralvefen.zhihuijianshenfang.shop.bean.ShopCoachBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

public class CoachListAdapter extends BaseRecyclerAdapter<ShopCoachBean.DataBean> {

    Context mContext;

    public CoachListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_coach_list;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ImageView iv_img = holder.getImage(R.id.iv_img);
        TextView tv_name = holder.getText(R.id.tv_name);
        TextView tv_coach_level = holder.getText(R.id.tv_coach_level);
        TextView tv_star = holder.getText(R.id.tv_star);
        RatingBar ratingBar = (RatingBar) holder.getView(R.id.ratingBar);
        ShopCoachBean.DataBean item = getItem(position);
        //显示图片
        Glide.with(mContext)
                .load(item.headImgUrl).apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.image_default)
                        .transform(new CenterCrop())).into(iv_img);
        //显示名字
        tv_name.setText(item.coachName);
        //显示等级
        tv_coach_level.setText(item.grade + "");
        //显示评分
        tv_star.setText(item.score + "");
        //显示评星
        ratingBar.setStar(Float.valueOf(Math.floor(item.level) + ""));
    }
}
