/*
 * Shows the purchasable cards, each with its name, price and a Glide-loaded image. Tapping a row's
 * pay button passes that card's fitCardId to the registered CallBack. Because the id is taken from
 * the bound item, the owner receives an id and not a list position.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.bean.CardBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class PurchaseAdapter extends BaseRecyclerAdapter<CardBean.DataBean> {
    private Context mContext;
    private CallBack mCallBack;

    public PurchaseAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_purchase;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        // The item is declared final so that the pay-button click handler can capture it.
        final CardBean.DataBean item = getItem(position);
        holder.setText(R.id.title_tv, item.ctName);
        // The yen/yuan sign is prefixed to the raw price, so 199 is shown as "¥199".
        holder.setText(R.id.money_tv, "¥" + item.cardPrice);
        ImageView imgView = holder.getImage(R.id.head_img);
        // Shows the banner placeholder while loading. The image is then center-cropped and kept in
        // the disk cache both as downloaded and as transformed.
        Glide.with(mContext)
                .load(item.cardImgUrl)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.img_placeholder_banner)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imgView);
        TextView pay_tv = holder.getText(R.id.pay_tv);
        // Only the pay text view is clickable. Tapping elsewhere in the row does nothing here.
        pay_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback must be set before the user can tap pay. Otherwise this call has
                // nothing to invoke.
                mCallBack.callBack(item.fitCardId);
            }
        });
    }

    /**
     * Registers the single receiver of pay taps. Setting it again replaces the previous one.
     */
    public void setCallBack(CallBack callBack){
        mCallBack = callBack;
    }

    public interface CallBack{
        void callBack(int fitCardId);
    }
}
