/*
 * Shows a reusable label-and-content row that opens a province, city and district picker when
 * tapped and keeps the picked result. The constructor inflates the row, lets XML attributes set
 * its colors, sizes, icons, texts and which parts are visible, then registers the click that opens
 * the picker. A selection writes the three names, the combined content text and the three ids back
 * into the view, so callers read them afterwards through the getters. The setters also let callers
 * fill the fields ahead of time, for example when showing an address that was already saved.
 */
package cn.ralvefen.zhihuijianshenfang.mine.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.widget.SelectAddressDialog;
import cn.ralvefen.zhihuijianshenfang.utils.AddressParser;

/**
 * 由Label+Content组成的通用View，点击后弹出省市区选择
 */
public class AdressCheckView extends FrameLayout {

    /**
     * Bound in the constructor by ButterKnife.bind, so they are set before any attribute is
     * applied.
     */
    @BindView(R.id.label_image)
    ImageView mLabelImage;
    @BindView(R.id.label)
    TextView mLabel;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.arrow)
    ImageView mArrow;
    @BindView(R.id.bottom_line)
    View mBottomLine;
    /**
     * Kept so that the picker dialog can be created later, on click.
     */
    private final Context mContext;
    /**
     * The picker returns int ids; they are stored here as decimal strings, so 12 becomes "12".
     * They stay null until the user makes a selection or a setter is called.
     */
    private String provinceId;
    private String cityId;
    private String districtId;
    /**
     * The names chosen in the picker, kept apart from the combined text shown in mContent.
     */
    private String province;
    private String city;
    private String district;

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    /**
     * Only the XML-inflation constructor exists, so the view is built from layouts or with an
     * AttributeSet.
     */
    public AdressCheckView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Inflating with attachToRoot true returns this view itself, so the binding below looks up
        // the children inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_address_item, this, true);
        ButterKnife.bind(view);

        // These fallbacks apply whenever an attribute is missing from the XML.
        int defaultContentColor = ContextCompat.getColor(context, R.color.item_content_color);
        int defaultLableColor = ContextCompat.getColor(context, R.color.item_label_color);
        int defaultLineColor = ContextCompat.getColor(context, R.color.item_bottom_line_color);
        float defaultTextSize = getResources().getDimension(R.dimen.normal_26dp);

        // 下标为 R.styleable.AdressCheckView 中各属性的位置
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AdressCheckView);
        // A missing clickable attribute leaves the row clickable.
        boolean clickable = ta.getBoolean(0, true);
        setClickable(clickable);

        // The indices below refer to R.styleable.AdressCheckView entries, so reordering the
        // declare-styleable would silently swap these attributes.
        int color = ta.getColor(7, defaultLableColor);
        mLabel.setTextColor(color);
        color = ta.getColor(3, defaultContentColor);
        mContent.setTextColor(color);
        color = ta.getColor(1, defaultLineColor);
        mBottomLine.setBackgroundColor(color);

        // A resource id of 0 means none was given, and the icon from the layout is kept.
        int labelImageRes = ta.getResourceId(8, 0);
        if (labelImageRes != 0) {
            mLabelImage.setImageResource(labelImageRes);
        }

        int contentImageRes = ta.getResourceId(4, 0);
        if (contentImageRes != 0) {
            mArrow.setImageResource(contentImageRes);
        }

        // getDimension returns pixels, so the size is set with COMPLEX_UNIT_PX to avoid scaling it
        // twice.
        float dimen = ta.getDimension(9, defaultTextSize);
        mLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen);
        dimen = ta.getDimension(5, defaultTextSize);
        mContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen);

        // ta.getString returns null when the attribute is absent, and the TextView then shows
        // nothing.
        String text = ta.getString(6);
        mLabel.setText(text);
        text = ta.getString(2);
        mContent.setText(text);

        // If no visibility is given, the label icon shows only when an icon resource was supplied.
        // The line and the content default to visible and the arrow to hidden.
        boolean show = ta.getBoolean(12, labelImageRes != 0);
        showIt(mLabelImage, show);
        show = ta.getBoolean(10, true);
        showIt(mBottomLine, show);
        show = ta.getBoolean(11, true);
        showIt(mContent, show);
        show = ta.getBoolean(13, false);
        showIt(mArrow, show);

        // The TypedArray must be recycled only after every read above.
        ta.recycle();
        initData();
    }

    private void initData() {
        // Every tap on the row opens a fresh picker.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectHometownDialog();
            }
        });
    }

    /**
     * 选择家乡
     */
    private void showSelectHometownDialog() {
        // A new dialog is built on each call, so nothing from an earlier selection carries over
        // into the picker.
        final SelectAddressDialog mSelectAddressDialog = new SelectAddressDialog(mContext);
        mSelectAddressDialog.setSelectAddressListener(new SelectAddressDialog.SelectAddressListener() {
            @Override
            public void selectAddress(String provinceStr, String cityStr, String district, int provinceId, int cityId, int area) {
                setProvince(provinceStr);
                setCity(cityStr);
                setDistrict(district);
                setContent(provinceStr + cityStr + district);
                setProvinceId(String.valueOf(provinceId));
                setCityId(String.valueOf(cityId));
                setDistrictId(String.valueOf(area));
            }
        }
        );
        mSelectAddressDialog.show();
        // The province list from AddressParser is passed in after show, using the context saved in
        // the constructor.
        mSelectAddressDialog.updateView(AddressParser.getProvinces(mContext));
    }

    /**
     * Hidden parts use GONE rather than INVISIBLE, so they give up their space in the layout.
     */
    private void showIt(View view, boolean show) {
        view.setVisibility(show ? VISIBLE : GONE);
    }

    public void setLabel(CharSequence label) {
        mLabel.setText(label);
    }

    public void setLabel(int resId) {
        mLabel.setText(resId);
    }

    public void setContent(CharSequence content) {
        mContent.setText(content);
    }

    public void setContent(int resId) {
        mContent.setText(resId);
    }

    public TextView getLabel() {
        return mLabel;
    }

    public ImageView getLabelImageView() {
        return mLabelImage;
    }

    /**
     * Returns whatever the label currently shows, whether it came from an attribute, a setter or
     * nothing.
     */
    public String getLabelText() {
        return mLabel.getText().toString();
    }

    public TextView getContent() {
        return mContent;
    }

    /**
     * After a selection this is the joined names from the picker, not the separate province, city
     * and district values.
     */
    public String getContentText() {
        return mContent.getText().toString();
    }

    public void setLabelImage(int resId) {
        mLabelImage.setImageResource(resId);
    }

    public void setContentImage(int resId) {
        mArrow.setImageResource(resId);
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }
}
