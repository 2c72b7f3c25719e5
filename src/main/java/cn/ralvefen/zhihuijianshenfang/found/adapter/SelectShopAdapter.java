package cn.ralvefen.zhihuijianshenfang.found.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.found.bean.SelectShopBean;

/**
 * 选择店铺
 */
public class SelectShopAdapter extends BaseRecyclerAdapter<SelectShopBean.DataBean>{

    /**
     * Single choice. mPosition starts at 0, but no row shows as checked until mHasSelection becomes true
     * on the first tap.
     */
    private int mPosition;
    private boolean mHasSelection=false;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_report;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        final SelectShopBean.DataBean item=getItem(position);
        final TextView text=(TextView)holder.getView(R.id.tv_text);
        final ImageView pitchOn= (ImageView) holder.getView(R.id.iv_pitch_on);

        text.setText(item.groupName);

        if (mPosition==position){
            if (mHasSelection){
                pitchOn.setSelected(true);
            }else {
                pitchOn.setSelected(false);
            }
        }else {
            pitchOn.setSelected(false);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap replaces the previous choice, and the full rebind clears the old row's
                // check.
                mPosition=position;
                mHasSelection=true;
                notifyDataSetChanged();
            }
        });

    }

    public boolean hasSelection(){
        return mHasSelection;
    }

    /**
     * Returns a position, not an item, and returns 0 before any tap. Check hasSelection() first.
     */
    public int getSelectedData(){
        return mPosition;
    }
}
