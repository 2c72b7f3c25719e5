/*
 * Shows the main screen's function entries as a list of text labels, each paired with a fixed
 * icon. The icon is chosen by the row's position, not by its text, so the order of the supplied
 * labels must match the order of the icons.
 */
package cn.ralvefen.zhihuijianshenfang.main.adapter;

import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;

public class MainFunctionAdapter extends BaseRecyclerAdapter<String> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_main_function;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        String item = getItem(position);
        holder.setText(R.id.head_tv, item);
        ImageView imgView = holder.getImage(R.id.head_img);
        // Rows 0 to 4 each get their own icon. A row at position 5 or later sets no image, so it
        // keeps whatever image its recycled view or layout already shows.
        switch (position) {
            case 0:
                imgView.setImageResource(R.mipmap.ic_card);
                break;
            case 1:
                imgView.setImageResource(R.mipmap.ic_flah);
                break;
            case 2:
                imgView.setImageResource(R.mipmap.ic_guide);
                break;
            case 3:
                imgView.setImageResource(R.mipmap.ic_train);
                break;
            case 4:
                imgView.setImageResource(R.mipmap.ic_coach_home);
                break;
        }
    }
}
