/*
 * Displays image URLs, passed as the "list" string-array extra, in an auto-playing MZBannerView,
 * or shows an empty view instead when the first URL is empty. newIntent builds the launching
 * intent. initbanner reads the list, decides which of the banner and the empty view to show, and
 * hands the list to the banner with a factory that creates a BannerViewHolder per page. Each
 * holder inflates a page layout and loads its URL with Glide. Auto-play starts in onCreate and
 * onResume and pauses in onPause.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.request.RequestOptions;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;

public class AptitudeActivity extends BaseActivity {

    @BindView(R.id.banner)
    MZBannerView mBanner;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_aptitude;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        initbanner();
    }

    private void initbanner() {
        ArrayList<String> list = getIntent().getStringArrayListExtra("list");
        // The extra must be present and hold at least one item, because the first entry is read
        // directly. That entry alone decides visibility: null or empty shows the empty view,
        // anything else shows the banner.
        String s = list.get(0);
        if (!TextUtils.isEmpty(s)) {
            mBanner.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        } else {
            mBanner.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        // The list is handed to the banner even when the empty view is the one shown.
        mBanner.setPages(list, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                BannerViewHolder bannerViewHolder = new BannerViewHolder(getActivity());
                bannerViewHolder.setOnViewClickListener(new BannerViewHolder.OnViewClickListener() {
                    @Override
                    public void onClick(int position) {

                    }
                });
                return bannerViewHolder;
            }
        });
        mBanner.start();
    }

    /**
     * Adapts one banner page to a String URL: createView inflates item_banners and keeps its image
     * view, and onBind fills it. The click listener is optional and receives the page position.
     */
    public static class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;
        private OnViewClickListener mOnViewClickListener;
        private Context mContext;

        public BannerViewHolder(Context context) {
            mContext = context;
        }

        public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
            mOnViewClickListener = onViewClickListener;
        }

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_banners, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, final int position, String data) {
            // Glide is tied to the context given to the constructor, not the one passed here.
            // CenterInside shows each image whole without cropping, the placeholder appears while
            // loading, and ALL caches both the source and the transformed result on disk.
            Glide.with(mContext)
                    .load(data)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.img_placeholder_banner)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transform(new CenterInside()))
                    .into(mImageView);

            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Null-checked because setOnViewClickListener is optional.
                    if (mOnViewClickListener != null)
                        mOnViewClickListener.onClick(position);
                }
            });
        }

        public interface OnViewClickListener {
            void onClick(int position);
        }

    }

    /**
     * Restarts auto-play on return, undoing the pause in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        mBanner.start();
    }

    /**
     * 按照按home键是onPause(),再回到当前页面是onResume
     */
    @Override
    public void onPause() {
        super.onPause();
        mBanner.pause();
    }

    public static Intent newIntent(Context context, ArrayList<String> imgs) {
        Intent intent = new Intent(context, AptitudeActivity.class);
        intent.putExtra("list", imgs);
        return intent;
    }
}
