/*
 * Shows the user's cards with name, price and an image loaded by Glide, and marks one row as
 * selected. The selected index here is never changed by a tap. It is set from outside through
 * setPosition, which also refreshes every row.
 */
package cn.ralvefen.zhihuijianshenfang.mine.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.bean.CardBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Description 选择我的卡
 */
public class SelectMyCardAdapter extends BaseRecyclerAdapter<CardBean.DataBean> {

    /**
     * Selected card index. It stays 0 until setPosition is called.
     */
    private int mPosition;
    private Context mContext;

    public SelectMyCardAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores the index to mark and rebinds all rows so the previous mark clears. An index outside
     * the list leaves no row selected.
     */
    public void setPosition(int position) {
        mPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_select_my_card;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        CardBean.DataBean item = getItem(position);
        holder.setText(R.id.name_tv,item.ctName);
        holder.setText(R.id.price_tv,item.cardPrice);
        ImageView image = holder.getImage(R.id.head_img);
        // Glide ties the load to the given Context's lifecycle. DiskCacheStrategy.ALL keeps both
        // the source and the decoded image on disk, so scrolling back does not fetch the image
        // again.
        Glide.with(mContext)
                .load(item.cardImgUrl)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(image);
        ImageView image1 = holder.getImage(R.id.select_img);
        if(position == mPosition){
            image1.setSelected(true);
        }else{
            image1.setSelected(false);
        }

    }
}
