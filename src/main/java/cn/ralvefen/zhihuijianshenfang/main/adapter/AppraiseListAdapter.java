/*
 * Lists reviews, each with the reviewer's round avatar, name, date, score, star bar, class name
 * and text, plus a nested three-column grid of the review's photos. The photo URLs arrive as one
 * comma-separated string, which is split into a list and given to a fresh AppraiseImageAdapter.
 * Tapping a photo opens PlusImageActivity at that photo's index, started through the Activity this
 * adapter holds.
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
import cn.ralvefen.zhihuijianshenfang.main.bean.AppraiseBean;
import cn.ralvefen.zhihuijianshenfang.main.widget.RatingBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.licheedev.myutils.LogPlus;
import com.simonfong.imageadd.addImage.viewpluimg.PlusImageActivity;

import java.util.ArrayList;

public class AppraiseListAdapter extends BaseRecyclerAdapter<AppraiseBean.PageBean.ListBean> {

    /**
     * This is held as an Activity, not a Context, because the photo viewer is opened with
     * startActivityForResult.
     */
    private Activity mContext;

    public AppraiseListAdapter(Activity context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_appraise;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        AppraiseBean.PageBean.ListBean bean = getItem(position);
        ImageView ivAvatar = holder.getImage(R.id.iv_avatar);
        RatingBar ratingBar = (RatingBar) holder.getView(R.id.ratingBar);
        holder.setText(R.id.tv_title, bean.nickname);
        holder.setText(R.id.tv_time, bean.evaluatDate);
        holder.setText(R.id.tv_score, "" + bean.evLevel);
        holder.setText(R.id.tv_des, bean.className);
        holder.setText(R.id.tv_content, bean.evContent);//内容

        // evLevel is turned into a double and floored, so 3.5 becomes 3.0 and the bar shows only
        // whole stars, while tv_score shows the unrounded value.
        ratingBar.setStar(Float.valueOf("" + Math.floor(Double.valueOf(bean.evLevel))));
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CircleCrop());

        Glide.with(mContext).load(bean.headImgUrl)
                .apply(requestOptions)
                .into(ivAvatar);

        RecyclerView mRecyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
        //设置三列
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));

        // A new inner adapter is created on every bind, so a recycled row never shows another
        // review's photos through an old adapter.
        AppraiseImageAdapter mAppraiseImageAdapter = new AppraiseImageAdapter(mContext);
        mRecyclerView.setAdapter(mAppraiseImageAdapter);
        // When there is no photo string, the grid keeps its new adapter without data and no tap
        // handler is attached.
        if (!TextUtils.isEmpty(bean.evaluatImgUrl)){

            final ArrayList<String> list = new ArrayList<>();
            // Splitting "a.jpg,b.jpg" gives two URLs. String.split drops trailing empty strings,
            // so a trailing comma adds no cell.
            String[] splits = bean.evaluatImgUrl.split(",");
            for (int i = 0; i < splits.length; i++) {
                list.add(splits[i]);
            }

            mAppraiseImageAdapter.setNewData(list);

            mAppraiseImageAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, CommonHolder holder, int position) {

                    LogPlus.e("点击了");
                    // The viewer receives the whole list and the tapped index. Its result comes
                    // back to the held Activity's onActivityResult with request code 10.
                    Intent newIntent = PlusImageActivity.getNewIntent(mContext, list, position,false);
                    mContext.startActivityForResult(newIntent, 10);
                }
            });
        }
    }
}
