/*
 * Shows product reviews. Each row has the reviewer's nickname, date, text, star rating, a round
 * avatar and a three-column grid of review photos. The photo URLs arrive as one comma-separated
 * string. Tapping a photo opens PlusImageActivity on the full list, starting at the tapped index,
 * with the activity passed to the constructor. That activity must therefore be a real Activity, so
 * that startActivityForResult can be called on it.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.bean.GoodsCommentBean;
import cn.ralvefen.zhihuijianshenfang.main.widget.RatingBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.simonfong.imageadd.addImage.viewpluimg.PlusImageActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PingjiaAdapter extends BaseRecyclerAdapter<GoodsCommentBean.DataBean.ListBean> {


    private Activity mContext;
    private SimpleDateFormat mSimpleDateFormat;

    public PingjiaAdapter(Activity context) {
        mContext = context;
        // The date format is built once per adapter and shared by all rows, showing only year,
        // month and day.
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_pingjia;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        GoodsCommentBean.DataBean.ListBean bean = getItem(position);

        holder.setText(R.id.title_tv, bean.nickname);
        // evaluatDate must be a string of epoch milliseconds. Long.valueOf parses it, and
        // SimpleDateFormat.format accepts the resulting Number. A non-numeric value makes
        // Long.valueOf throw NumberFormatException.
        holder.setText(R.id.time_tv, mSimpleDateFormat.format(Long.valueOf(bean.evaluatDate)));
        holder.setText(R.id.context_tv, bean.evContent);

        RatingBar mRatingBar = (RatingBar) holder.getView(R.id.RatingBar);
        // The rating widget is the app's own RatingBar. evLevel is passed to it as the star count.
        mRatingBar.setStar(bean.evLevel);
        ImageView image = holder.getImage(R.id.head_image);
        Glide.with(mContext)
                .load(bean.headImgUrl)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.img_default)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new CircleCrop()))
                .into(image);

        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler_view);
        // Review photos are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));

        // A new image adapter is created on each bind. A review without photos therefore shows an
        // empty grid instead of another review's images.
        ImageAdapter imageAdapter = new ImageAdapter(mContext);
        recyclerView.setAdapter(imageAdapter);

        List<String> mImgList;
        if (!TextUtils.isEmpty(bean.evaluatImgUrl)) {
            // Splitting "a.jpg,b.jpg" gives two entries, shown as two grid cells.
            mImgList = Arrays.asList(bean.evaluatImgUrl.split(","));
            imageAdapter.setNewData(mImgList);

            // The same URLs are copied into an ArrayList because the viewer's intent factory takes
            // that type, while Arrays.asList returns a fixed-size list.
            ArrayList<String> list = new ArrayList<>();

            String[] str = bean.evaluatImgUrl.split(",");
            list.addAll(Arrays.asList(str));

            imageAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup p, CommonHolder holder, int position) {
                    Intent newIntent = PlusImageActivity.getNewIntent(mContext,list,position,false);
                    // The viewer is started for a result with request code 10, so the result
                    // arrives in the host activity's onActivityResult.
                    mContext.startActivityForResult(newIntent, 10);
                }
            });
        }

    }

}
