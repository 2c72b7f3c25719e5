/*
 * Collects a star rating, a text review and one to nine photos, then submits them as an
 * evaluation. The photo grid's adapter keeps an "add photo" item at the end. Tapping that item
 * opens a camera or album dialog that starts the image picker, and tapping a photo opens a preview
 * where photos can be deleted; both results come back through onActivityResult into the adapter.
 * On confirm, the photos are compressed and uploaded first, and the returned image path is sent
 * with the rating and text to one of three evaluate calls, chosen by the "type" extra. A
 * successful submit sets RESULT_OK and closes the screen.
 */
package cn.ralvefen.zhihuijianshenfang.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import cn.ralvefen.zhihuijianshenfang.found.FoundHttp;
import cn.ralvefen.zhihuijianshenfang.found.bean.UploadImagesBean;
import cn.ralvefen.zhihuijianshenfang.login.bean.SimpleBean;
import cn.ralvefen.zhihuijianshenfang.main.widget.RatingBar;
import cn.ralvefen.zhihuijianshenfang.mine.MineHttp;
import cn.ralvefen.zhihuijianshenfang.mine.adapter.MultiPhotoAdapter;
import cn.ralvefen.zhihuijianshenfang.mine.widget.SelectDialog;
import cn.ralvefen.zhihuijianshenfang.utils.ImagePickerHelper;
import cn.ralvefen.zhihuijianshenfang.utils.ToastUtil;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 评价
 */
