/*
 * Binds community posts to list rows: author name, round avatar, text, publish time, like, comment
 * and read counts, a shop-group line and a three-column grid of the post's images. Each row builds
 * its own UserInfoScanItemAdapter for the images, and tapping one opens PlusImageActivity with the
 * post's whole image list, started from the hosting Activity. Taps on the like count or on the
 * "view more store communities" text go to the callback set with setCallback, and nothing happens
 * if no callback is set.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.bean.UserInfoScanBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.simonfong.imageadd.addImage.viewpluimg.PlusImageActivity;

import java.util.ArrayList;
import java.util.List;

public class UserInfoScanAdapter extends BaseRecyclerAdapter<UserInfoScanBean.DataBean.ListBean> {

    /**
     * Typed as Activity rather than Context because image taps call startActivityForResult, which
     * only an Activity provides.
     */
    private Activity mContext;

    public UserInfoScanAdapter(Activity context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_user_infoscan;
    }

    /**
     * Every bind overwrites these, so they hold the views of the most recently bound row only.
     */
    private TextView mTvShop;
    private TextView mTvShopName;

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        UserInfoScanBean.DataBean.ListBean scanBean = getItem(position);
        holder.setText(R.id.name_tv, scanBean.nickname);
        holder.setText(R.id.context_tv, scanBean.content);
        holder.setText(R.id.time_tv, scanBean.publishDate);
        TextView mTvIslike = holder.getText(R.id.like_tv);
        // Prefixing "" turns the count into text; passing the int straight to TextView.setText
        // would treat it as a string resource id.
        mTvIslike.setText("" + scanBean.dzCount);
        holder.setText(R.id.comment_tv, "" + scanBean.plCount);
        holder.setText(R.id.open_tv, "" + scanBean.readCount);
        mTvShop = holder.getText(R.id.tv_shop);
        mTvShopName = holder.getText(R.id.tv_shop_name);
        // dzStatus 1 marks the like view selected and 0 marks it unselected; any other value
        // leaves the selected state as it was, which in a recycled row is the previous item's
        // state.
        if (scanBean.dzStatus == 1) {
            mTvIslike.setSelected(true);
        } else if (scanBean.dzStatus == 0) {
            mTvIslike.setSelected(false);
        }
        //moreFlag
        //      0 表示查看属于门店社群，全部门店
        //      1 表示属于门店社群，显示门店名称
        if (scanBean.moreFlag == 0) {
            mTvShop.setVisibility(View.VISIBLE);
            mTvShopName.setVisibility(View.GONE);
            mTvShop.setText("查看更多门店社群");
        } else if (scanBean.moreFlag == 1) {
            mTvShop.setVisibility(View.GONE);
            mTvShopName.setVisibility(View.VISIBLE);
            mTvShopName.setText(scanBean.groupName);
        }
        ImageView image = holder.getImage(R.id.head_img);
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CircleCrop());

        Glide.with(mContext)
                .load(scanBean.headImgUrl)
                .apply(options)
                .into(image);

        // A new grid layout manager and item adapter are created on every bind, so a recycled row
        // is always given the current post's image list.
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler_view);
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(manager);
        // Nested scrolling is turned off so the image grid does not scroll on its own inside the
        // outer list.
        recyclerView.setNestedScrollingEnabled(false);
        final UserInfoScanItemAdapter adapter = new UserInfoScanItemAdapter(mContext);
        recyclerView.setAdapter(adapter);
        final List<String> publishImgUrl = scanBean.publishImgUrl;
        adapter.setNewData(publishImgUrl);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, CommonHolder holder, int position) {
                // The cast requires publishImgUrl to be an ArrayList at run time; any other List
                // implementation throws ClassCastException.
                Intent mIntent = PlusImageActivity.getNewIntent(mContext, (ArrayList<String>) publishImgUrl, position, false);
                mContext.startActivityForResult(mIntent, 10);
            }
        });
        mTvIslike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.like(position);
                }
            }
        });
        mTvShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.shopMore();
                }
            }
        });
    }

    private callback mCallback;

    public void setCallback(callback callback) {
        mCallback = callback;
    }

    /**
     * The hosting screen implements this: shopMore takes no argument, while like gets the adapter
     * position of the row whose count was tapped.
     */
    public interface callback {
        void shopMore();

        void like(int position);
    }
}
