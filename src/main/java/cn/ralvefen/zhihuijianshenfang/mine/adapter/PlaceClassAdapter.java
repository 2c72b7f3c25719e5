/*
 * Lists stores as item_place_class rows, each showing the store name and detailed address, and
 * tracks one checked row that callers read through getSelectedPosition. A click on a row moves the
 * check there and redraws the whole list, so exactly one check icon stays selected.
 */
package cn.ralvefen.zhihuijianshenfang.mine.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.mine.bean.PcStoreAdInfoBean;

/**
 * @desciption place_class 选择放置门店
 */

public class PlaceClassAdapter extends BaseRecyclerAdapter<PcStoreAdInfoBean.DataBean> {
    /**
     * Index of the checked store. It starts at 0, so the first store is checked before any click,
     * and an empty list still reports 0.
     */
    private int selectedPosition = 0;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_place_class;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        final PcStoreAdInfoBean.DataBean item = getItem(position);
        ImageView ivCheck = holder.getImage(R.id.iv_check);
        TextView tvTitle = holder.getText(R.id.tv_title);
        TextView tvAddress = holder.getText(R.id.tv_address);
        if (selectedPosition==position){
            ivCheck.setSelected(true);
        }else {
            ivCheck.setSelected(false);
        }
        tvTitle.setText(item.storeName);
        tvAddress.setText(item.storeAddrDetail);
        // Clicks go through the base adapter's item listener, which stores the clicked position
        // and rebinds every row so the old check clears.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, CommonHolder holder, int position) {
                selectedPosition=position;
                notifyDataSetChanged();
            }
        });

    }
    public int getSelectedPosition(){
        return selectedPosition;
    }
}
