/*
 * Lists saved delivery addresses so the user can pick one. Each row shows the full address,
 * recipient and phone, and marks the default address. Every clickable part of a row reports its
 * position through the CallBack given to setCallBack, so the host screen decides what selecting,
 * editing, deleting or opening an address does. The mark is read from each item's isDefault flag
 * on every bind, so the host must change the data and refresh the list for the mark to move.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.mine.bean.AddressListBean;

/**
 * 选择地址
 */
public class SelectAddressAdapter extends BaseRecyclerAdapter<AddressListBean.DataBean> {
    private int mPosition;
    private CallBack mCallBack;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_select_address;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        AddressListBean.DataBean bean = getItem(position);
        // Province, city, zone and street are joined with no separator between them.
        holder.setText(R.id.address_tv, bean.province + bean.city + bean.zone + bean.addr);
        holder.setText(R.id.name_tv, bean.userName);
        holder.setText(R.id.phone_tv, bean.phone);
        ImageView selectImg = holder.getImage(R.id.select_img);
        // Only isDefault == 1 selects the icon and any other value clears it. Both branches are
        // needed because recycled rows would otherwise keep the previous row's state.
        if (bean.isDefault == 1) {
            selectImg.setSelected(true);
        } else {
            selectImg.setSelected(false);
        }
        // The position is captured at bind time, which is why it is final. Each listener therefore
        // reports the index as of the last bind.
        selectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallBack.callBack(position);
            }
        });
        holder.getText(R.id.compile_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallBack.compile(position);
            }
        });
        holder.getText(R.id.delete_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallBack.delete(position);
            }
        });

        // A tap on the top area of the row reports topItem, and is skipped when no callback has
        // been set.
        LinearLayout mLlTopItem = (LinearLayout) holder.getView(R.id.ll_top_item);
        mLlTopItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.topItem(position);
                }
            }
        });
    }

    /**
     * Host hooks, each given the row position: callBack for the select icon, compile for the edit
     * text, delete for the delete text, and topItem for the top area.
     */
    public interface CallBack {
        void callBack(int position);

        void compile(int position);

        void delete(int position);

        void topItem(int position);
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }
}