public class AppraiseActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.ratingBar)
    RatingBar mRatingBar;
    /**
     * Request code for both camera and album picks; onActivityResult takes picked images only when
     * the result carries this code.
     */
    private int REQUEST_CODE_ID_CARD = 10003;
    /**
     * Request code for the preview screen; the preview result branch checks the result code, not
     * this value.
     */
    private int REQUEST_CODE_PREVIEW = 10004;
    private MultiPhotoAdapter mMultiPhotoAdapter;
    private Context mContext;
    private String mOrderNo;
    /**
     * Chooses the evaluate call: 0 is a goods order, 3 is a store coach, and any other value is a
     * private class, including the -1 default when the extra is missing.
     */
    private int mType;
    private String mGoodsId;
    private String mCoachId;
    private String mPrivateClassId;
    private String mClassName;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_appraise;
    }


    /**
     * Builds the launch intent for rating a goods order; type 0 sends the review by order number
     * only.
     */
    public static Intent getNewIntent(Context context, String orderNo) {
        Intent intent = new Intent(context, AppraiseActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("type", 0);
        return intent;
    }

    /**
     * Builds the launch intent for rating by coach ID with a type the caller picks. Type 3 goes to
     * the store-coach call; any other value goes to the private-class call, which then receives
     * null class and order fields.
     */
    public static Intent NewIntent(Context context, String coachId, int type) {
        Intent intent = new Intent(context, AppraiseActivity.class);
        intent.putExtra("coachId", coachId);
        intent.putExtra("type", type);
        return intent;
    }


    /**
     * Builds the launch intent for rating a private class; type 2 goes to the private-class call,
     * which uses all four values set here.
     */
    public static Intent getNewIntent(Context context, String coachId, String privateClassId, String orderNo, String className) {
        Intent intent = new Intent(context, AppraiseActivity.class);
        intent.putExtra("coachId", coachId);
        intent.putExtra("privateClassId", privateClassId);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("className", className);
        intent.putExtra("type", 2);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Extras must be read before anything uses mType or the IDs, and the grid is set up last
        // so the adapter exists before any click or result arrives.
        dissolveIntent();
        initTitleBar();
        initRecyclerview();
    }

    private void dissolveIntent() {
        Intent intent = getIntent();
        // A missing type gives -1, which evaluatePriClass handles like the private-class case.
        mType = intent.getIntExtra("type", -1);
        mOrderNo = intent.getStringExtra("orderNo");
        mGoodsId = intent.getStringExtra("goodsId");
        mCoachId = intent.getStringExtra("coachId");
        mPrivateClassId = intent.getStringExtra("privateClassId");
        mClassName = intent.getStringExtra("className");
    }

    private void initTitleBar() {
        mTitleBar.leftExit(this);
    }

    @OnClick(R.id.tv_confirm)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                Log.e("print", "content: " + mEtContent.getText().toString().trim());
                // Text is checked before photos, so an empty review is reported even when no photo
                // has been picked.
                if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                    showOneToast("请选择输入评价内容！");
                    return;
                }
                List<ImageItem> publishImgPaths = mMultiPhotoAdapter.getData();
                // the last item is the "add photo" placeholder
                if (publishImgPaths == null || publishImgPaths.size() == 1) {
                    showOneToast("请选择至少一张照片");
                    return;
                }
                // Copies into a new list so that dropping the placeholder does not change the
                // adapter's own data or the grid.
                ArrayList<ImageItem> imageItems = new ArrayList<>();
                imageItems.addAll(publishImgPaths);
                imageItems.remove(imageItems.size() - 1);
                // Converts the bar's progress to whole stars by truncation; for example, progress
                // 0.7 gives 3.5, which is sent as 3.
                int evLevel = (int) (mRatingBar.getProgress() * 5);
                Log.e("print", "几星: " + mRatingBar.getProgress() * 5);
                uploadPic(evLevel, mEtContent.getText().toString().trim(), imageItems);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a waiting dialog that stays up across both network steps. It is dismissed here if the
     * upload fails, or otherwise by the evaluate callback. Compression returns the files before
     * the upload call starts.
     */
    private void uploadPic(int evLevel, String evContent, List<ImageItem> publishImgPaths) {
        showWaitingDialog(R.string.qingshaohou, true);
        List<File> files = ImageCompress.get().compressImg(publishImgPaths, publishImgPaths.size());
        FoundHttp.get().uploadImages(files, new Bean01Callback<UploadImagesBean>() {
            @Override
            public void onSuccess(UploadImagesBean uploadImagesBean) {
                // The server returns one path string for all uploaded files, and it is passed on
                // as the evaluation image URL.
                String imgPath = uploadImagesBean.data.imgPath;
                evaluatePriClass(evLevel, evContent, imgPath);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showOneToast(message);
                dismissWaitingDialog();
            }
        });
    }

    /**
     * Sends the review to the endpoint chosen by mType. On success, each branch shows a toast,
     * closes the dialog, sets RESULT_OK for the caller and finishes. On failure, each branch
     * closes the dialog and keeps the screen open so the user can retry; only the store-coach
     * branch shows the server's message.
     */
    private void evaluatePriClass(int evLevel, String evContent, String evaluatImgUrl) {
        if (mType == 0) {
            MineHttp.get().evaluateGoods(mOrderNo, evLevel, evContent, evaluatImgUrl, new Bean01Callback<SimpleBean>() {
                @Override
                public void onSuccess(SimpleBean simpleBean) {
                    ToastUtil.showToast2(getActivity(), "评价成功", R.mipmap.ic_successful);
                    dismissWaitingDialog();
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFailure(String message, Throwable tr) {
                    ToastUtil.showToast2(getActivity(), "评价失败", R.mipmap.ic_fall);
                    dismissWaitingDialog();
                }
            });
        } else if (mType == 3) {
            MineHttp.get().evaluateStoreCoach(mCoachId, evLevel, evContent, evaluatImgUrl, new Bean01Callback<SimpleBean>() {
                @Override
                public void onSuccess(SimpleBean simpleBean) {
                    ToastUtil.showToast2(getActivity(), "评价成功", R.mipmap.ic_successful);
                    dismissWaitingDialog();
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFailure(String message, Throwable tr) {
                    ToastUtil.showToast2(getActivity(), message, R.mipmap.ic_fall);
                    dismissWaitingDialog();
                }
            });
        } else {
            MineHttp.get().evaluatePriClass(mCoachId, mPrivateClassId, mOrderNo, mClassName, evLevel, evContent, evaluatImgUrl, new Bean01Callback<SimpleBean>() {
                @Override
                public void onSuccess(SimpleBean simpleBean) {
                    ToastUtil.showToast2(getActivity(), "评价成功", R.mipmap.ic_successful);
                    dismissWaitingDialog();
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFailure(String message, Throwable tr) {
                    ToastUtil.showToast2(getActivity(), "评价失败", R.mipmap.ic_fall);
                    dismissWaitingDialog();
                }
            });
        }

    }

    private void initRecyclerview() {
        mMultiPhotoAdapter = new MultiPhotoAdapter(this);
        // Caps the grid at nine photos; the click handler below checks position 9 to match this
        // cap.
        mMultiPhotoAdapter.setMaxPhoto(9);

        mMultiPhotoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // The last position is the add-photo item. With nine photos it sits at position 9,
                // so the tap is ignored once the cap is reached.
                if (position == mMultiPhotoAdapter.getItemCount() - 1) {
                    if (position != 9) {
                        ImagePickerHelper.setMultiMode(true);
                        // Limits the picker to the slots still free, so the total cannot go past
                        // nine.
                        ImagePickerHelper.setImagePickerLimit(mMultiPhotoAdapter.getRemainPhoto());
                        showSelectedPictureDialog(REQUEST_CODE_ID_CARD);
                    }
                } else {
                    // The placeholder is removed so the preview gets only real photos. The
                    // RESULT_CODE_BACK branch adds it back.
                    mMultiPhotoAdapter.deleteFakeData();
                    imagePreview(position);
                }
            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mMultiPhotoAdapter);
        // Seeds the grid with no picked images before any pick result arrives.
        mMultiPhotoAdapter.setPhotoData(null);
    }

    /**
     * Both choices start the picker with the same request code, so onActivityResult handles their
     * results the same way.
     */
    private void showSelectedPictureDialog(int requestCode) {
        SelectDialog mSelectedPictureDialog = new SelectDialog(this);
        mSelectedPictureDialog.setTvItemTopText(getString(R.string.paizhao));
        mSelectedPictureDialog.setTvItemBottomText(getString(R.string.congxiangcexuanze));
        mSelectedPictureDialog.setOnClickSelectListener(new SelectDialog.OnClickSelectListener() {
            @Override
            public void onClickItemTop() {
                takePicture(requestCode);
            }

            @Override
            public void onClickItemBottom() {
                openAlbum(requestCode);
            }

        });

        mSelectedPictureDialog.show();
    }

    /**
     * Passes the adapter's whole list as the preview set. The cast needs getData to return an
     * ArrayList, and the caller removes the placeholder first so the preview shows only real
     * photos.
     */
    public void imagePreview(int position) {
        Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
        intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) mMultiPhotoAdapter.getData());
        intentPreview.putExtra("selected_image_position", position);
        intentPreview.putExtra("extra_from_items", true);
        startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
    }

    private void takePicture(int requestCode) {
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra("TAKE", true); // 是否是直接打开相机
        startActivityForResult(intent, requestCode);
    }


    private void openAlbum(int requestCode) {
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CODE_ITEMS: images picked, RESULT_CODE_BACK: returned from preview
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // Picked images are taken only when the result intent is non-null and the request code
            // is the picker's.
            if (data != null && requestCode == REQUEST_CODE_ID_CARD) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    mMultiPhotoAdapter.setPhotoData(images);
                }
            }
        } else if (data != null && resultCode == ImagePicker.RESULT_CODE_BACK) {
            // The preview returns the photos left after any deletions, and they replace the
            // adapter data wholesale.
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
            if (images != null) {
                mMultiPhotoAdapter.setNewData(images);
                mMultiPhotoAdapter.addFakeData();
            }
        }
    }
}
