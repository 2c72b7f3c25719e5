/*
 * Shows training guide items, each with a disk-cached video cover image and a title.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.bean.gymSecondListBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GuideAdapter extends BaseRecyclerAdapter<gymSecondListBean.PageBean.ListBean> {

    private Context mContext;

    public GuideAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_guide;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        gymSecondListBean.PageBean.ListBean bean = getItem(position);
        ImageView image = holder.getImage(R.id.head_img);
        Glide.with(mContext).load(bean.videoImgUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(image);
        TextView title_tv = holder.getText(R.id.title_tv);
        // If both names are set, engineName wins because it is written second; if both are empty,
        // the title keeps the text the recycled view already had.
        if (!TextUtils.isEmpty(bean.trainName)) {
            title_tv.setText(bean.trainName);
        }
        if (!TextUtils.isEmpty(bean.engineName)) {
            title_tv.setText(bean.engineName);
        }
    }
}
