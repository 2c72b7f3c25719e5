/*
 * Fills each row of a group class list with the cover image, class name, booking count, label,
 * time and a free or premium tag. The booking text comes from a string resource formatted through
 * ResUtil and then parsed by Html.fromHtml, so the resource may carry markup. The stored Context
 * is used only for the Glide load.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.bean.ShopActivityBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

public class ShopActivityListAdapter extends BaseRecyclerAdapter<ShopActivityBean.PageBean.ListBean> {
    Context mContext;

    public ShopActivityListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_shop_activity_list;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ImageView ivImg = holder.getImage(R.id.iv_img);
        TextView title = holder.getText(R.id.tv_title);
        TextView peopleNum = holder.getText(R.id.tv_people_num);
        TextView label = holder.getText(R.id.tv_label);
        TextView time = holder.getText(R.id.tv_time);
        TextView activityType = holder.getText(R.id.tv_activity_type);
        ShopActivityBean.PageBean.ListBean bean = getItem(position);
        // These options apply only to this one load, not to the request manager for mContext.
        Glide.with(mContext).load(bean.firstImgUrl).apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_default)
                .transform(new CenterCrop())
        ).into(ivImg);
        title.setText(bean.teamClassName);
        // Only exact equality of actulNum and totalNum counts as full. In that case the "fully
        // booked" string is the first format argument and the second is empty. Otherwise actulNum
        // 3 and totalNum 10 give the arguments "3" and "/10".
        if (bean.actulNum == bean.totalNum) {
            peopleNum.setText(Html.fromHtml(ResUtil.getString(R.string.yuyuerenshu, ResUtil.getString(R.string.yuyueyiman), "")));
        } else {
            peopleNum.setText(Html.fromHtml(ResUtil.getString(R.string.yuyuerenshu, bean.actulNum + "", "/" + bean.totalNum)));
        }
        label.setText(bean.classLabel);
        // The time text is the fixed label "活动时间：" followed by the class time.
        time.setText("活动时间："+bean.classTime);
        // teamClassType 0 shows "免费团体课" and any other value shows "精品团体课".
        if (bean.teamClassType==0){
            activityType.setText("免费团体课");
        }else {
            activityType.setText("精品团体课");
        }


    }
}
