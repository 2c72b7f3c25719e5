/*
 * Keeps the signed-in user's profile as one UserInfo object, held by a single eagerly created
 * instance and mirrored to preferences as Gson JSON under one key. Save methods change the
 * in-memory object and then rewrite the whole JSON, covering login data, phone, location, wrist
 * and face values and profile details. Each getter first reloads from preferences when its field
 * is null (or 0 for the int), then turns null into an empty string. logout clears most fields,
 * ends the Rong IM session and persists the cleared state.
 */
package cn.ralvefen.zhihuijianshenfang.utils;

import android.support.annotation.NonNull;

import cn.ralvefen.commonlibrary.utils.PrefUtil;
import cn.ralvefen.zhihuijianshenfang.main.bean.LoginBean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import io.rong.imlib.RongIMClient;

public class UserHelper {

    /**
     * Preference key holding the whole serialized UserInfo; every save overwrites it with the full
     * object.
     */
    private static final String USER_INFO = "user_info";
    /**
     * Created during class initialization, so the first reference to UserHelper already reads the
     * stored JSON through the constructor.
     */
    private static UserHelper instance = new UserHelper();

    private UserInfo mUserInfo;
    private final Gson mGson;

    private UserHelper() {
        // serializeNulls writes cleared fields as explicit JSON nulls, and on reload Gson sets
        // them to null instead of keeping UserInfo's field defaults. A logged-out nickname
        // therefore stays null after a restart.
        mGson = new GsonBuilder()
                .serializeNulls()
                .create();

        loadUserInfoFromFile();

        // On first launch the key is missing and the read yields an empty string. Gson returns
        // null for that, so a fresh UserInfo with its built-in defaults is used.
        if (mUserInfo == null) {
            mUserInfo = new UserInfo();
        }
    }

    public static UserHelper get() {
        return instance;
    }

    public void saveUserInfo(LoginBean loginBean) {
        // Changes the shared object first so the write serializes the login values; the write runs
        // even when the login carried no user info.
        mUserInfo.updateFrom(loginBean);
        saveUserInfoToFile();
    }

    private void saveUserInfoToFile() {
        String json = mGson.toJson(mUserInfo);
        PrefUtil.getDefault().putString(USER_INFO, json).apply();
    }

