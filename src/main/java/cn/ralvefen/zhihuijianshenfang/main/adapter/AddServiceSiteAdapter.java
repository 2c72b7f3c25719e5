/*
 * Lists stores with name, address and distance and marks exactly one row as chosen. mPosition
 * holds the chosen row and starts at 0, so the first row is marked until the user taps another. A
 * tap stores the new position, redraws all rows so only that row's icon is selected, and then
 * reports the position through CallBack.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.bean.StoreBean;

public class AddServiceSiteAdapter extends BaseRecyclerAdapter<StoreBean.PageBean.ListBean> {

    private int mPosition;
    private CallBack mCallBack;

    public interface CallBack {
        void callBack(int position);
    }

    /**
     * Set this before the first tap, because the click handler calls the callback directly.
     */
    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_add_site;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        StoreBean.PageBean.ListBean item = getItem(position);


        holder.setText(R.id.tv_title, item.storeName);
        holder.setText(R.id.tv_address, item.storeAddrDetail);
        // The distance is shown as given with "km" appended; for example, 1.5 becomes "1.5km".
        holder.setText(R.id.tv_distance, item.distance + "km");

        FrameLayout view = (FrameLayout) holder.getView(R.id.select_fl);
        final ImageView image = holder.getImage(R.id.select_img);

        if (mPosition == position) {
            image.setSelected(true);
        } else {
            image.setSelected(false);
        }

        // The handler uses its own position argument, which is the tapped row, not the position
        // bound here.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, CommonHolder holder, int position) {
                mPosition=position;
                notifyDataSetChanged();
                mCallBack.callBack(position);
            }
        });
    }
}
