/*
 * Binds each store group-class entry into a list row: a cover image loaded by Glide, the class
 * name, a booking count, a label, a time and a class-type tag. The count row and the type tag are
 * chosen from the entry's numbers. The HTML that the count string formats is rendered with
 * Html.fromHtml.
 */
package cn.ralvefen.zhihuijianshenfang.shop.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.shop.bean.StoreTeamClassListBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * 门店：门店活动
 */
public class ShopActivityAdapter extends BaseRecyclerAdapter<StoreTeamClassListBean.PageBean.ListBean> {

    /**
     * Context given to Glide.with for every image load; set once by the constructor.
     */
    Context mContext;

    public ShopActivityAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_shop_activity_list;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ImageView ivImg = holder.getImage(R.id.iv_img);
        TextView tvTitle = holder.getText(R.id.tv_title);
        TextView tvPeopleNum = holder.getText(R.id.tv_people_num);
        TextView tvLabel = holder.getText(R.id.tv_label);
        TextView tvTime = holder.getText(R.id.tv_time);
        TextView tvActivityType = holder.getText(R.id.tv_activity_type);

        StoreTeamClassListBean.PageBean.ListBean listBean = getItem(position);

        // Disk-caches all versions, shows the default image until the URL loads, and center-crops
        // into the view.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_default)
                .transform(new CenterCrop());

        Glide.with(mContext)
                .load(listBean.firstImgUrl).apply(options)
                .into(ivImg);

        tvTitle.setText(listBean.teamClassName);

        // Only exact equality shows the full-booking text with an empty second argument. Any other
        // pair formats the actual count and "/" plus the total; for example, actulNum 3 and
        // totalNum 10 give "3" and "/10".
        if (listBean.actulNum == listBean.totalNum) {
            String htmlStr = ResUtil.getString(R.string.yuyuerenshu, ResUtil.getString(R.string.yuyueyiman), "");
            tvPeopleNum.setText(Html.fromHtml(htmlStr));
        } else {
            String htmlStr = ResUtil.getString(R.string.yuyuerenshu, listBean.actulNum + "", "/" + listBean.totalNum);
            tvPeopleNum.setText(Html.fromHtml(htmlStr));
        }
        tvLabel.setText(listBean.classLabel);
        tvTime.setText("活动时间：" + listBean.classTime);

        // Type 0 gets the first label; every other value, including negatives, gets the second.
        if (listBean.teamClassType == 0) {
            tvActivityType.setText("免费团体课");
        } else {
            tvActivityType.setText("精品团体课");
        }
    }
}
