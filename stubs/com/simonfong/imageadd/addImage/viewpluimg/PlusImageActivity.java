// Stand-in for PlusImageActivity of the com.simonfong imageadd library (not served by the
// registry): a full-screen viewer that pages through a list of image URLs or paths, opened at
// the tapped one, with "n/total" above. The app always passes canDelete false, so it offers
// no deletion; leaving it answers RESULT_CANCELED.
package com.simonfong.imageadd.addImage.viewpluimg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PlusImageActivity extends Activity {
    private static final String EXTRA_IMAGES = "plus_images";
    private static final String EXTRA_POSITION = "plus_position";

    private ArrayList<String> mImages;
    private TextView mIndex;

    public static Intent getNewIntent(Context context, ArrayList<String> images, int position, boolean canDelete) {
        Intent intent = new Intent(context, PlusImageActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGES, images);
        intent.putExtra(EXTRA_POSITION, position);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImages = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        if (mImages == null) {
            mImages = new ArrayList<>();
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(PlusImageActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image);
                Glide.with(PlusImageActivity.this).load(mImages.get(position)).into(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        root.addView(pager);
        mIndex = new TextView(this);
        mIndex.setTextColor(Color.WHITE);
        mIndex.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        mIndex.setPadding(0, padding, 0, 0);
        root.addView(mIndex, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        int position = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_POSITION, 0), mImages.size() - 1));
        pager.setCurrentItem(position, false);
        showIndex(position);
    }

    private void showIndex(int position) {
        mIndex.setText(mImages.isEmpty() ? "" : (position + 1) + "/" + mImages.size());
    }
}
