/*
 * Binds each booked-class entry to a row showing the coach's round avatar, name, grade, class
 * name, place, time and a colored status label. The cancel button appears only for entries that
 * allow cancelling. Taps on the phone icon, chat icon and cancel button go to one listener as the
 * row's adapter position, so the caller looks the entry up again itself. With no listener set, the
 * taps do nothing. The context given to the constructor is used for image loading and for status
 * color lookups.
 */
package cn.ralvefen.zhihuijianshenfang.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.mine.bean.AppointClassBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * 约课列表
 */
public class AboutClassAdapter extends BaseRecyclerAdapter<AppointClassBean.DataBean.ListBean> {
    /**
     * Gives Glide its context and supplies the resources for the status colors.
     */
    private Context mContext;
    /**
     * Null until setListener is called; every click handler checks it before calling.
     */
    private onClickListener mListener;

    public AboutClassAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_about_class;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        final AppointClassBean.DataBean.ListBean item = getItem(position);
        ImageView image = holder.getImage(R.id.head_img);
        TextView nameTv = holder.getText(R.id.tv_name);
        TextView levelTv = holder.getText(R.id.tv_level);
        TextView effectTv = holder.getText(R.id.tv_effect);
        ImageView phoneImg = holder.getImage(R.id.phone_img);
        ImageView IMImg = holder.getImage(R.id.IM_img);
        TextView siteTv = holder.getText(R.id.tv_site);
        TextView stateTv = holder.getText(R.id.tv_state);
        TextView timeTv = holder.getText(R.id.tv_time);
        Button cancel = holder.getView(R.id.btn_cancel);


        // The avatar is cropped to a circle and cached on disk in both original and transformed
        // form. No placeholder is set, so the view keeps its previous image while loading.
        Glide.with(mContext)
                .load(item.headImgUrl)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new CircleCrop()))
                .into(image);

        nameTv.setText(item.coachName);
        // Appending "" turns grade into a String, so the CharSequence overload of setText is used
        // rather than the one taking a resource id.
        levelTv.setText(item.grade + "");
        effectTv.setText(item.className);
        siteTv.setText(item.classPlace);
        timeTv.setText(item.classTime);
        // classStatus 0 to 3 map to in progress, finished, cancelled and expired, and cancelled
        // and expired share the gray color. Any other value leaves the label's text and color as
        // they were last set on this view.
        if (item.classStatus == 0) {
            stateTv.setText("进行中");
            stateTv.setTextColor(mContext.getResources().getColor(R.color.color_EF611E));
        } else if (item.classStatus == 1) {
            stateTv.setText("已完成");
            stateTv.setTextColor(mContext.getResources().getColor(R.color.color_4FD79F));
        }else if (item.classStatus==2){
            stateTv.setText("已取消");
            stateTv.setTextColor(mContext.getResources().getColor(R.color.color_999));
        }else if (item.classStatus==3){
            stateTv.setText("已过期");
            stateTv.setTextColor(mContext.getResources().getColor(R.color.color_999));
        }
        // Only cancelFlag 1 shows the button. GONE rather than INVISIBLE lets the row close up the
        // space.
        if (item.cancelFlag == 1) {
            cancel.setVisibility(View.VISIBLE);
        } else {
            cancel.setVisibility(View.GONE);
        }
        // Each handler captures the position from this bind call, so the callback receives the
        // index the row had when it was bound.
        phoneImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickPhone(position);
                }
            }
        });
        IMImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickIm(position);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickButton(position);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null silences all three callbacks.
     */
    public void setListener(onClickListener listener) {
        mListener = listener;
    }

    /**
     * Callbacks receive a position, not the entry, and callers map it back through the adapter's
     * data.
     */
    public interface onClickListener {
        void clickPhone(int position);

        void clickIm(int position);

        void clickButton(int position);
    }


}
