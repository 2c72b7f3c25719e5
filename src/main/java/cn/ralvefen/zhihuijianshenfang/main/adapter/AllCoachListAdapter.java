/*
 * Lists coaches with a round avatar, name, grade, price, class count, score, star bar and a line
 * of specialties. All the row's views are looked up first and then filled from the item. The class
 * count and the specialty line are each inserted into a string resource through String.format.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.bean.AllCoachBean;
import cn.ralvefen.zhihuijianshenfang.main.widget.RatingBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class AllCoachListAdapter extends BaseRecyclerAdapter<AllCoachBean.PageBean.ListBean> {
    private final Context mContext;

    public AllCoachListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_all_coach;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ImageView avatar = holder.getImage(R.id.iv_avatar);
        TextView name = holder.getText(R.id.tv_name);
        TextView level = holder.getText(R.id.tv_coach_level);
        TextView price = holder.getText(R.id.tv_price);
        TextView totalClass = holder.getText(R.id.tv_total);
        TextView tvStar = holder.getText(R.id.tv_star);
        RatingBar ratingBar = (RatingBar) holder.getView(R.id.ratingBar);
        TextView description = holder.getText(R.id.tv_des);


        AllCoachBean.PageBean.ListBean item = getItem(position);

        // CircleCrop clips the avatar to a circle. The placeholder shows until the image has
        // loaded.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_default)
                .transform(new CircleCrop());

        Glide.with(mContext).load(item.headImgUrl).apply(requestOptions).into(avatar);
        name.setText(item.coachName);
        level.setText("" + item.grade);
        // The price is the full-width yen sign followed by minClassMoney as it stands.
        price.setText("￥" + item.minClassMoney);
        // The leijishangke resource is a format string; its placeholder receives the class count
        // as text, for example "12".
        totalClass.setText(String.format(ResUtil.getString(R.string.leijishangke), "" + item.classCount));
        tvStar.setText("" + item.score);
        // The star bar is driven by level, while tvStar shows score. level is rounded down first:
        // 4.7 floors to 4.0, becomes the string "4.0" and parses back to the float 4.0, so partial
        // stars are never drawn.
        ratingBar.setStar(Float.valueOf("" + Math.floor(item.level)));
        // The shanchang resource is a format string that receives introduce as its argument.
        description.setText(String.format(ResUtil.getString(R.string.shanchang), item.introduce));
    }
}
