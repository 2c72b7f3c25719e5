/*
 * Shows a list of text options and marks one of them. The marked row shows its image and
 * color_ef611e text, while the other rows hide the image and use color_999. The marked index
 * changes only through setPosition.
 */
package cn.ralvefen.zhihuijianshenfang.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;

public class TimePopuAdapter extends BaseRecyclerAdapter<String>{

    private Context mContext;
    private int mPosition;


    public TimePopuAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_time_popu;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        String item = getItem(position);
        ImageView image = holder.getImage(R.id.image);
        TextView text = holder.getText(R.id.context_tv);
        text.setText(item);
        if(mPosition == position){
            image.setVisibility(View.VISIBLE);
            text.setTextColor(mContext.getResources().getColor(R.color.color_ef611e));
        }else{
            // INVISIBLE rather than GONE keeps the image's space, so the text does not shift when
            // the mark moves to another row.
            image.setVisibility(View.INVISIBLE);
            text.setTextColor(mContext.getResources().getColor(R.color.color_999));
        }

    }

    /**
     * Stores the marked index and rebinds every row. Before the first call the index is 0, so the
     * first option shows as marked.
     */
    public void setPosition(int position){
        mPosition = position;
        notifyDataSetChanged();
    }



}
