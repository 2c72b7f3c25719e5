/*
 * Lists a coach's courses with image, name, price and a count, and forwards taps on the minus and
 * plus buttons to a CallBack along with the row position. The adapter never changes the count
 * itself; it only reports which row was tapped.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.bean.AddCoachClassBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class CoachCourseAdapter extends BaseRecyclerAdapter<AddCoachClassBean.DataBean.ListBean> {

    private Context mContext;
    private CallBack mCallBack;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_coachcourse;
    }

    public CoachCourseAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        AddCoachClassBean.DataBean.ListBean bean = getItem(position);
        holder.setText(R.id.title_tv, bean.className);
        // Price gets a "¥" prefix, e.g. classFee 99 shows "¥99".
        holder.setText(R.id.price_tv, "¥" + bean.classFee);
        ImageView imageView = holder.getImage(R.id.head_img);

        RequestOptions options = new RequestOptions().placeholder(R.mipmap.img_default)
                .centerCrop();
        // Images are cached on disk in all forms, and the default picture shows while they load.
        Glide.with(mContext).load(bean.firstImgUrl).apply(options.diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);

        TextView number_tv = holder.getText(R.id.number_tv);
        // String.valueOf makes the count into text, so setText does not treat the number as a
        // resource id.
        number_tv.setText(String.valueOf(bean.lowestClass));
        //减号
        holder.getImage(R.id.jian_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setCallBack must be called before either button is tapped, because both
                // listeners call mCallBack without a null check; position is the one captured at
                // this bind.
                mCallBack.reduce(position);
            }
        });
        holder.getImage(R.id.add_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallBack.add(position);
            }
        });
    }

    //---------    回调    ---------
    public interface CallBack {
        void reduce(int position);

        void add(int position);
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }
}
