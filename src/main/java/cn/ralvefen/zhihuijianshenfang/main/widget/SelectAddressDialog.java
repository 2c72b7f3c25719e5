/*
 * Shows a bottom-aligned dialog with three chained wheel pickers for province, city and area, and
 * reports the chosen names and ids through SelectAddressListener. onCreate finds the pickers and
 * wires their listeners. updateView then fills all three wheels from the first province down.
 * Picking a province or a city reloads the wheels below it from that item's children and resets
 * them to their first entry. Confirm reads the current position of each wheel, passes the six
 * values to the listener and closes the dialog.
 */
package cn.ralvefen.zhihuijianshenfang.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.utils.DialogUtil;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.bean.Area;
import cn.ralvefen.zhihuijianshenfang.main.bean.City;
import cn.ralvefen.zhihuijianshenfang.main.bean.Province;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.List;

/**
 * 选择省市地区
 */

public class SelectAddressDialog extends Dialog {

    /**
     * The wheels form a chain: a new selection on a higher wheel replaces the data of every wheel
     * beneath it.
     */
    private WheelPicker mPickerProvince;
    private WheelPicker mPickerCity;
    private WheelPicker mPickerArea;
    private TextView cancel;
    private TextView confirm;
    /**
     * Names and ids of the current choice; on confirm they are all overwritten from the wheel
     * positions before being reported.
     */
    private String province;
    private String city;
    private String district;
    private int provinceId;
    private int cityId;
    private int districtId;
    private SelectAddressListener mListener;

    public SelectAddressDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
    }

    /**
     * Content must be set before getView looks up its children, and getView must run before
     * initEvent attaches listeners to them. The picker fields are assigned only here, so
     * updateView can be used only after the dialog has been created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_address);
        DialogUtil.adjustDialogLayout(this, true, false);
        DialogUtil.setGravity(this, Gravity.BOTTOM);

        getView();
        initEvent();
    }

    public void getView() {
        mPickerProvince = findViewById(R.id.wheel_provice);
        mPickerCity = findViewById(R.id.wheel_city);
        mPickerArea = findViewById(R.id.wheel_area);
        cancel = findViewById(R.id.tv_cancel);
        confirm = findViewById(R.id.btn_confirm);
    }

    public void initEvent() {
        // Each province needs at least one city, because the area wheel is loaded from get(0) of
        // the city list.
        mPickerProvince.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker wheelPicker, Object o, int i) {
                Province data = (Province) o;
                mPickerCity.setData(data.getCities());
                mPickerCity.setSelectedItemPosition(0);
                mPickerArea.setData(data.getCities().get(0).getArea());
                mPickerArea.setSelectedItemPosition(0);
                province = data.getName();
                provinceId = data.getProvinceId();
            }
        });
        // A city pick reloads only the area wheel; the province wheel is left as it is.
        mPickerCity.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker wheelPicker, Object o, int i) {
                City data = (City) o;
                mPickerArea.setData(data.getArea());
                mPickerArea.setSelectedItemPosition(0);
            }
        });

        mPickerArea.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker wheelPicker, Object o, int i) {
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens, and the dialog stays open, unless a listener has been set.
                if (null != mListener) {
                    // Values come from each wheel's current position rather than from the item
                    // listeners. For example, positions 2, 0 and 1 give the third province, its
                    // first city and that city's second area.
                    province = ((Province) (mPickerProvince.getData().get(mPickerProvince.getCurrentItemPosition()))).getName();
                    city = ((City) (mPickerCity.getData().get(mPickerCity.getCurrentItemPosition()))).getName();
                    district = ((Area) (mPickerArea.getData().get(mPickerArea.getCurrentItemPosition()))).getName();
                    provinceId = ((Province) (mPickerProvince.getData().get(mPickerProvince.getCurrentItemPosition()))).getProvinceId();
                    cityId = ((City) (mPickerCity.getData().get(mPickerCity.getCurrentItemPosition()))).getCityId();
                    districtId = ((Area) (mPickerArea.getData().get(mPickerArea.getCurrentItemPosition()))).getAreaId();
                    mListener.selectAddress(province, city, district, provinceId, cityId, districtId);
                    SelectAddressDialog.super.dismiss();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    /**
     * A null or empty list leaves the wheels untouched. Otherwise the first province, its first
     * city and that city's first area must all exist, or get(0) fails.
     */
    public void updateView(List<Province> data) {
        if (null != data && data.size() > 0) {
            mPickerProvince.setData(data);
            // Each wheel shows five rows with 10 px of vertical padding.
            mPickerProvince.setVisibleItemCount(5);
            mPickerProvince.setPadding(0, 10, 0, 10);
            mPickerCity.setData(data.get(0).getCities());
            mPickerCity.setVisibleItemCount(5);
            mPickerCity.setPadding(0, 10, 0, 10);

            mPickerArea.setData(data.get(0).getCities().get(0).getArea());
            mPickerArea.setVisibleItemCount(5);
            mPickerArea.setPadding(0, 10, 0, 10);

            // Only the names are preset here; the ids stay at their defaults until a province is
            // picked or confirm is pressed.
            province = data.get(0).getName();
            city = (data.get(0).getCities().get(0)).getName();
            district = (data.get(0).getCities().get(0).getArea().get(0)).getName();
        }
    }

    public void setSelectAddressListener(SelectAddressListener listener) {
        mListener = listener;
    }

    public interface SelectAddressListener {
        void selectAddress(String province, String city, String district, int provinceId, int cityId, int districtId);
    }
}