    /**
     * Replaces mUserInfo only when parsing gives an object. Malformed JSON is printed and the
     * current object is kept, so mUserInfo stays non-null after the constructor.
     */
    private void loadUserInfoFromFile() {
        String json = PrefUtil.getDefault().getString(USER_INFO, "");
        try {
            UserInfo userInfo = mGson.fromJson(json, UserInfo.class);
            if (userInfo != null) {
                mUserInfo = userInfo;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reset comes before the write so the stored JSON also holds nulls, and the cleared getters
     * then return empty strings. level, bonusPoints, phone and birth are not touched by reset and
     * keep their values.
     */
    public void logout() {
        mUserInfo.reset();
        RongIMClient.getInstance().logout();
        saveUserInfoToFile();
    }

    /**
     * Reloads the whole object, not only the one field, so a getter that finds null may see every
     * field replaced by the stored copy. The caller reads the field again afterwards to pick up
     * the reloaded value.
     */
    private void checkEmptyAndLoad(Object obj) {
        if (obj == null) {
            loadUserInfoFromFile();
        }
    }

    /**
     * For the int field, 0 counts as empty, so a stored faceStatus of 0 triggers a preference read
     * on every getFaceStatus call.
     */
    private void checkEmptyAndLoad(int i) {
        if (i == 0) {
            loadUserInfoFromFile();
        }
    }

    private void checkEmptyAndLoad(float f) {
        if (f == 0) {
            loadUserInfoFromFile();
        }
    }

    @NonNull
    private static String returnNotNull(String ori) {
        return ori == null ? "" : ori;
    }

    /**
     * All String getters share this pattern: reload when the field is null, then return the value
     * or an empty string. For example, after logout id is null in memory and in storage, so the
     * reload keeps it null and the caller gets an empty string.
     */
    public String getId() {
        checkEmptyAndLoad(mUserInfo.id);
        return returnNotNull(mUserInfo.id);
    }
    public String getToken() {
        checkEmptyAndLoad(mUserInfo.token);
        return returnNotNull(mUserInfo.token);
    }

    public String getNickname() {
        checkEmptyAndLoad(mUserInfo.nickname);
        return returnNotNull(mUserInfo.nickname);
    }

    public String getUserCover() {
        checkEmptyAndLoad(mUserInfo.userCover);
        return returnNotNull(mUserInfo.userCover);
    }

    public String getSex() {
        checkEmptyAndLoad(mUserInfo.sex);
        return returnNotNull(mUserInfo.sex);
    }

    public String getLevel() {
        checkEmptyAndLoad(mUserInfo.level);
        return returnNotNull(mUserInfo.level);
    }

    public String getBonusPoints() {
        checkEmptyAndLoad(mUserInfo.bonusPoints);
        return returnNotNull(mUserInfo.bonusPoints);
    }

    public String getRongCloudId() {
        checkEmptyAndLoad(mUserInfo.rongCloudId);
        return returnNotNull(mUserInfo.rongCloudId);
    }

    public String getRongCloudToken() {
        checkEmptyAndLoad(mUserInfo.rongCloudToken);
        return returnNotNull(mUserInfo.rongCloudToken);
    }

    public String getHeight() {
        checkEmptyAndLoad(mUserInfo.height);
        return returnNotNull(mUserInfo.height);
    }

    public String getWeight() {
        checkEmptyAndLoad(mUserInfo.weight);
        return returnNotNull(mUserInfo.weight);
    }

    public String getBirth() {
        checkEmptyAndLoad(mUserInfo.birth);
        return returnNotNull(mUserInfo.birth);
    }


    /**
     * Gson serializes this object as a whole through its private fields. The initial values of
     * nickname, userCover, sex, level and bonusPoints apply only to an object built by its
     * constructor.
     */
    public static class UserInfo {
        private String id;
        private String token;
        private String nickname = "I AM YOU";
        private String userCover = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1531108987387&di=9ca40c643747c59488ed173d5b221a4a&imgtype=0&src=http%3A%2F%2Fimg.zcool.cn%2Fcommunity%2F01bcc755bc2dcd6ac7253f3682e341.jpg%402o.jpg";
        private String sex = "1";
        private String level = "1";
        private String bonusPoints = "5000";
        private String auditStatus;
        private String rongCloudId;
        private String rongCloudToken;
        private String openId;
        private String phone;
        private String currentProvince;
        private String currentCity;
        private String height;
        private String weight;
        private String birth;
        private String wristId;
        private String lng;
        private String lat;
        private int faceStatus;

        /**
         * Requires loginBean and its data to be non-null; when userInfo is absent nothing changes.
         * token, level, bonusPoints and birth are not taken from the login, and userId and sex
         * pass through String.valueOf.
         */
        public void updateFrom(LoginBean loginBean) {
            LoginBean.DataBean.UserInfoBean data = loginBean.data.userInfo;
            if (data != null) {
                id = String.valueOf(data.userId);
                phone = data.phone;
                nickname = data.nickname;
                userCover = data.headImgUrl;
                sex = String.valueOf(data.sex);
                rongCloudId = data.rongCloudId;
                rongCloudToken = data.rongCloudToken;
                auditStatus = data.auditStatus;
                openId = data.openId;
                wristId = data.wristId;
                weight = data.weight;
                height = data.height;
                faceStatus = data.faceStatus;
            }
        }

        public void reset() {
            this.token = null;
            this.id = null;
            this.nickname = null;
            this.userCover = null;
            this.sex = null;
            this.rongCloudId = null;
            this.rongCloudToken = null;
            this.auditStatus = null;
            this.openId = null;
            this.lat = null;
            this.lng = null;
            this.wristId = null;
            this.currentCity = null;
            this.currentProvince = null;
            this.weight = null;
            this.height = null;
            this.faceStatus = 0;
        }
    }

    /**
     * Like the other single-field savers below, this sets one field and then persists the full
     * object.
     */
    public void savePhone(String phone) {
        mUserInfo.phone = phone;
        saveUserInfoToFile();
    }

    public String getPhone() {
        checkEmptyAndLoad(mUserInfo.phone);
        return returnNotNull(mUserInfo.phone);
    }

    public String getLng() {
        checkEmptyAndLoad(mUserInfo.lng);
        return returnNotNull(mUserInfo.lng);
    }

    public void saveLng(String lng) {
        mUserInfo.lng = lng;
        saveUserInfoToFile();
    }

    public String getLat() {
        checkEmptyAndLoad(mUserInfo.lat);
        return returnNotNull(mUserInfo.lat);
    }

    public void saveLat(String lat) {
        mUserInfo.lat = lat;
        saveUserInfoToFile();
    }

    public String getWristId() {
        checkEmptyAndLoad(mUserInfo.wristId);
        return returnNotNull(mUserInfo.wristId);
    }

    public void saveWristId(String wristId) {
        mUserInfo.wristId = wristId;
        saveUserInfoToFile();
    }

    public String getCurrentProvince() {
        checkEmptyAndLoad(mUserInfo.currentProvince);
        return returnNotNull(mUserInfo.currentProvince);
    }

    public void saveCurrentProvince(String currentProvince) {
        mUserInfo.currentProvince = currentProvince;
        saveUserInfoToFile();
    }

    public String getCurrentCity() {
        checkEmptyAndLoad(mUserInfo.currentCity);
        return returnNotNull(mUserInfo.currentCity);
    }

    public void saveCurrentCity(String currentCity) {
        mUserInfo.currentCity = currentCity;
        saveUserInfoToFile();
    }

    public void saveFaceStatus(int faceStatus) {
        this.mUserInfo.faceStatus = faceStatus;
        saveUserInfoToFile();
    }

    public int getFaceStatus() {
        checkEmptyAndLoad(mUserInfo.faceStatus);
        return mUserInfo.faceStatus;
    }

    /**
     * Sets the four profile fields together and persists them with a single write.
     */
    public void perfectInformation(String height, String weight, String sex, String birth) {
        mUserInfo.height = height;
        mUserInfo.weight = weight;
        mUserInfo.sex = sex;
        mUserInfo.birth = birth;
        saveUserInfoToFile();
    }

    private void saveInt(String key, int value) {
        PrefUtil.getDefault().saveInt(key, value);
    }

    private int getInt(String key, int defValue) {
        return PrefUtil.getDefault().getInt(key, defValue);
    }

    private void saveLong(String key, long value) {
        PrefUtil.getDefault().saveLong(key, value);
    }

    private long getLong(String key, long defValue) {
        return PrefUtil.getDefault().getLong(key, defValue);
    }

    private void saveFloat(String key, float value) {
        PrefUtil.getDefault().saveFloat(key, value);
    }

    private float getFloat(String key, float defValue) {
        return PrefUtil.getDefault().getFloat(key, defValue);
    }

    private void saveString(String key, String value) {
        PrefUtil.getDefault().saveString(key, value);
    }

    private String getString(String key, String defValue) {
        return PrefUtil.getDefault().getString(key, defValue);
    }

    private void saveBoolean(String key, boolean b) {
        PrefUtil.getDefault().saveBoolean(key, b);
    }

    private boolean getBoolean(String key, boolean defValue) {
        return PrefUtil.getDefault().getBoolean(key, defValue);
    }
}
