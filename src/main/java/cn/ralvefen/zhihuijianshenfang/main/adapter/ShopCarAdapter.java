/*
 * Shopping cart list where each row can be ticked and its quantity raised or lowered in place.
 * Click listeners are attached once per holder in setChildViewListener and look up the item
 * through getAdapterPosition when clicked, while onBindViewHolder only draws the current fields.
 * Every change edits the item objects in the adapter data directly. It then reports the
 * all-selected state and/or the total of the selected items through OnClickChildListener so the
 * host can update its summary. selectedAll, checkSelectedAll, getAllCost and getSelectedList all
 * read or change the same data list.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.main.bean.ShoppingCartBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class ShopCarAdapter extends BaseRecyclerAdapter<ShoppingCartBean.DataBean> {

    /**
     * Optional. When it is null, clicks still change the data and redraw the row but report
     * nothing.
     */
    private OnClickChildListener mOnClickChildListener;
    private Context mContext;

    public ShopCarAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_shop_car;
    }

    /**
     * Runs per holder rather than per bind, so the listeners read the position at click time
     * instead of capturing it. This keeps them pointing at the right item after rows are recycled
     * or moved.
     */
    @Override
    public void setChildViewListener(final CommonHolder holder, int viewType) {
        super.setChildViewListener(holder, viewType);
        FrameLayout mFlSelect = (FrameLayout) holder.getView(R.id.select_fl);
        mFlSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击选择
                ShoppingCartBean.DataBean mBean = getItem(holder.getAdapterPosition());
                // The flag is flipped on the shared data item itself, so checkSelectedAll and
                // getAllCost below already see the change.
                mBean.isSelect = !mBean.isSelect;

                //更新数据
                notifyItemChanged(holder.getAdapterPosition());

                //接口回调
                if (mOnClickChildListener != null) {
                    // Both values are recomputed over the whole list on every toggle.
                    boolean isSelectedAll = checkSelectedAll();
                    double allCost = getAllCost();
                    mOnClickChildListener.onClickSelected(isSelectedAll, allCost);
                }
            }
        });

        ImageView mIvReduce = (ImageView) holder.getView(R.id.jian_tv);
        mIvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //减少购物车数量
                ShoppingCartBean.DataBean mBean = getItem(holder.getAdapterPosition());

                // The decrement stops at 1. A quantity of 2 becomes 1, but at 1 nothing changes
                // and the row is not redrawn, though the total is still reported.
                if (mBean.goodsNum != 1) {
                    mBean.goodsNum = mBean.goodsNum - 1;

                    //更新数量
                    notifyItemChanged(holder.getAdapterPosition());
                }

                //接口回调
                if (mOnClickChildListener != null) {
                    double allCost = getAllCost();
                    mOnClickChildListener.onClickCount(allCost);
                }
            }
        });

        ImageView mIvAdd = (ImageView) holder.getView(R.id.add_tv);
        mIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //增加购物车数量
                ShoppingCartBean.DataBean mBean = getItem(holder.getAdapterPosition());

                // The adapter sets no upper bound; each tap adds one and redraws the row.
                mBean.goodsNum = mBean.goodsNum + 1;

                //更新数量
                notifyItemChanged(holder.getAdapterPosition());

                //接口回调
                if (mOnClickChildListener != null) {
                    double allCost = getAllCost();
                    mOnClickChildListener.onClickCount(allCost);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ShoppingCartBean.DataBean bean = getItem(position);
        holder.setText(R.id.name_tv, bean.goodsName);
        holder.setText(R.id.price_tv, "¥" + bean.price);
        ImageView head_img = holder.getImage(R.id.head_img);
        Glide.with(mContext)
                .load(bean.goodsImgUrl)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.img_default)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(head_img);
        //选中图标
        ImageView image = holder.getImage(R.id.select_img);
        // Both branches are set so a recycled row does not keep another item's tick.
        if (bean.isSelect) {
            image.setSelected(true);
        } else {
            image.setSelected(false);
        }
        // The quantity is drawn from goodsNum, so the values changed by the plus and minus
        // listeners show up after notifyItemChanged.
        holder.setText(R.id.number_tv, String.valueOf(bean.goodsNum));
    }

    public void setOnClickChildListener(OnClickChildListener onClickChildListener) {
        mOnClickChildListener = onClickChildListener;
    }

    public interface OnClickChildListener {
        void onClickSelected(boolean isSelectedAll, double allCost);

        void onClickCount(double allCost);
    }

    /**
     * Counts the selected items and compares that count with getItemCount(). Empty or null data
     * returns false, so an empty cart is never all-selected. With 3 items and 2 ticked the result
     * is false.
     */
    public boolean checkSelectedAll() {
        boolean selectedAll = false;
        List<ShoppingCartBean.DataBean> mData = getData();
        if (mData != null && mData.size() != 0) {
            int count = 0;
            for (ShoppingCartBean.DataBean mBean : mData) {
                if (mBean.isSelect) {
                    count++;
                }
            }
            selectedAll = count == getItemCount();
        }
        return selectedAll;
    }

    /**
     * Sums goodsNum × price over the selected items only. For example, 2 × 15.5 plus 1 × 9.0 gives
     * 40.0, and empty or null data gives 0.0.
     */
    public double getAllCost() {
        double cost = 0.0D;
        List<ShoppingCartBean.DataBean> mData = getData();
        if (mData != null && mData.size() != 0) {
            for (ShoppingCartBean.DataBean mBean : mData) {
                if (mBean.isSelect) {
                    cost += mBean.goodsNum * mBean.price;
                }
            }
        }
        return cost;
    }

    /**
     * Sets every item's flag and redraws the whole list, but does not call the listener. The host
     * has to ask getAllCost itself afterwards. On empty data nothing happens, not even a redraw.
     */
    public void selectedAll(boolean isSelected) {
        List<ShoppingCartBean.DataBean> mData = getData();
        if (mData != null && mData.size() != 0) {
            for (ShoppingCartBean.DataBean mBean : mData) {
                mBean.isSelect = isSelected;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Returns a new list holding the selected item objects in list order. Empty or null data gives
     * an empty list.
     */
    public List<ShoppingCartBean.DataBean> getSelectedList() {
        List<ShoppingCartBean.DataBean> mList = new ArrayList<>();
        if (mData != null && mData.size() != 0) {
            for (ShoppingCartBean.DataBean mBean : mData) {
                if (mBean.isSelect) {
                    mList.add(mBean);
                }
            }
        }
        return mList;
    }
}
