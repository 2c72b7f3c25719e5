/*
 * Lists stores with name, address and distance. It has no selection or click handling of its own,
 * and it takes no Context because it loads no images.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.bean.AllShopBean;

public class AllShopListAdapter extends BaseRecyclerAdapter<AllShopBean.PageBean.ListBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_all_shop;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        TextView title = holder.getText(R.id.tv_title);
        TextView address = holder.getText(R.id.tv_address);
        TextView distance = holder.getText(R.id.tv_distance);

        AllShopBean.PageBean.ListBean item = getItem(position);
        title.setText(item.storeName);
        address.setText(item.storeAddrDetail);
        // The distance is printed as given with "km" appended; for example, 2.3 gives "2.3km".
        distance.setText(item.distance + "km");
    }
}
