/*
 * Shows a bottom-aligned dialog for picking a goods colour, a size and a quantity, and reports the
 * three as strings through CallBack. setView loads the image, title and price, fills the colour
 * grid, and defaults to the first colour and its first size. Colour taps reload the size grid from
 * that colour's comma-separated size string, and size taps update mMeasure. The plus and minus
 * buttons edit the quantity text directly, and confirm sends colour, size and quantity text before
 * closing.
 */
package cn.ralvefen.zhihuijianshenfang.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.utils.DialogUtil;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.adapter.SpecificationDialogColorAdapter;
import cn.ralvefen.zhihuijianshenfang.main.adapter.SpecificationDialogSizeAdapter;
import cn.ralvefen.zhihuijianshenfang.main.bean.GoodsDetailBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.Arrays;
import java.util.List;

/**
 * 选择规格
 */
public class SpecificationDialog extends Dialog {
    @BindView(R.id.head_img)
    ImageView mHeadImg;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.money_tv)
    TextView mMoneyTv;
    @BindView(R.id.quxiao_tv)
    ImageView mQuxiaoTv;
    @BindView(R.id.colour_recyclerview)
    RecyclerView mColourRecyclerview;
    @BindView(R.id.measure_recyclerview)
    RecyclerView mMeasureRecyclerview;
    @BindView(R.id.add_tv)
    ImageView mAddTv;
    @BindView(R.id.number_tv)
    TextView mNumberTv;
    @BindView(R.id.jian_tv)
    ImageView mJianTv;
    @BindView(R.id.queren_tv)
    TextView mQuerenTv;
    /**
     * Set only by setView. The colour callback reads it, so setView must run before any colour
     * tap.
     */
    private List<GoodsDetailBean.DataBean.SpecificationBean> mSpecificationBean;
    private SpecificationDialogColorAdapter mColourAdapter;
    private SpecificationDialogSizeAdapter mMeasureAdapter;
    private CallBack mCallBack;
    private Context mContext;
    /**
     * The current colour and size; they are passed to the callback on confirm.
     */
    private String mColour;
    private String mMeasure;

    public SpecificationDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        mContext = context;
        DialogUtil.adjustDialogLayout(this, true, false);
        DialogUtil.setGravity(this, Gravity.BOTTOM);
        setContentView(R.layout.dialog_specification);
        // Binding must follow setContentView, and initRecyclerView needs the bound RecyclerViews.
        ButterKnife.bind(this);
        initRecyclerView();
    }

    private void initRecyclerView() {

        mColourAdapter = new SpecificationDialogColorAdapter(mContext);
        mColourAdapter.setCallBack(new SpecificationDialogColorAdapter.CallBack() {
            @Override
            public void callBack(int position) {
                // A colour tap reloads the sizes. The size adapter keeps its highlighted index, so
                // the size at that index is taken; past the end of a shorter list, the first one.
                mColour = mSpecificationBean.get(position).color;
                List<String> mSizes = Arrays.asList(mSpecificationBean.get(position).size.split(","));
                mMeasureAdapter.setNewData(mSizes);
                int measurePosition = mMeasureAdapter.getPosition();
                mMeasure = mSizes.get(measurePosition < mSizes.size() ? measurePosition : 0);
            }
        });
        // Both grids use four columns.
        mColourRecyclerview.setLayoutManager(new GridLayoutManager(mContext, 4));
        mColourRecyclerview.setAdapter(mColourAdapter);

        mMeasureAdapter = new SpecificationDialogSizeAdapter(mContext);
        mMeasureAdapter.setCallBack(new SpecificationDialogSizeAdapter.CallBack() {
            @Override
            public void callBack(int position) {
                // The size comes from the adapter's own list, which the colour callback replaces
                // on each colour tap.
                mMeasure = mMeasureAdapter.getData().get(position);
            }
        });
        mMeasureRecyclerview.setLayoutManager(new GridLayoutManager(mContext, 4));
        mMeasureRecyclerview.setAdapter(mMeasureAdapter);
    }

    /**
     * The spec list must not be empty, and the first entry's size string must be present, since
     * both are read at get(0).
     */
    public void setView(String url, String name, String money, List<GoodsDetailBean.DataBean.SpecificationBean> mSpecificationBean) {
        this.mSpecificationBean = mSpecificationBean;
        // The image is center-cropped, with img_default shown while it loads;
        // DiskCacheStrategy.ALL caches it on disk.
        Glide.with(mContext)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.img_default)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(mHeadImg);
        mTitleTv.setText(name);
        mMoneyTv.setText(money);
        mColourAdapter.setNewData(mSpecificationBean);
        mColour = mSpecificationBean.get(0).color;
        // The size string is split on commas, so "S,M,L" gives [S, M, L] and mMeasure starts as
        // "S".
        List<String> mSizes = Arrays.asList(mSpecificationBean.get(0).size.split(","));
        mMeasureAdapter.setNewData(mSizes);
        mMeasure = mSizes.get(0);
    }

    @OnClick({R.id.add_tv, R.id.jian_tv, R.id.queren_tv, R.id.quxiao_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_tv:
                String number2 = mNumberTv.getText().toString();
                // The quantity is parsed from the displayed text, so "3" becomes "4". Text that is
                // not an integer makes Integer.valueOf throw NumberFormatException.
                Integer value2 = Integer.valueOf(number2);
                value2++;
                mNumberTv.setText(value2 + "");
                break;
            case R.id.jian_tv:
                String number = mNumberTv.getText().toString();
                Integer value = Integer.valueOf(number);
                // The quantity never drops below 1: "2" becomes "1", and "1" stays "1".
                if (value > 1) {
                    value--;
                    mNumberTv.setText(value + "");
                }
                break;
            case R.id.queren_tv:
                // The quantity is passed as its display text. setCallBack must have been called
                // first, because there is no null check.
                mCallBack.callBack(mColour, mMeasure,mNumberTv.getText().toString());
                dismiss();
                break;
            case R.id.quxiao_tv:
                dismiss();
                break;
        }
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public interface CallBack {
        void callBack(String color, String measure, String number);
    }
}
