/*
 * Profile editor that loads the user's profile from the server and fills the rows with it. Each
 * row is then changed on screen through its own dialog or a child screen. Nothing is saved until
 * the user leaves: showBackDialog compares what is shown with the loaded snapshot mOriginalData.
 * If anything differs, it copies the shown values into the pending fields and opens mPublicDialog,
 * whose confirm sends them through updateUserInfo and whose cancel discards them. A new avatar is
 * uploaded as soon as it is picked, but its URL only reaches the profile with that same save.
 */
package cn.ralvefen.zhihuijianshenfang.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.login.LoginHttp;
import cn.ralvefen.zhihuijianshenfang.login.activity.BindingPhoneActivity;
import cn.ralvefen.zhihuijianshenfang.login.adapter.LabelAdapter;
import cn.ralvefen.zhihuijianshenfang.login.bean.LabelBean;
import cn.ralvefen.zhihuijianshenfang.login.bean.SimpleBean;
import cn.ralvefen.zhihuijianshenfang.login.widget.DateDialog;
import cn.ralvefen.zhihuijianshenfang.main.activity.SelectAddressActivity;
import cn.ralvefen.zhihuijianshenfang.main.widget.TakePhotoDialog;
import cn.ralvefen.zhihuijianshenfang.mine.MineHttp;
import cn.ralvefen.zhihuijianshenfang.mine.bean.UploadPicBean;
import cn.ralvefen.zhihuijianshenfang.mine.bean.UserInfoBean;
import cn.ralvefen.zhihuijianshenfang.mine.widget.GenderDialog;
import cn.ralvefen.zhihuijianshenfang.mine.widget.NickNameDialog;
import cn.ralvefen.zhihuijianshenfang.mine.widget.StatureDialog;
import cn.ralvefen.zhihuijianshenfang.publicview.PublicDialog;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PersonalDataActivity extends BaseActivity {

	/**
	 * Used for both the camera and the gallery; onActivityResult recognizes these results by the
	 * picker's result code, not by this value.
	 */
	private static final int REQUEST_CODE_TAKEPHOTO = 10001;
	@BindView(R.id.tb_personal_data)
	TitleBar mTbPersonalData;
	@BindView(R.id.ll_img)
	LinearLayout mLlImg;
	@BindView(R.id.ll_nick_name)
	LinearLayout mLlNickName;
	@BindView(R.id.ll_gender)
	LinearLayout mLlGender;
	@BindView(R.id.ll_stature)
	LinearLayout mLlStature;
	@BindView(R.id.ll_phone)
	LinearLayout mLlPhone;
	@BindView(R.id.rv_interest_label)
	RecyclerView mRvInterestLabel;
	@BindView(R.id.ll_shipping_address)
	LinearLayout mLlShippingAddress;
	@BindView(R.id.tv_user_sign_count)
	TextView mTvUserSignCount;
	@BindView(R.id.et_user_sign)
	EditText mEtUserSign;
	@BindView(R.id.tv_nick_name)
	TextView mTvNickName;
	@BindView(R.id.tv_gender)
	TextView mTvGender;
	@BindView(R.id.tv_stature)
	TextView mTvStature;
	@BindView(R.id.tv_phone)
	TextView mTvPhone;
	@BindView(R.id.tv_labels)
	TextView mTvLabels;
	@BindView(R.id.ll_labels)
	LinearLayout mLlLabels;
	@BindView(R.id.iv_img)
	ImageView mIvImg;
	@BindView(R.id.date_ll)
	LinearLayout mDateLl;
	@BindView(R.id.date_tv)
	TextView mDateTv;
	@BindView(R.id.ll_weight)
	LinearLayout mLlWeight;
	@BindView(R.id.tv_weight)
	TextView mTvWeight;

	private PublicDialog mPublicDialog;

	/**
	 * Holds the last picker result; selectPortrait uploads only its first item.
	 */
	private ArrayList<ImageItem> images;
	private LabelAdapter mSelectAdapter;
	private ArrayList<String> statureValues;
	private ArrayList<String> weightValues;
	/**
	 * Snapshot of the profile as loaded, which showBackDialog uses to detect edits; it is null
	 * until findUserInfo succeeds.
	 */
	private UserInfoBean.DataBean mOriginalData;

	/**
	 * Pending values that showBackDialog fills only when something changed; the save dialog's
	 * confirm callback reads them.
	 */
	private String headImgUrl;
	private String nickname;
	private String sex;
	private String height;
	private String weight;
	private String interest;
	private String userSign;
	private String birthday;
	/**
	 * Set once an avatar upload succeeds, because the head image is not part of the field-by-field
	 * comparison with mOriginalData.
	 */
	private boolean isChangeHeadImg = false;

	@Override
	protected int getLayoutID() {
		return R.layout.activity_personal_data;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
		// Creates mSelectAdapter, which initView fills once the profile arrives.
		initSelectReccle();
		initEvent();
	}

	private void initEvent() {
		// The title's back arrow goes through the same unsaved-changes check as the Back key
		// instead of closing directly.
		mTbPersonalData.leftImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showBackDialog();
			}
		});

		// Item clicks are disabled on the label list, so a finished touch on it is forwarded as a
		// click on the label row, which opens the interest picker. Returning false leaves normal
		// touch handling, such as scrolling, to the RecyclerView.
		mRvInterestLabel.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					mLlLabels.performClick();
				}
				return false;
			}
		});

		// Starts the counter at zero; the watcher below refills the zishu string with the current
		// length on every edit.
		ResUtil.setHtml(mTvUserSignCount, R.string.zishu, 0);
		mEtUserSign.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ResUtil.setHtml(mTvUserSignCount, R.string.zishu, s.length());
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		//保存提示弹窗
		mPublicDialog = new PublicDialog(this) {
			@Override
			protected void setSure() {
				// Sends the pending values captured by showBackDialog; headImgUrl is still null
				// unless an avatar upload succeeded.
				LoginHttp.get().updateUserInfo(headImgUrl, height, interest, userSign, weight,
						nickname, sex, birthday, null, null, new Bean01Callback<SimpleBean>() {
							@Override
							public void onSuccess(SimpleBean simpleBean) {
								// The local user cache is updated only after the server accepts
								// the change, and RESULT_OK tells the calling screen that the
								// profile changed.
								UserHelper.get().perfectInformation(height, weight,sex,birthday);
								showToast(simpleBean.msg);
								setResult(RESULT_OK);
								finish();
							}

							@Override
							public void onFailure(String message, Throwable tr) {
								// The screen stays open with the edits still shown, so leaving
								// again offers the save once more.
								showToast(message);
							}
						});
			}

			@Override
			protected void setCancel() {
				// Cancel discards the edits and closes without sending anything.
				finish();
			}

			@Override
			protected String setMessage() {
				return ResUtil.getString(R.string.save_tip);
			}
		};
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean is = false;
		// Back is always handed to showBackDialog, which decides whether to finish; other keys get
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showBackDialog();
		} else {
			is = super.onKeyDown(keyCode, event);
		}
		return is;
	}

	private void showBackDialog() {
		// No profile has loaded, so there is nothing to compare against and the screen simply
		// closes.
		if (mOriginalData == null) {
			finish();
			return;
		}
		String nickName = mTvNickName.getText().toString();
		// 男 counts as 1 and 女 as 2; any other text, including empty, keeps the loaded value.
		String genderText = mTvGender.getText().toString();
		int sex = genderText.equals("男") ? 1 : genderText.equals("女") ? 2 : mOriginalData.sex;
		String height = mTvStature.getText().toString();
		String weight = mTvWeight.getText().toString();
		String labelIds = getLabelIds();
		String userSign = mEtUserSign.getText().toString().trim();
		String date = mDateTv.getText().toString();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// The stored birthday is a millisecond timestamp; it is formatted exactly as initView
		// formats it, so an untouched date compares equal to mDateTv.
		String birthday = simpleDateFormat.format(Long.valueOf(mOriginalData.birthday));
		// The screen closes silently only when no avatar was uploaded and every shown field equals
		// its loaded value; any single difference leads to the save prompt.
		if (isChangeHeadImg == false && nickName.equals(mOriginalData.nickname)
				&& sex == mOriginalData.sex && height.equals(mOriginalData.height)
				&& weight.equals(String.valueOf(mOriginalData.weight))
				&& labelIds.equals(mOriginalData.interest)
				&& userSign.equals(mOriginalData.userSign)
				&& date.equals(birthday)) {
			finish();
		} else {
			this.nickname = nickName;
			// A sex of 0, meaning no gender was shown and none was loaded, is sent as null rather
			// than "0".
			this.sex = sex == 0 ? null : String.valueOf(sex);
			this.height = height;
			this.weight = weight;
			this.interest = labelIds;
			this.userSign = userSign;
			this.birthday = date;
			mPublicDialog.show();
		}
	}

	private String getLabelIds() {
		String labelStr = null;
		List<LabelBean> selectedData = mSelectAdapter.getSelectedData();
		// Joins the selected labels' text with commas in adapter order; for example, yoga and
		// running give "yoga,running", the same format initView splits. With no label selected,
		// the result stays null.
		for (int i = 0; i < selectedData.size(); i++) {
			if (i == 0) {
				labelStr = selectedData.get(i).getText();
			} else {
				labelStr = labelStr + "," + selectedData.get(i).getText();
			}
		}
		return labelStr;
	}

	private void initData() {
		// Also runs again when the phone or interest screen returns RESULT_OK; that reloads the
		// profile and replaces both mOriginalData and every shown field.
		showWaitingDialog(R.string.qingshaohou, true);

		//获取用户信息
		MineHttp.get().findUserInfo(new Bean01Callback<UserInfoBean>() {
			@Override
			public void onSuccess(UserInfoBean userInfoBean) {
				// The snapshot is stored before initView, so later comparisons use exactly the
				// values the views were filled from.
				mOriginalData = userInfoBean.data;
				initView(userInfoBean.data);
				dismissWaitingDialog();
			}

			@Override
			public void onFailure(String message, Throwable tr) {
				showToast(message);
				dismissWaitingDialog();
			}
		});

		//初始化身高数据
		statureValues = new ArrayList<>();
		// Height choices run from 130 to 219, which is 90 entries; the upper bound is exclusive.
		for (int i = 130; i < 220; i++) {
			statureValues.add(i + "");
		}

		//初始化体重数据
		weightValues = new ArrayList<>();
		// Weight choices run from 30 to 99, which is 70 entries.
		for (int i = 30; i < 100; i++) {
			weightValues.add(i + "");
		}
	}

	/**
	 * 初始化兴趣标签
	 */
	private void initSelectReccle() {
		// Item clicks are turned off, so labels are for display only here; they are edited in
		// SelectInterestActivity.
		mSelectAdapter = new LabelAdapter(false);
		mSelectAdapter.ableClickItem = false;
		FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
		flowLayoutManager.setAutoMeasureEnabled(true);
		mRvInterestLabel.setAdapter(mSelectAdapter);
		mRvInterestLabel.setLayoutManager(flowLayoutManager);
	}

	/**
	 * 展示用户信息
	 *
	 * @param dataBean
	 */
	private void initView(UserInfoBean.DataBean dataBean) {
		Glide.with(this).load(dataBean.headImgUrl).apply(new RequestOptions()
			//缓存全尺寸
			.diskCacheStrategy(DiskCacheStrategy.ALL)
			//设置占位图
			.placeholder(R.mipmap.image_default)
			.transform(new CircleCrop())).into(mIvImg);
		mTvNickName.setText(dataBean.nickname);
		// Only codes 1 and 2 set any text; other codes leave the gender view as laid out, and
		// showBackDialog maps that back to the loaded code.
		if (dataBean.sex == 1) {
			mTvGender.setText("男");
		} else if (dataBean.sex == 2) {
			mTvGender.setText("女");
		}
		mTvStature.setText(dataBean.height + "");
		mTvWeight.setText(dataBean.weight + "");
		mTvPhone.setText(dataBean.phone);


		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// Long.valueOf parses the birthday as a millisecond string; a non-numeric value throws
		// NumberFormatException here.
		String format = simpleDateFormat.format(Long.valueOf(dataBean.birthday));
		mDateTv.setText(format);


		List<LabelBean> labelBeans = new ArrayList<>();
		// Each comma-separated piece becomes a pre-selected LabelBean, so getLabelIds rebuilds the
		// same string when nothing is changed.
		String[] split = dataBean.interest.split(",");
		for (int i = 0; i < split.length; i++) {
			LabelBean labelBean = new LabelBean(split[i], true);
			labelBeans.add(labelBean);
		}
		mSelectAdapter.setNewData(labelBeans);

		// An empty or null sign leaves the edit box empty, so the counter stays at zero.
		if (!TextUtils.isEmpty(dataBean.userSign)) {
			mEtUserSign.setText(dataBean.userSign);
		}
	}

	@OnClick({R.id.ll_img, R.id.ll_nick_name, R.id.ll_gender, R.id.ll_stature, R.id.ll_phone, R.id.ll_weight, R.id.ll_shipping_address, R.id.date_ll, R.id.ll_labels, R.id.tv_labels})
	public void onViewClicked(View view) {
		Intent intent;
		switch (view.getId()) {
			/**
			 * 换头像
			 */
			case R.id.ll_img:
				// 照片
				showPhotoDialog();
				break;
			/**
			 * 改昵称
			 */
			case R.id.ll_nick_name:
				showNickNameDialog();
				break;
			/**
			 * 改性别
			 */
			case R.id.ll_gender:
				showGenderDialog();
				break;
			/**
			 * 改身高
			 */
			case R.id.ll_stature:
				showStatureDialog();
				break;
			/**
			 * 改体重
			 */
			case R.id.ll_weight:
				showWeightDialog();
				break;
			/**
			 * 换手机号
			 */
			case R.id.ll_phone:
				// The phone and interest screens share request code 1000; RESULT_OK from either
				// one reloads the whole profile.
				startActivityForResult(BindingPhoneActivity.class, 1000);
				break;
			/**
			 * 收货地址
			 */
			case R.id.ll_shipping_address:
				intent = new Intent(getActivity(), SelectAddressActivity.class);
				intent.putExtra("from",0);
				startActivity(intent);
				break;
				/**
				 * 选择生日
				 */
			case R.id.date_ll:
				DateDialog dateDialog = new DateDialog(this);
				dateDialog.show();
				dateDialog.setCallBack(new DateDialog.CallBack() {
					@Override
					public void callBack(int year, int month, int day) {
						// Month and day are zero-padded to match yyyy-MM-dd; for example, 1990, 5,
						// 3 gives "1990-05-03", which showBackDialog compares directly with the
						// formatted stored birthday.
						mDateTv.setText(String.format("%d-%02d-%02d", year, month, day));
					}
				});

				break;
			/**
			 * 点击添加标签
			 */
			case R.id.ll_labels:
			case R.id.tv_labels:
				startActivityForResult(SelectInterestActivity.class, 1000);
				break;
		}
	}

	/**
	 * 显示修改体重弹窗
	 */
	private void showWeightDialog() {
		// Weight reuses the height picker dialog with the weight list and its own label; the
		// chosen string goes straight into the weight row.
		StatureDialog statureDialog = new StatureDialog(this);
		statureDialog.setData(weightValues, "体重(Kg)");
		statureDialog.setCallBack(new StatureDialog.CallBack() {
			@Override
			public void callBack(String data) {
				mTvWeight.setText(data);
			}
		});
		statureDialog.show();
	}

	/**
	 * 显示修改身高弹窗
	 */
	private void showStatureDialog() {
		StatureDialog statureDialog = new StatureDialog(this);
		statureDialog.setData(statureValues, "身高");
		statureDialog.show();
		statureDialog.setCallBack(new StatureDialog.CallBack() {
			@Override
			public void callBack(String data) {
				mTvStature.setText(data);
			}
		});
	}

	/**
	 * 显示修改头像弹窗
	 */
	private void showPhotoDialog() {
		TakePhotoDialog mTakePhotoDialog;
		mTakePhotoDialog = new TakePhotoDialog(PersonalDataActivity.this);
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

	private void openAlbum() {
		ImagePicker instance = ImagePicker.getInstance();
		//开启多选
		instance.setMultiMode(true);
		//设置选择图片数量
		instance.setSelectLimit(1);
		Intent intent = new Intent(this, ImageGridActivity.class);
		startActivityForResult(intent, REQUEST_CODE_TAKEPHOTO);
	}

	private void takePhoto() {
		// Uses the same grid screen and request code as the album, differing only by the TAKE
		// extra. It sets no picker options of its own, so it runs with whatever the shared
		// ImagePicker instance last held.
		Intent intent = new Intent(this, ImageGridActivity.class);
		intent.putExtra("TAKE", true);
		startActivityForResult(intent, REQUEST_CODE_TAKEPHOTO);
	}


	/**
	 * 修改昵称
	 */
	private void showNickNameDialog() {
		NickNameDialog nickNameDialog = new NickNameDialog(this);
		nickNameDialog.setOnClickListener(new NickNameDialog.onclickListener() {
			@Override
			public void onClickAffirm(String editText) {
				mTvNickName.setText(editText);
			}
		});
		nickNameDialog.show();
	}

	/**
	 * 修改性别
	 */
	private void showGenderDialog() {
		GenderDialog genderDialog = new GenderDialog(this);
		genderDialog.setOnSelectListener(new GenderDialog.OnSelectListener() {
			@Override
			public void clickSelectman() {
				mTvGender.setText("男");
			}

			@Override
			public void clickSelectwoman() {
				mTvGender.setText("女");
			}
		});
		genderDialog.show();
	}

	/**
	 * 选择照片后更新头像
	 *
	 * @param data
	 */
	private void selectPortrait(int resultCode, Intent data) {
		if (data != null) {
			images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
		}
		showWaitingDialog(R.string.qingshaohou, true);
		// Only the first picked image is uploaded.
		File file = new File(images.get(0).path);
		MineHttp.get().uploadPic(file, new Bean01Callback<UploadPicBean>() {
			@Override
			public void onSuccess(UploadPicBean uploadPicBean) {
				// The returned path is kept for the save request, and the flag makes leaving
				// prompt to save even if no other field changed.
				isChangeHeadImg = true;
				headImgUrl = uploadPicBean.data.imgPath;
				Glide.with(PersonalDataActivity.this).load(uploadPicBean.data.imgPath).apply(new RequestOptions()
					.placeholder(R.drawable.default_avatar)
					//缓存全尺寸
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.transform(new CircleCrop())).into(mIvImg);
				dismissWaitingDialog();
			}

			@Override
			public void onFailure(String message, Throwable tr) {
				showToast(message);
				dismissWaitingDialog();
			}
		});

	}

	/**
	 * startActivityForResult跳回来的
	 *
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//照片
		if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
			// Picker results are matched by the picker's result code alone, whichever request
			// started them.
			selectPortrait(resultCode, data);
		}

		// Request code 1000 covers both the phone-binding and interest screens.
		if (requestCode == 1000 && resultCode == RESULT_OK) {
			initData();
		}
	}
}
