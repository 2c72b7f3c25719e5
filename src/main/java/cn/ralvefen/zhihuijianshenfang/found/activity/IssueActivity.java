/*
 * Composes and publishes a post made of text, up to nine images taken from the gallery or camera,
 * an optional topic and an optional shop. Picked images fill a three-column grid whose last cell
 * opens the picker and whose other cells open a preview that can delete images. Results from the
 * picker, the preview, the topic screen and the shop screen all return through onActivityResult
 * and are told apart by request and result codes. Publishing compresses and uploads the grid
 * images first when there are any, then sends the text with the returned image path, shop id and
 * topic JSON, and closes the screen on success. A separate button picks one image and hands its
 * path to the poster screen.
 */
package cn.ralvefen.zhihuijianshenfang.found.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.ImageCompress;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.base.BaseBean;
import cn.ralvefen.zhihuijianshenfang.found.FoundHttp;
import cn.ralvefen.zhihuijianshenfang.found.adapter.PicSelectAdapter;
import cn.ralvefen.zhihuijianshenfang.found.bean.UploadImagesBean;
import cn.ralvefen.zhihuijianshenfang.utils.GlideImageLoader;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.tencent.mm.opensdk.utils.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IssueActivity extends BaseActivity {
    private int max_count = 9;
    /**
     * Request codes IMAGE_PICKER (0), REQUEST_CODE_PREVIEW (1001), POSTER (101), TOPIC (10001) and
     * SHOP (10002) must stay distinct, because onActivityResult routes each result by them.
     */
    private int IMAGE_PICKER = 0;
    private static final int REQUEST_CODE_PREVIEW = 1001;

    @BindView(R.id.tb_issue)
    TitleBar mTbIssue;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.btn_generate_project)
    Button mBtnGenerateProject;
    @BindView(R.id.btn_publish_immediately)
    Button mBtnPublishImmediately;
    @BindView(R.id.rv_pingjia_imgs)
    RecyclerView mRvPingjiaImgs;
    @BindView(R.id.tv_topic)
    TextView mTvTopic;
    @BindView(R.id.tv_community)
    TextView mTvCommunity;
    private ArrayList<ImageItem> mImages;
    private ImagePicker mImagePicker;
    private int POSTER = 101;
    private PicSelectAdapter mPicSelectAdapter;
    private List mData = new ArrayList();
    private int TOPIC = 10001;
    /**
     * Topic JSON from the topic screen, passed unchanged to save; null until a topic result
     * arrives.
     */
    private String mTopicJson;
    private int SHOP = 10002;
    /**
     * Shop id from the shop screen, sent as is; null until a shop result arrives.
     */
    private String mShopId;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_issue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPicSelectAdapter = new PicSelectAdapter(this);

        mTbIssue.leftExit(this);

        initRecycler();
        initImagePicker();
    }

    /**
     * init recycler view
     */
    private void initRecycler() {
        mRvPingjiaImgs.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRvPingjiaImgs.setAdapter(mPicSelectAdapter);
        mPicSelectAdapter.setNewData(mData);
        mPicSelectAdapter.setMaxPhoto(9);
        mPicSelectAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // The last cell opens the multi-select picker limited to getRemainPhoto(), with
                // the result returning under IMAGE_PICKER; any other cell opens the preview at
                // that position.
                if (position == mPicSelectAdapter.getItemCount() - 1) {
                    ImagePicker mImagePicker = ImagePicker.getInstance();
                    mImagePicker.setMultiMode(true);
                    mImagePicker.setSelectLimit(mPicSelectAdapter.getRemainPhoto());
                    Intent intent = new Intent(IssueActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent, IMAGE_PICKER);
                } else {
                    imagePreview(position);
                }
            }
        });
    }

    /**
     * preview image
     *
     * @param position position
     */
    private void imagePreview(int position) {
        Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
        // The preview receives the grid's whole list and hands back the possibly shortened list
        // with RESULT_CODE_BACK, which onActivityResult applies to the grid.
        intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) mPicSelectAdapter.getData());
        intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
        intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
        startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CODE_ITEMS comes from the picker grid: for POSTER only the first picked image is
        // used, for IMAGE_PICKER the picks are appended after the current images, and an empty
        // pick changes nothing.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == POSTER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                Intent intent = new Intent(this, PostersGenerateActivity.class);
                intent.putExtra("image", images.get(0).path);
                startActivity(intent);
            } else if (data != null && requestCode == IMAGE_PICKER) {
                mImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (mImages == null || mImages.size() == 0) {
                    return;
                }
                mPicSelectAdapter.appendData(mImages);
            }
        } else if (data != null && resultCode == ImagePicker.RESULT_CODE_BACK) {
            // RESULT_CODE_BACK comes from the preview, and its list replaces the grid contents, so
            // deletions made there take effect.
            mImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
            Log.i("lxk", "onActivityResult: " + mImages.size());
            if (mImages != null) {
                mPicSelectAdapter.setNewData(mImages);
            }
        }

        // Topic and shop results are matched on request code alone, apart from the picker branches
        // above; a blank name puts the label back to its default text.
        if (requestCode == TOPIC && data != null) {
            String allName = data.getStringExtra("allName");
            mTopicJson = data.getStringExtra("topicJson");
            if (!TextUtils.isEmpty(allName)) {
                mTvTopic.setText(allName);
            } else {
                mTvTopic.setText("话题");
            }
            android.util.Log.i("lxk", "onActivityResult: " + mTopicJson);
        }

        if (requestCode == SHOP && data != null) {
            // The id is stored before the name is checked, so the label can show its default while
            // a returned id is still sent.
            mShopId = data.getStringExtra("shopId");
            String allName = data.getStringExtra("shopName");
            if (!TextUtils.isEmpty(allName)) {
                mTvCommunity.setText(allName);
            } else {
                mTvCommunity.setText("社群");

            }
        }
    }

    private int type = 0;


    @OnClick({R.id.btn_generate_project, R.id.btn_publish_immediately, R.id.tv_community, R.id.tv_topic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_generate_project:
                type = 1;
                // The limit is set on the picker instance from ImagePicker.getInstance(); the
                // grid's add cell sets it again before each use, so this single-image limit only
                // governs the poster pick.
                mImagePicker.setSelectLimit(1);
                Intent picture = new Intent(getActivity(), ImageGridActivity.class);
                startActivityForResult(picture, POSTER);
                break;
            case R.id.btn_publish_immediately:
                save();
                break;
            case R.id.tv_community:
                Intent communityIntent = new Intent(this, SelectShopActivity.class);
                startActivityForResult(communityIntent, SHOP);
                break;
            case R.id.tv_topic:
                Intent intent = new Intent(this, SelectTopicActivity.class);
                startActivityForResult(intent, TOPIC);
                break;
        }
    }


    private void save() {
        final String context = mEtContent.getText().toString();
        // Empty text stops publishing with a toast before any dialog is shown or any request is
        // made.
        if (TextUtils.isEmpty(context)) {
            showOneToast(getResources().getString(R.string.xiangfa));
        } else {
            showWaitingDialog("正在发布中...", true);
            // Upload is skipped only when the grid holds no images. In every
            // other case, all images in the grid are compressed and uploaded first.
            if (mPicSelectAdapter.getData().size() == 0) {
                submit(context, null);
            } else {
                List<File> files = ImageCompress.get().compressImg(mPicSelectAdapter.getData(), mPicSelectAdapter.getData().size());

                // The waiting dialog stays open across the upload and the save; it is dismissed in
                // this failure path or in submit's callbacks.
                FoundHttp.get().uploadImages(files, new Bean01Callback<UploadImagesBean>() {
                    @Override
                    public void onSuccess(UploadImagesBean uploadImagesBean) {
                        String imgPath = uploadImagesBean.data.imgPath;
                        submit(context, imgPath);
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        showOneToast(message);
                        dismissWaitingDialog();
                    }
                });
            }

        }
    }

    /**
     * 提交发布
     */
    private void submit(String context, String imgPath) {
        // mShopId and mTopicJson are sent as the shop and topic screens last returned them,
        // possibly null; on success the server's message is shown and the screen closes.
        FoundHttp.get().save(context, imgPath, mShopId, mTopicJson, new Bean01Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                showOneToast(bean.msg);
                dismissWaitingDialog();
                finish();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showOneToast(message);
                dismissWaitingDialog();
            }
        });
    }


    /**
     * Configures the picker instance shared by the grid and the poster button: multi-select with a
     * limit of max_count (9) at start, a limit that later clicks overwrite.
     */
    private void initImagePicker() {
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        mImagePicker.setShowCamera(true);                      //显示拍照按钮
        mImagePicker.setMultiMode(true);
        mImagePicker.setCrop(false);          //允许裁剪（单选才有效）
        mImagePicker.setSaveRectangle(true); //是否按矩形区域保存
        mImagePicker.setSelectLimit(max_count);    //选中数量限制
        mImagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        mImagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        mImagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        mImagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        mImagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }
}
