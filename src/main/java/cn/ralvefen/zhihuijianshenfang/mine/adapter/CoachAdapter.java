/*
 * Fills each private-coaching row with the coach's circular avatar, name, grade, class name,
 * remaining and purchased session counts, and one action button. The button's label and enabled
 * state come from appointStatus. Phone, chat and button taps are forwarded as the bound position
 * to a listener set through setOnclickListener. The same clickButton callback fires for both
 * button labels, so the receiver has to read appointStatus itself to tell booking from deleting.
 */
package cn.ralvefen.zhihuijianshenfang.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.mine.bean.MyPrivateClassBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * 私教列表
 */

public class CoachAdapter extends BaseRecyclerAdapter<MyPrivateClassBean.DataBean.ListBean> {
    private Context mContext;
    /**
     * Null until setOnclickListener is called; each click handler checks it.
     */
    private onClickListener mListener;

    public CoachAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_coach;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        final MyPrivateClassBean.DataBean.ListBean item = getItem(position);
        ImageView image = holder.getImage(R.id.head_img);
        TextView nameTv = holder.getText(R.id.tv_name);
        TextView levelTv = holder.getText(R.id.tv_level);
        TextView effectTv = holder.getText(R.id.tv_effect);
        ImageView phoneImg = holder.getImage(R.id.phone_img);
        ImageView IMImg = holder.getImage(R.id.IM_img);
        TextView keyueTv = holder.getText(R.id.tv_keyue);
        TextView yigouTv = holder.getText(R.id.tv_yigou);
        Button affirm = holder.getView(R.id.btn_affirm);


        // The default avatar shows until the image arrives. The result is cropped to a circle and
        // cached on disk.
        Glide.with(mContext)
                .load(item.headImgUrl)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.ic_default_avatar)
                        .transform(new CircleCrop()))
                .into(image);

        nameTv.setText(item.coachName);
        levelTv.setText(item.grade);
        effectTv.setText(item.className);
        keyueTv.setText(item.askNumber);
        yigouTv.setText(item.buyNumber);
        if (item.appointStatus == 0) {
            affirm.setText("我要约课");
            // While appointStatus is 0, the book button is disabled only when askNumber equals the
            // text "0": "0" disables it and "3" enables it. Both branches set the enabled state
            // explicitly because a recycled view may still carry the state of an earlier row.
            if (item.askNumber.equals("0")) {
                affirm.setEnabled(false);
            } else {
                affirm.setEnabled(true);
            }
        } else {
            // Any appointStatus other than 0 turns the button into a delete action that is always
            // enabled.
            affirm.setText("删除课程");
            affirm.setEnabled(true);
        }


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
        // The position captured here is the one from this bind call.
        affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickButton(position);
                }
            }
        });
    }

    public void setOnclickListener(onClickListener listener) {
        mListener = listener;
    }

    /**
     * Each method receives the adapter position of the tapped row.
     */
    public interface onClickListener {
        void clickPhone(int position);

        void clickIm(int position);

        void clickButton(int position);
    }


}
