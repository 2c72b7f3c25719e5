/*
 * Lists classes with a cover image, a title and a price, each row filled from its bean on bind.
 * Glide loads the image with a placeholder, crops it to fill the view, and keeps both the original
 * and the resized copies in the disk cache.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.bean.ClassBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

public class ClassListAdapter extends BaseRecyclerAdapter<ClassBean.DataBean.ListBean> {
    private int selectedPosition = 0;
    private final Context mContext;

    /**
     * The Context is used only to start Glide loads.
     */
    public ClassListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_class;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ClassBean.DataBean.ListBean item = getItem(position);

        ImageView img = (ImageView) holder.getView(R.id.iv_img);
        TextView title = holder.getText(R.id.tv_title);
        TextView price = (TextView) holder.getView(R.id.tv_price);
        title.setText(item.className);
        // The price is the full-width yen sign followed by classFee as it stands; for example, a
        // fee of 120 shows as "￥120".
        price.setText("￥"+ item.classFee );

        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_default)
                .transform(new CenterCrop());

        Glide.with(mContext).load(item.firstImgUrl).apply(requestOptions).into(img);

    }
}
