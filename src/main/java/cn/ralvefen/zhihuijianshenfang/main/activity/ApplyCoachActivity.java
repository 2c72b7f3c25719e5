/*
 * Runs the form for applying to be a coach, or for editing an existing coach's data when an id is
 * passed in. The id from newIntent decides the mode. In edit mode the form is prefilled from
 * getCoachInfo. Taps open pickers and dialogs that store their choices in fields. Photo taps go
 * through the camera permission check, the image picker, Luban compression on an IO thread and an
 * upload, and the returned server path lands in one of three path fields. save() checks every
 * field in a fixed order, sends either applyCoach or modifyCoachInfo, then opens
 * ApplyCoachTrueActivity and closes this screen.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.base.BaseBean;
import cn.ralvefen.zhihuijianshenfang.found.FoundHttp;
import cn.ralvefen.zhihuijianshenfang.found.bean.UploadImagesBean;
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.main.bean.CheckCoachStatusBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.CoachInfoBean;
import cn.ralvefen.zhihuijianshenfang.main.widget.SelectAddressDialog;
import cn.ralvefen.zhihuijianshenfang.main.widget.SexDialog;
import cn.ralvefen.zhihuijianshenfang.main.widget.TakePhotoDialog;
import cn.ralvefen.zhihuijianshenfang.utils.AddressParser;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralvefen.dlcpermissionlibrary.PermissionCallback;
import com.ralvefen.dlcpermissionlibrary.PermissionUtil;
import com.licheedev.myutils.LogPlus;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

/**
 * 申请教练
 * */
