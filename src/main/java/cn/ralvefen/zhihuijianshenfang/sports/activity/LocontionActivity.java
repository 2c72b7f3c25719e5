/*
 * Shows a workout route on an AMap map with its summary figures, and lets the user share a picture
 * of it through the social share SDK. onCreate passes the saved state to the MapView, then sets up
 * the title bar, the map and the text fields in that order. The track is read from preferences as
 * a JSON array of points. The boolean extra "finish" is state that several methods read: it shows
 * the share button, adds the end marker, and makes onDestroy post an event on the default
 * EventBus.
 */
package cn.ralvefen.zhihuijianshenfang.sports.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.PrefUtil;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.main.bean.EventbusBean;
import cn.ralvefen.zhihuijianshenfang.main.widget.ShareDialog;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.licheedev.myutils.LogPlus;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class LocontionActivity extends BaseActivity {
    @BindView(R.id.map)
    MapView mMap;
    @BindView(R.id.lift_number_tv)
    TextView mLiftNumberTv;
    @BindView(R.id.type_tv)
    TextView mTypeTv;
    @BindView(R.id.time_tv)
    TextView mTimeTv;
    @BindView(R.id.right_number_tv)
    TextView mRightNumberTv;
    @BindView(R.id.share_ll)
    LinearLayout mShareLl;
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.kilometre_tv)
    TextView mKilometreTv;
    @BindView(R.id.flog_fl)
    FrameLayout mFlogFl;
    @BindView(R.id.image)
    ImageView mImage;
    private String mLng = "113.254863";
    private  String mLat = "23.136048";

    /**
     * Obtained from mMap in initMap; every marker, line, camera move and screenshot goes through
     * it.
     */
    private AMap mAMap;
    /**
     * Set from the "finish" extra in initTitleBar and read again in initMap and onDestroy; a
     * missing extra gives false.
     */
    private boolean mFinish;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_locontion;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView needs onCreate with the saved state before getMap is used, just as the other
        // lifecycle overrides pass on resume, pause and destroy.
        mMap.onCreate(savedInstanceState);
        // Must run before initMap, because initMap reads mFinish and this is where it gets set.
        initTitleBar();
        initMap();
        initView();
    }

    private void ScreenShot() {
        // The map hands the capture to this listener instead of returning it from the call.
        mAMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                mImage.setVisibility(View.VISIBLE);
                // Makes the image view visible, then loads the captured bitmap into it through
                // Glide.
                Glide.with(getActivity()).load(bitmap).apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(mImage);

            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int status) {
                // The timestamp goes down to the second, so two captures within the same second
                // write to the same file name and the later one replaces the earlier.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                FileOutputStream fos = null;
                try {
                    String str = Environment.getExternalStorageDirectory() +
                            "/DCIM/Camera/test_" + sdf.format(new Date()) + ".png";
                    fos = new FileOutputStream(str);
                    // PNG ignores the quality value of 100; b only reports whether encoding
                    // succeeded and is used just for the log line.
                    boolean b = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    try {
                        fos.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (b) {
                        Log.i("devtag", "onMapScreenShot: 截屏成功");
                    } else {
                        Log.i("devtag", "onMapScreenShot: 截屏失败");
                    }
                    // The path is saved under "shareImage" whether or not compress succeeded; a
                    // FileNotFoundException skips the save.
                    PrefUtil.getDefault().saveString("shareImage", str);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        // Shows whatever path the preference holds at this point; if decodeFile cannot decode it,
        // it returns null and the image view is cleared.
        String shareImage = PrefUtil.getDefault().getString("shareImage", "");
        Bitmap bitmap = BitmapFactory.decodeFile(shareImage);
        mImage.setImageBitmap(bitmap);
    }

    private void initTitleBar() {
        // Without the extra this is false, so the share button on the right stays hidden.
        mFinish = getIntent().getBooleanExtra("finish",false);
        if (mFinish){
            mTitlebar.rightImage.setVisibility(View.VISIBLE);
        }else {
            mTitlebar.rightImage.setVisibility(View.GONE);
        }

        mTitlebar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitlebar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the capture before the dialog opens; nothing is shared until a channel
                // is picked in the dialog.
                ScreenShot();
                showShareDialog();
            }
        });
    }

    private void showShareDialog() {
        ShareDialog shareDialog = new ShareDialog(getActivity());
        // Each of the four choices selects one share channel and goes through onClickShareItem.
        shareDialog.setOnClickSelectListener(new ShareDialog.OnClickSelectListener() {
            @Override
            public void onClickItemWechat() {
                onClickShareItem(SHARE_MEDIA.WEIXIN);
            }

            @Override
            public void onClickItemFriendCircle() {
                onClickShareItem(SHARE_MEDIA.WEIXIN_CIRCLE);
            }

            @Override
            public void onClickItemQQ() {
                onClickShareItem(SHARE_MEDIA.QQ);
            }

            @Override
            public void onClickItemQQZone() {
                onClickShareItem(SHARE_MEDIA.QZONE);
            }
        });
        shareDialog.show();
    }

    private void onClickShareItem(SHARE_MEDIA shareChannel) {
        // Draws mFlogFl into its drawing cache and shares that bitmap, with the same image also
        // set as its own thumbnail.
        mFlogFl.setDrawingCacheEnabled(true);
        Bitmap bitmap = mFlogFl.getDrawingCache();
        UMImage thumb = new UMImage(this,bitmap);
        thumb.setThumb(thumb);
        // The text is empty, so only the image is sent; onError is the only outcome the user sees,
        // as a toast, while the others are only logged.
        new ShareAction(getActivity()).setPlatform(shareChannel).withText("").withMedia(thumb).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogPlus.e("开始分享，平台=" + share_media);
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                LogPlus.e("分享成功啦" + share_media);

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                LogPlus.e("分享失败啦", throwable);
                showOneToast("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                LogPlus.e("分享取消了" + share_media);
            }
        }).share();
    }

    private void initView() {
        // A missing extra gives -1. Type 2 gets the walking label, 1 and 3 share the speed label,
        // and any other value leaves mTypeTv as the layout set it.
        int type = getIntent().getIntExtra("type", -1);
        String kilometre = getIntent().getStringExtra("Kilometre");
        String LiftNumber = getIntent().getStringExtra("LiftNumber");
        String RightNumber = getIntent().getStringExtra("RightNumber");
        String Time = getIntent().getStringExtra("Time");

        mLiftNumberTv.setText(LiftNumber);
        // The unit is appended every time, so a missing extra shows "nullkcl" because string
        // concatenation turns null into "null".
        mRightNumberTv.setText(RightNumber + "kcl");
        mKilometreTv.setText(kilometre);
        mTimeTv.setText(Time);
        switch (type) {
            case 2:
                mTypeTv.setText("行走");
                break;
            case 1:
            case 3:
                mTypeTv.setText("速度");
                break;
        }
    }

    private void initMap() {
        mAMap = mMap.getMap();
        // The stored value must be a JSON array of objects that Gson can map to LatLng; any other
        // value makes getAsJsonArray throw.
        String lists = PrefUtil.getDefault().getString("lists", "");
        Log.i("devtag", "initMap: " +lists);
        Gson gson = new Gson();
        JsonParser jsonParser = new JsonParser();
        JsonArray asJsonArray = jsonParser.parse(lists).getAsJsonArray();
        ArrayList<LatLng> arrays = new ArrayList<>();

        for (JsonElement bean : asJsonArray) {
            LatLng latLng = gson.fromJson(bean, LatLng.class);
            arrays.add(latLng);
        }
        // Removes earlier overlays first; an empty array then returns, leaving the map blank and
        // the camera unmoved.
        mAMap.clear();

        if (arrays == null || arrays.size() == 0) {
            return;
        }
        // With a single point, start and end are the same point.
        LatLng endlatLng = arrays.get(arrays.size() - 1);
        LatLng startlatLng = arrays.get(0);
        //绘制起点
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.share_start)));
        markerOption.position(startlatLng);
        mAMap.addMarker(markerOption);

        Log.i("devtag", "initMap: " + mFinish);
        //绘制终点
        if (mFinish) {
            MarkerOptions markerOption1 = new MarkerOptions();
            markerOption1.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.share_end)));
            markerOption1.position(endlatLng);
            mAMap.addMarker(markerOption1);
        }
        // Two separate camera updates: the first centres on the last point, the second sets zoom
        // level 17.
        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(endlatLng));
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(17));
            // The line joins the points in their stored order at width 15, in the color_007CE5
            // resource.
            mAMap.addPolyline(new PolylineOptions().
                    addAll(arrays).width(15).color(getResources().getColor(R.color.color_007CE5)));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMap != null) {
            mMap.onDestroy();
        }
        // Only a screen opened with finish set to true posts an EventbusBean, with isSports set to
        // true.
        if(mFinish){
            EventbusBean eventbusBean = new EventbusBean();
            eventbusBean.isSports = true;
            EventBus.getDefault().post(eventbusBean);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null checks guard these forwards in case the view field was never bound.
        if (mMap != null) {
            mMap.onResume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMap != null) {
            mMap.onPause();
        }
    }

}
