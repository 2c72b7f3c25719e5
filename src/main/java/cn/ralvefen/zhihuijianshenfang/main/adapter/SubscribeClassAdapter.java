/*
 * Binds booked-class records to list rows. Each row shows the member's nickname, class name, place
 * and time, a round avatar loaded with Glide, a sex icon and a coloured status label. The phone
 * and chat icons do nothing on their own: they pass the row position to the CallBack set with
 * setCallBack, and the hosting screen decides what follows.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.bean.CoachMyClass;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class SubscribeClassAdapter extends BaseRecyclerAdapter<CoachMyClass.DataBean> {

    /**
     * Used by Glide for image loading and to resolve the status colours while binding.
     */
    private Context mContext;

    public SubscribeClassAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_subscribe_class;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        CoachMyClass.DataBean dataBean = getItem(position);
        holder.setText(R.id.name_tv, dataBean.nickname);
        holder.setText(R.id.effect_tv, dataBean.className);
        // ResUtil.getString fills the string resource with classPlace, and the result is parsed as
        // HTML so any markup in it shows as styled text; the time line below works the same way
        // with classTime.
        holder.setText(R.id.address_tv, Html.fromHtml(ResUtil.getString(R.string.shangkechangsuo_, dataBean.classPlace)));
        holder.setText(R.id.time_tv, Html.fromHtml(ResUtil.getString(R.string.shangkeshijian_, dataBean.classTime)));

        ImageView image = holder.getImage(R.id.head_img);
        // The placeholder shows while the avatar loads, CircleCrop cuts the image to a circle, and
        // DiskCacheStrategy.ALL keeps both the source and the cropped result on disk.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.img_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CircleCrop());
        Glide.with(mContext)
                .load(dataBean.headImgUrl)
                .apply(options)
                .into(image);

        ImageView sexImg = holder.getImage(R.id.sex_img);
        // Sex 1 shows the male icon and 2 the female icon; any other value clears the image, so a
        // recycled row does not keep the previous item's icon.
        if (dataBean.sex == 1) {
            sexImg.setImageResource(R.mipmap.ic_male);
        } else if (dataBean.sex == 2) {
            sexImg.setImageResource(R.mipmap.ic_female);
        } else {
            sexImg.setImageDrawable(null);
        }

        TextView typeTv = holder.getText(R.id.type_tv);
        // Statuses 1 to 4 each set a label and colour (completed, in progress, expired, awaiting
        // class); any other value sets nothing, so the label keeps whatever it already showed.
        switch (dataBean.classStatus) {
            case 1:
                typeTv.setText("已完成");
                typeTv.setTextColor(mContext.getResources().getColor(R.color.color_4FD79F));
                break;
            case 2:
                typeTv.setText("进行中");
                typeTv.setTextColor(mContext.getResources().getColor(R.color.color_ef611e));
                break;
            case 3:
                typeTv.setText("已过期");
                typeTv.setTextColor(mContext.getResources().getColor(R.color.color_666));
                break;
            case 4:
                typeTv.setText("待上课");
                typeTv.setTextColor(mContext.getResources().getColor(R.color.color_999));
                break;
        }

        // setCallBack must be called before these icons can be tapped, because mCallBack is used
        // here with no null check.
        holder.getImage(R.id.phone_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.callPhone(position);
            }
        });

        holder.getImage(R.id.IM_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.IM(position);
            }
        });

    }

    private CallBack mCallBack;

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * The hosting screen implements this; both methods receive the adapter position of the tapped
     * row as it was when bound.
     */
    public interface CallBack {
        void callPhone(int position);

        void IM(int position);
    }

}
