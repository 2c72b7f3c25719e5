/*
 * Shows goods categories as cells with an icon and a name. Each category image is loaded with a
 * circular crop, and no placeholder or disk cache strategy is set here, so Glide's defaults apply.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.bean.ShopTypeBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class SsFunctionAdapter extends BaseRecyclerAdapter<ShopTypeBean.DataBean> {

    private Context mContext;

    public SsFunctionAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_ss_function;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ShopTypeBean.DataBean bean = getItem(position);
        // The cell caption is the category name, and the image comes from categoryImg.
        holder.setText(R.id.head_tv, bean.categoryName);
        ImageView mIvHead = holder.getImage(R.id.head_img);
        Glide.with(mContext)
                .load(bean.categoryImg)
                .apply(new RequestOptions()
                        .circleCrop())
                .into(mIvHead);
    }
}