public class ApplyCoachActivity extends BaseActivity {
    @BindView(R.id.card_top_img)
    ImageView mCardTopImg;
    @BindView(R.id.card_botton_img)
    ImageView mCardBottonImg;
    @BindView(R.id.name_edit)
    EditText mNameEdit;
    @BindView(R.id.sex_ll)
    LinearLayout mSexLl;
    @BindView(R.id.sex_tv)
    TextView mSexTv;
    @BindView(R.id.city_ll)
    LinearLayout mCityLl;
    @BindView(R.id.city_tv)
    TextView mCityTv;
    @BindView(R.id.ic_card_edit)
    EditText mIcCardEdit;
    @BindView(R.id.time_ll)
    LinearLayout mTimeLl;
    @BindView(R.id.time_tv)
    TextView mTimeTv;
    @BindView(R.id.phone_edit)
    EditText mPhoneEdit;
    @BindView(R.id.shop_ll)
    LinearLayout mShopLl;
    @BindView(R.id.shop_name_tv)
    TextView mShopNameTv;
    @BindView(R.id.shop_type_tv)
    TextView mShopTypeTv;
    @BindView(R.id.qualification_top_img)
    ImageView mQualificationTopImg;
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.save_tv)
    TextView mSaveTv;
    /**
     * Years of practice as text: either one of the "1" to "12" entries chosen in showTimeDialog or
     * employTime loaded in edit mode; save() refuses an empty value.
     */
    private String mYear;
    private ArrayList<String> mTimeList;
    /**
     * 0 means no sex chosen yet and blocks save(); addData shows 1 as 男 and 2 as 女.
     */
    private int mSex;
    private ArrayList<String> mSexList;
    private PermissionUtil mPermissionUtil;
    private static final int REQUEST_CODE_TAKEPHOTO = 10001;
    private static final int REQUEST_STORE = 10002;
    /**
     * Which picture the next upload replaces: 0 front of ID card, 1 back, 2 certificate. It is set
     * on tap and read only when the upload callback fires, so it is shared across the whole async
     * photo chain.
     */
    private int mPhotoType;
    /**
     * Server paths, not local files: each is filled from the upload response or from the loaded
     * coach data, and save() sends them as they are.
     */
    private String mIdPath;
    private String mIdBackPath;
    private String mCertificatePath;
    /**
     * Either province+city+district joined with no separator by the address dialog, or the
     * province field alone when loaded in edit mode.
     */
    private String mAddress;
    /**
     * Set from the "result_data" extra that AddSiteActivity returns, or from storeId in edit mode;
     * shop_name_tv is not updated here.
     */
    private String mStoreId;
    /**
     * -1 means a new application; any other value is the coach being edited and is passed to both
     * getCoachInfo and modifyCoachInfo.
     */
    private int mCoachId;
    private static final String EXTRA_ID = "extra_id";

    /**
     * Pass -1 to open a blank application form; any other id switches the screen to edit mode.
     */
    public static Intent newIntent(Context mContext, int id) {
        Intent mIntent = new Intent(mContext, ApplyCoachActivity.class);
        mIntent.putExtra(EXTRA_ID, id);
        return mIntent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_apply_coach;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before addData(), which reads mCoachId to choose between prefilling and a
        // blank form.
        resolveIntent();
        initTitleBar();
        // The permission helper must exist before any photo tap, because checkCameraPermission()
        // uses it without a null check.
        initPermissionUtil();
        initData();
        addData();
    }

    private void initTitleBar() {
        mTitlebar.leftExit(this);
    }

    /**
     * Only runs in edit mode. A failed load shows the message and leaves the form blank; save
     * still sends a modify for mCoachId once every field is filled.
     */
    private void addData() {
        if (mCoachId != -1) {
            // Each text field and path field is overwritten from the response, so a user who has
            // already typed before the response arrives loses that input.
            MainHttp.get().getCoachInfo(mCoachId, new Bean01Callback<CoachInfoBean>() {
                @Override
                public void onSuccess(CoachInfoBean coachInfoBean) {
                    mNameEdit.setText(coachInfoBean.data.coachName);
                    mPhoneEdit.setText(coachInfoBean.data.phone);
                    mIcCardEdit.setText(coachInfoBean.data.identity);
                    mSex = coachInfoBean.data.sex;
                    if (mSex == 1) {
                        mSexTv.setText("男");
                    } else if (mSex == 2) {
                        mSexTv.setText("女");
                    }

                    // Only the province value is loaded, so a save after editing sends it back
                    // unchanged unless the user picks a new address.
                    mAddress = coachInfoBean.data.province;
                    mCityTv.setText(mAddress);

                    mYear = coachInfoBean.data.employTime;
                    mTimeTv.setText(mYear);

                    mStoreId = coachInfoBean.data.storeId;
                    mIdPath = coachInfoBean.data.identImgUrl;
                    mIdBackPath = coachInfoBean.data.identBackImgUrl;
                    mCertificatePath = coachInfoBean.data.diplomaImgUrl;

                    //正面
                    Glide.with(ApplyCoachActivity.this)
                            .load(mIdPath)
                            .apply(new RequestOptions().placeholder(R.mipmap.img_default).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(mCardTopImg);
                    //反面
                    Glide.with(ApplyCoachActivity.this)
                            .load(mIdBackPath)
                            .apply(new RequestOptions().placeholder(R.mipmap.img_default).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(mCardBottonImg);
                    //证书
                    Glide.with(ApplyCoachActivity.this)
                            .load(mCertificatePath)
                            .apply(new RequestOptions().placeholder(R.mipmap.img_default).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(mQualificationTopImg);
                }

                @Override
                public void onFailure(String message, Throwable tr) {
                    showOneToast(message);
                }
            });
        }
    }

    private void resolveIntent() {
        // Falls back to -1 when the extra is absent, which puts the screen in new-application
        // mode.
        mCoachId = getIntent().getIntExtra(EXTRA_ID, -1);
    }

    private void initPermissionUtil() {
        // The singleton is built from the application context; the activity itself is still passed
        // to each permission request.
        mPermissionUtil = PermissionUtil.getInstance(getActivity().getApplicationContext());
    }

    private void initData() {
        // The sex options come from the R.array.sex resource in their resource order; the
        // index-to-code mapping is left to SexDialog.
        mSexList = new ArrayList<>();
        String[] sexss = getResources().getStringArray(R.array.sex);
        for (int i = 0; i < sexss.length; i++) {
            mSexList.add(sexss[i]);
        }
        mTimeList = new ArrayList<>();
        // Builds the year choices "1" through "12" (i + 1 for i = 0..11), all stored as strings.
        for (int i = 0; i < 12; i++) {
            mTimeList.add(String.valueOf((i + 1)));
        }
    }

    @OnClick({R.id.city_ll,
            R.id.card_top_img,
            R.id.card_botton_img,
            R.id.time_ll,
            R.id.shop_ll,
            R.id.qualification_top_img,
            R.id.sex_ll,
            R.id.save_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.city_ll:
                showSelectAddressDialog();
                break;
            case R.id.card_top_img:
                // The photo type is set before the permission check, because the dialog, the
                // picker and the upload all run later and only this field tells the upload which
                // image it is for.
                mPhotoType = 0;
                checkCameraPermission();
                break;
            case R.id.card_botton_img:
                mPhotoType = 1;
                checkCameraPermission();
                break;
            case R.id.time_ll:
                showTimeDialog();
                break;
            case R.id.shop_ll:
                // The chosen store comes back through onActivityResult under REQUEST_STORE.
                startActivityForResult(AddSiteActivity.class, REQUEST_STORE);
                break;
            case R.id.qualification_top_img:
                mPhotoType = 2;
                checkCameraPermission();
                break;
            case R.id.save_tv:
                save();
                break;
            case R.id.sex_ll:
                showSexDialog();
                break;
        }
    }

    /**
     * 保存
     * */
    private void save() {
        // Text fields are read at save time; the choices made in dialogs are already in fields.
        String name = mNameEdit.getText().toString();
        String phone = mPhoneEdit.getText().toString();
        String icCard = mIcCardEdit.getText().toString();

        // Only the first failing check shows its toast and nothing is sent. The phone is checked
        // by length alone: "1380013800" has 10 characters and is rejected, while any 11 characters
        // pass.
        if (TextUtils.isEmpty(name)) {
            showOneToast("请输入您的姓名");
        } else if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showOneToast("请输入您的手机号码");
        } else if (mSex == 0) {
            showOneToast("请选择性别");
        } else if (TextUtils.isEmpty(mAddress)) {
            showOneToast("请选择所在城市");
        } else if (TextUtils.isEmpty(icCard)) {
            showOneToast("请输入身份证号码");
        } else if (TextUtils.isEmpty(mIdPath)) {
            showOneToast("请选择身份证正面");
        } else if (TextUtils.isEmpty(mIdBackPath)) {
            showOneToast("请选择身份证反面");
        } else if (TextUtils.isEmpty(mYear)) {
            showOneToast("请选择从业年限");
        } else if (TextUtils.isEmpty(mCertificatePath)) {
            showOneToast("请选择资质证书");
        } else if (TextUtils.isEmpty(mStoreId)) {
            showOneToast("请选择服务门店");
        } else {
            // The waiting dialog is closed in both callbacks of either request, so every network
            // outcome clears it.
            showWaitingDialog(R.string.qingshaohou, false);
            //申请
            if (mCoachId == -1) {
                MainHttp.get().applyCoach(name, phone, mSex, mAddress, icCard, mIdPath, mIdBackPath,
                        mYear, mCertificatePath, mStoreId, new Bean01Callback<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                dismissWaitingDialog();
                                // Both success paths build a local status bean with status 0
                                // rather than reading the server reply, then finish() so that Back
                                // does not return to the filled form.
                                CheckCoachStatusBean checkCoachStatusBean = new CheckCoachStatusBean();
                                checkCoachStatusBean.status = 0;
                                startActivity(ApplyCoachTrueActivity.newIntent(ApplyCoachActivity.this, checkCoachStatusBean));
                                finish();
                            }

                            @Override
                            public void onFailure(String message, Throwable tr) {
                                dismissWaitingDialog();
                                showOneToast(message);
                            }
                        });
            } else {
                //修改
                MainHttp.get().modifyCoachInfo(mCoachId, name, phone, mSex, mAddress, icCard, mIdPath, mIdBackPath,
                        mYear, mCertificatePath, mStoreId, new Bean01Callback<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                dismissWaitingDialog();
                                CheckCoachStatusBean checkCoachStatusBean = new CheckCoachStatusBean();
                                checkCoachStatusBean.status = 0;
                                startActivity(ApplyCoachTrueActivity.newIntent(ApplyCoachActivity.this, checkCoachStatusBean));
                                finish();
                            }

                            @Override
                            public void onFailure(String message, Throwable tr) {
                                dismissWaitingDialog();
                                showOneToast(message);
                            }
                        });
            }
        }
    }

    /**
     * 选择城市
     * */
    private void showSelectAddressDialog() {
        SelectAddressDialog mSelectAddressDialog = new SelectAddressDialog(this);
        mSelectAddressDialog.setSelectAddressListener(new SelectAddressDialog.SelectAddressListener() {
            @Override
            public void selectAddress(String province, String city, String district, int provinceId, int cityId, int districtId) {
                // With province "A", city "B" and district "C", mAddress becomes "ABC"; the ids
                // passed back are not kept.
                mAddress = province + city + district;
                mCityTv.setText(mAddress);
            }
        });
        mSelectAddressDialog.show();
        // The province list is loaded through AddressParser and handed to the dialog after show().
        mSelectAddressDialog.updateView(AddressParser.getProvinces(this));
    }

    /**
     * 选择年限
     */
    private void showTimeDialog() {
        // SexDialog is used as a general single-choice list; the int it returns is ignored for
        // years and only the text is kept.
        SexDialog dialog = new SexDialog(this);
        dialog.setData(mTimeList, "从业年限");
        dialog.show();
        dialog.setCallBack(new SexDialog.CallBack() {
            @Override
            public void callBack(String data, int sex) {
                mYear = data;
                mTimeTv.setText(mYear);
            }
        });
    }

    /**
     * 选择性别
     */
    private void showSexDialog() {
        SexDialog dialog = new SexDialog(this);
        dialog.setData(mSexList, "选择性别");
        dialog.show();
        dialog.setCallBack(new SexDialog.CallBack() {
            @Override
            public void callBack(String data, int sex) {
                mSexTv.setText(data);
                // The int from the dialog becomes the sex code sent by save(); a 0 would count as
                // not chosen.
                mSex = sex;
            }
        });
    }

    /**
     * 判断相机权限
     */
    private void checkCameraPermission() {
        // When the permission is already granted the photo dialog opens at once; otherwise it
        // opens only after the request reports a non-empty granted list.
        if (mPermissionUtil.checkPermissionGrant(Manifest.permission.CAMERA)) {
            showPhotoDialog();
        } else {
            mPermissionUtil.requestPermisson(getActivity(), Manifest.permission.CAMERA, new PermissionCallback.TwoMethodCallback() {
                @Override
                public void onSuccessCallback(String[] strings) {
                    if (strings != null && strings.length != 0) {
                        showPhotoDialog();
                    }
                }

                @Override
                public void onDeniedCallback(String[] strings) {
                    if (strings != null && strings.length != 0) {
                        // A non-empty denied list leads to a dialog that points the user to the
                        // permission settings instead of opening the camera.
                        mPermissionUtil.showToPermissionActivityDialog(getActivity(), getString(R.string.xuyaokaiqiquanxian));
                    }
                }
            });
        }
    }

    private void showPhotoDialog() {
        TakePhotoDialog mTakePhotoDialog = new TakePhotoDialog(this);
        mTakePhotoDialog.setOnSelectListener(new TakePhotoDialog.OnSelectListener() {
            @Override
            public void clickSelectTakePhoto() {
                takePhoto();
            }

            @Override
            public void clickSelectGallery() {
                openAlbum();
            }
        });
        mTakePhotoDialog.show();
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        // Multi mode with a limit of 1 still returns a list, so the result handler always reads
        // the first item.
        imagePicker.setMultiMode(true);
        imagePicker.setSelectLimit(1);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_TAKEPHOTO);
    }

    /**
     * 相机
     */
    private void takePhoto() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        // Asks ImageGridActivity to take a picture straight away; both the camera and the album
        // use REQUEST_CODE_TAKEPHOTO, so one branch of onActivityResult handles them.
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
        startActivityForResult(intent, REQUEST_CODE_TAKEPHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image picker answers with its own RESULT_CODE_ITEMS rather than RESULT_OK, so picker
        // results and the store result are tested in two separate ifs.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_TAKEPHOTO) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Only the first selected image is compressed and uploaded.
                compressImage(images.get(0).path);
            }
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_STORE:
                    //门店
                    if (data != null) {
                        // Without data the previous store id stays in place.
                        mStoreId = data.getStringExtra("result_data");
                    }
                    break;
            }
        }
    }

    /**
     * Flowable.just emits the path, and observeOn(Schedulers.io()) moves the Luban compression off
     * the main thread. The second observeOn brings the file back to the main thread, where
     * startPhoto can show dialogs. A failure at any stage only logs and shows a toast, and leaves
     * the current path field unchanged.
     */
    public void compressImage(String mImgUrl) {
        Flowable.just(mImgUrl)
                .observeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(@NonNull String mImgUrl) throws Exception {
                        // Luban.get runs the compression synchronously and returns the compressed
                        // file, which is why it runs inside the IO-scheduled map.
                        return Luban.with(getActivity()).get(mImgUrl);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File mFile) throws Exception {
                        LogPlus.e("mFile.getAbsolutePath() ===== " + mFile.getAbsolutePath());
                        // uploadImages takes a list, so the single compressed file is wrapped in
                        // one.
                        List<File> files = new ArrayList<>();
                        files.add(mFile);
                        startPhoto(files);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogPlus.e("compressImage error ===== " + throwable);
                        showOneToast("图片处理失败");
                    }
                });
    }

    /**
     * 上传图片
     */
    private void startPhoto(List<File> files) {
        // The waiting dialog covers the upload and is closed in both callbacks.
        showWaitingDialog(R.string.qingshaohou, false);
        FoundHttp.get().uploadImages(files, new Bean01Callback<UploadImagesBean>() {

            @Override
            public void onSuccess(UploadImagesBean uploadImagesBean) {
                dismissWaitingDialog();
                // mPhotoType, as set by the last tap, chooses which path field and which ImageView
                // take the new server path; any other value leaves all three unchanged.
                switch (mPhotoType) {
                    case 0:
                        String imgPath = uploadImagesBean.data.imgPath;
                        mIdPath = imgPath;
                        Glide.with(ApplyCoachActivity.this)
                                .load(imgPath)
                                .apply(new RequestOptions().placeholder(R.mipmap.img_default).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL))
                                .into(mCardTopImg);
                        break;
                    case 1:
                        String imgPath1 = uploadImagesBean.data.imgPath;
                        mIdBackPath = imgPath1;
                        Glide.with(ApplyCoachActivity.this)
                                .load(imgPath1)
                                .apply(new RequestOptions().placeholder(R.mipmap.img_default).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL))
                                .into(mCardBottonImg);
                        break;
                    case 2:
                        String imgPath2 = uploadImagesBean.data.imgPath;
                        mCertificatePath = imgPath2;
                        Glide.with(ApplyCoachActivity.this)
                                .load(imgPath2)
                                .apply(new RequestOptions().placeholder(R.mipmap.img_default).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL))
                                .into(mQualificationTopImg);
                        break;
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                dismissWaitingDialog();
                showOneToast(message);
            }
        });
    }
}
