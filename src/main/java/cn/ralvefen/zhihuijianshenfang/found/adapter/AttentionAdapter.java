/*
 * Renders a feed of published posts. Each row shows the author's avatar and name, the time, the
 * text, counts for likes, comments and reads, a shop or group line, a follow toggle and a grid of
 * post images. Each bind first stores the row's views in adapter fields and then fills them. The
 * fields therefore always point at the row bound last, and initRecyclerView depends on that order.
 * Row actions go to the single callback by position, while a tap on an image in the nested grid
 * opens a full-screen viewer from the hosting Activity.
 */
package cn.ralvefen.zhihuijianshenfang.found.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.found.bean.FindDynamicBean;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.simonfong.imageadd.addImage.viewpluimg.PlusImageActivity;

import java.util.ArrayList;
import java.util.List;

public class AttentionAdapter extends BaseRecyclerAdapter<FindDynamicBean.DataBean.ListBean> {

    /**
     * These view fields are overwritten on every bind; they are scratch space for the row being
     * bound now and hold no state for any one row.
     */
    private ImageView mIvImg;
    /**
     * Typed as Activity because the image viewer is started with startActivityForResult.
     */
    private Activity mContext;
    private callback mCallback;
    private TextView mTvName;
    private TextView mTvIsattention;
    private ImageView mIvReport;
    private LinearLayout mLlDynamicDetails;
    private TextView mTvShop;
    private TextView mTvShopName;
    private TextView mTvIslike;
    private TextView mTvComment;
    private TextView mTvEye;
    private TextView mTvContent;
    private RecyclerView mRvAttention;

    public AttentionAdapter(Activity context) {
        mContext = context;

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_attention;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        FindDynamicBean.DataBean.ListBean item = getItem(position);
        mTvContent = holder.getText(R.id.tv_content);
        mIvImg = holder.getImage(R.id.iv_img);
        Glide.with(mContext).load(item.headImgUrl).apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CircleCrop())).into(mIvImg);
        mTvName = holder.getText(R.id.tv_name);
        mTvIsattention = holder.getText(R.id.tv_isattention);
        mIvReport = holder.getImage(R.id.iv_report);
        mLlDynamicDetails = (LinearLayout) holder.getView(R.id.ll_dynamic_details);
        mTvShop = holder.getText(R.id.tv_shop);
        mTvShopName = holder.getText(R.id.tv_shop_name);
        mTvIslike = holder.getText(R.id.tv_islike);
        mTvComment = holder.getText(R.id.tv_comment);
        mTvEye = holder.getText(R.id.tv_eye);
        mRvAttention = (RecyclerView) holder.getView(R.id.rv_attention);

        mTvName.setText(item.nickname);
        holder.setText(R.id.tv_time, item.publishDate);
        // When the signed-in user's id equals the publisher id, the follow and report controls are
        // hidden. Other rows show them again explicitly, because a recycled holder may still have
        // them hidden.
        if (Integer.valueOf(UserHelper.get().getId()) == item.publishId) {
            mTvIsattention.setVisibility(View.GONE);
            mIvReport.setVisibility(View.GONE);
        } else {
            mTvIsattention.setVisibility(View.VISIBLE);
            mIvReport.setVisibility(View.VISIBLE);
        }

        // moreFlag 0 shows the 查看更多门店社群 line and hides the group name, while 1 does the reverse
        // and shows groupName; each line has its own click handler below.
        if (item.moreFlag == 0) {
            mTvShop.setVisibility(View.VISIBLE);
            mTvShopName.setVisibility(View.GONE);
            mTvShop.setText("查看更多门店社群");
        } else if (item.moreFlag == 1) {
            mTvShop.setVisibility(View.GONE);
            mTvShopName.setVisibility(View.VISIBLE);
            mTvShopName.setText(item.groupName);
        }

        // dzStatus 1 marks the like control as selected and 0 clears it; other values keep the
        // recycled row's state.
        if (item.dzStatus == 1) {
            mTvIslike.setSelected(true);
        } else if (item.dzStatus == 0) {
            mTvIslike.setSelected(false);
        }
        mTvIslike.setText(item.dzCount);
        mTvComment.setText(item.plCount);
        mTvEye.setText(item.readCount);
        mTvContent.setText(item.content);

        Log.i("lxk", "onBindViewHolder: " + item.attentionStatus);
        // Status 0 shows the unselected 关注 label and 1 the selected 取消 label on the follow toggle.
        if (item.attentionStatus == 0) {
            mTvIsattention.setSelected(false);
            mTvIsattention.setText("关注");
        } else if (item.attentionStatus == 1) {
            mTvIsattention.setSelected(true);
            mTvIsattention.setText("取消");
        }

        // The attention, like and imgClick handlers call the callback without a null check, so
        // setCallback must run before those taps. The report, shop and details taps are ignored
        // when no callback is set.
        mTvIsattention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.attention(position);
            }
        });
        mTvIslike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.like(position);
            }
        });
        mIvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onClickReport(position);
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
        mTvShopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.shopAttention(position);
                }
            }
        });
        mLlDynamicDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.dynamicDetails(position);
                }
            }
        });
        // Must run after mRvAttention is assigned above, because initRecyclerView reads that field
        // instead of taking the view as a parameter.
        initRecyclerView(item.publishImgUrl, position);

        mIvImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.imgClick(position);
            }
        });
    }

    /**
     * Builds a new three-column grid adapter for the row on every bind, fed with the post's image
     * URLs. Tapping image n opens PlusImageActivity at index n over the whole list. The viewer is
     * started with request code 10, so its result returns to the hosting Activity's
     * onActivityResult.
     */
    private void initRecyclerView(List<String> item, int mPosition) {
        mRvAttention.setLayoutManager(new GridLayoutManager(mContext, 3));
        AttentionImgAdapter imgAdapter = new AttentionImgAdapter(mContext);
        mRvAttention.setAdapter(imgAdapter);
        imgAdapter.setNewData(item);
        imgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, CommonHolder holder, int position) {
                Intent intent = PlusImageActivity.getNewIntent(mContext, (ArrayList) item, position, false);
                mContext.startActivityForResult(intent, 10);
            }
        });
    }

    /**
     * Host handlers for row actions. Every method except shopMore receives the row position, which
     * the host uses to find the item in the adapter data.
     */
    public interface callback {
        void attention(int mPosition);

        void like(int mPosition);

        void onClickReport(int mPosition);

        void dynamicDetails(int mPosition);

        void imgClick(int mPosition);

        void shopAttention(int mPosition);

        void shopMore();
    }

    public void setCallback(callback callback) {
        this.mCallback = callback;
    }
}
