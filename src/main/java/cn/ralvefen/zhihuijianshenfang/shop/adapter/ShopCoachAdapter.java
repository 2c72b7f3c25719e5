/*
 * Binds each coach entry into a horizontal list item: a head image loaded by Glide, the name, the
 * grade, the score text and a star rating taken from the level. Each bind builds fresh Glide
 * options and reads one item by position from the base adapter.
 */
package cn.ralvefen.zhihuijianshenfang.shop.adapter;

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

/**
 * 门店：门店私人教练
 */
public class ShopCoachAdapter extends BaseRecyclerAdapter<ShopCoachBean.DataBean> {

    /**
     * Context given to Glide.with for every head-image load; set only by the constructor.
     */
    Context mContext;

    public ShopCoachAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_coach_list;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ImageView ivImg = holder.getImage(R.id.iv_img);
        TextView tvName = holder.getText(R.id.tv_name);
        TextView tvCoachLevel = holder.getText(R.id.tv_coach_level);
        TextView tvStar = holder.getText(R.id.tv_star);
        RatingBar ratingBar = (RatingBar) holder.getView(R.id.ratingBar);

        ShopCoachBean.DataBean dataBean = getItem(position);

        // Same Glide setup as the class rows: cache everything on disk, show the default image
        // while loading, center-crop.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_default)
                .transform(new CenterCrop());

        Glide.with(mContext)
                .load(dataBean.headImgUrl).apply(options)
                .into(ivImg);

        tvName.setText(dataBean.coachName);
        // Concatenating with an empty string turns the numeric grade and score into text for
        // setText.
        tvCoachLevel.setText("" + dataBean.grade);
        tvStar.setText("" + dataBean.score);
        // The level is floored, turned into text and parsed back into a float, so stars only ever
        // take whole values. For example, 4.7 becomes 4.0, then "4.0", then 4.0f.
        ratingBar.setStar(Float.valueOf("" + Math.floor(dataBean.level)));
    }
}
