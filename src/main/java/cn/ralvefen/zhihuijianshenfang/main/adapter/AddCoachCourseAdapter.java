/*
 * Lists courses with a name, a price and a cover image, and lets the user tick any number of them.
 * Each row's tick state lives on the bean's isSelect flag, and mSelectList records the ticked
 * beans in the order they were tapped; getAllList hands that same list to the caller. A tap on a
 * row's select area flips the flag, adds or removes the bean, and then redraws every row so each
 * tick icon follows its flag.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.bean.NotAddCoachListBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class AddCoachCourseAdapter extends BaseRecyclerAdapter<NotAddCoachListBean.DataBean> {
    private Context mContext;
    /**
     * Holds the beans ticked by taps. It starts empty, so a bean that already arrives with
     * isSelect true shows as ticked but is not in this list until it has been tapped off and on
     * again.
     */
    private final ArrayList<NotAddCoachListBean.DataBean> mSelectList;

    public AddCoachCourseAdapter(Context context) {
        mContext = context;
        mSelectList = new ArrayList<>();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_add_coach_course;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        NotAddCoachListBean.DataBean item = getItem(position);

        holder.setText(R.id.name_tv, item.className);
        // The price is the yen sign followed by classFee as it stands; for example, a fee of 99
        // shows as "¥99".
        holder.setText(R.id.price_tv, "¥" + item.classFee);
        ImageView head_img = holder.getImage(R.id.head_img);

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.img_default)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // 加载图片
        Glide.with(mContext)
                .load(item.firstImgUrl)
                .apply(options)
                .into(head_img);

        ImageView image = holder.getImage(R.id.select_img);
        FrameLayout select_fl = (FrameLayout) holder.getView(R.id.select_fl);

        // The icon state is set from the flag on every bind, because a recycled row still shows
        // the state of the item it held before.
        if (item.isSelect) {
            image.setSelected(true);
        } else {
            image.setSelected(false);
        }
        select_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon was set from item.isSelect during this bind, so reading the icon gives
                // the flag's current value.
                if (image.isSelected()) {
                    item.isSelect = false;
                    mSelectList.remove(item);
                } else {
                    item.isSelect = true;
                    mSelectList.add(item);
                }
                // A full refresh rebinds all rows so every icon is reset from its changed flag.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns the live list itself, not a copy, so later taps change the list the caller holds.
     */
    public ArrayList<NotAddCoachListBean.DataBean> getAllList() {

        return mSelectList;
    }

}
