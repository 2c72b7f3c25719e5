/*
 * Binds body girth measurements. Each row shows the item's value, its change with an up or down
 * arrow, and a Chinese label and icon chosen by matching the item's name key against nine fixed
 * strings.
 */
package cn.ralvefen.zhihuijianshenfang.sports.adapter;

import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.sports.bean.DimensionalityBean;

public class DimensionalityAdapter extends BaseRecyclerAdapter<DimensionalityBean.DataBean.BodyDimensionInfoBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_dimensionality;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        DimensionalityBean.DataBean.BodyDimensionInfoBean item = getItem(position);

        holder.setText(R.id.context_tv, item.value);

        // Only a positive difference gets the up arrow. Zero and negative values get the down
        // arrow with the absolute value, so -2 shows as "↓ 2" and 0 also takes the down branch.
        if (item.difference > 0) {
            holder.setText(R.id.value1_tv, "↑ " +item.difference  );
        } else {
            holder.setText(R.id.value1_tv, "↓ " +Math.abs(item.difference) );
        }
        ImageView image = holder.getImage(R.id.image);
        // A switch on a String throws NullPointerException when name is null. A name outside these
        // cases sets neither the label nor the icon, so the recycled row keeps its previous ones.
        switch (item.name) {
            case "waistGirth":
                holder.setText(R.id.name_tv,"腰围");
                image.setBackgroundResource(R.mipmap.yw);
                break;
            case "rightUpperArmGirth":
                holder.setText(R.id.name_tv,"右上臂围");
                image.setBackgroundResource(R.mipmap.ysb);
                break;
            case "leftCalfGirth":
                holder.setText(R.id.name_tv,"左小腿围");
                image.setBackgroundResource(R.mipmap.zxt);
                break;

            case "bustGirth":
                holder.setText(R.id.name_tv,"胸围");
                image.setBackgroundResource(R.mipmap.xw);
                break;

            case "hipGirth":
                holder.setText(R.id.name_tv,"臀围");
                image.setBackgroundResource(R.mipmap.tw);
                break;

            case "leftThighGirth":
                holder.setText(R.id.name_tv," 左大腿围");
                image.setBackgroundResource(R.mipmap.zdt);
                break;
            case "leftUpperArmGirth":
                holder.setText(R.id.name_tv," 左上臂围");
                image.setBackgroundResource(R.mipmap.ysb);
                break;
            case "rightThighGirth":
                holder.setText(R.id.name_tv,"右大腿围");
                image.setBackgroundResource(R.mipmap.ydt);
                break;
            case "rightCalfGirth":
                holder.setText(R.id.name_tv,"右小腿围");
                image.setBackgroundResource(R.mipmap.yxt);
                break;

        }




    }
}
