/*
 * Lists stores with name, address and distance and lets any number of them be ticked. Each tick
 * lives on the bean's isSelecter flag. A tap on the row's select area flips that flag and redraws
 * every row. getAllList walks the adapter's data and returns a fresh list of the flagged beans, so
 * it picks up flags set by taps as well as flags already set on the beans.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.bean.StoreBean;

import java.util.ArrayList;

//增加或者修改服务场地适配器
public class AddSiteAdapter extends BaseRecyclerAdapter<StoreBean.PageBean.ListBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_add_site;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        final StoreBean.PageBean.ListBean item = getItem(position);

        holder.setText(R.id.tv_title, item.storeName);
        holder.setText(R.id.tv_address, item.storeAddrDetail);
        holder.setText(R.id.tv_distance, item.distance + "km");

        FrameLayout view = (FrameLayout) holder.getView(R.id.select_fl);
        final ImageView image = holder.getImage(R.id.select_img);

        // The icon state is set on every bind so that a recycled row does not show the previous
        // item's tick.
        if (item.isSelecter) {
            image.setSelected(true);
        } else {
            image.setSelected(false);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // During the bind the icon was set from the flag, so reading the icon gives the
                // flag's current value.
                if (image.isSelected()) {
                    item.isSelecter = false;
                } else {
                    item.isSelecter = true;
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds a new list on each call, in data order. With null or empty data it returns an empty
     * list rather than null. For example, with four stores where the second and fourth are
     * flagged, the result holds those two in that order.
     */
    public ArrayList<StoreBean.PageBean.ListBean> getAllList() {
        ArrayList<StoreBean.PageBean.ListBean> mSelectList = new ArrayList<>();
        if (getData() != null && getData().size() != 0) {
            for (StoreBean.PageBean.ListBean mBean : getData()) {
                if (mBean.isSelecter) {
                    mSelectList.add(mBean);
                }
            }
        }
        return mSelectList;
    }
}
