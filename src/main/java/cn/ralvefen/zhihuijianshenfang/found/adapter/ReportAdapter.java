/*
 * Lists report types, each row toggled by a tap, and keeps the picked types in tap order so
 * getAllId can join their reportType values. The picked flag lives on each data item, so a rebound
 * row draws its state from isPitchOn.
 */
package cn.ralvefen.zhihuijianshenfang.found.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.found.bean.ReportBean;

import java.util.ArrayList;

/**
 * 选择举报类型
 */
public class ReportAdapter extends BaseRecyclerAdapter<ReportBean.DataBean>{

    /**
     * Holds the picked items in the order they were tapped; an item is removed again when tapped a
     * second time.
     */
    private ArrayList<ReportBean.DataBean> mSelectList = new ArrayList<>();

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_report;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        final ReportBean.DataBean item=getItem(position);
        final TextView text=(TextView)holder.getView(R.id.tv_text);
        final ImageView pitchOn= (ImageView) holder.getView(R.id.iv_pitch_on);

        text.setText(item.reportName);

        if (item.isPitchOn){
            pitchOn.setSelected(true);
        }else {
            pitchOn.setSelected(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the item's flag and the list together, so isPitchOn and membership in
                // mSelectList stay in step.
                if (item.isPitchOn){
                    pitchOn.setSelected(false);
                    item.isPitchOn=false;
                    mSelectList.remove(item);
                }else {
                    pitchOn.setSelected(true);
                    item.isPitchOn=true;
                    mSelectList.add(item);
                }
                // Redraws every row so each bound view matches its item's flag.
                notifyDataSetChanged();
            }
        });

    }

    /**
     * Joins the reportType of each picked item with commas and no trailing separator, so types 3
     * then 5 give "3,5"; with nothing picked it returns an empty string.
     */
    public String getAllId() {
        String allID="";
        for (int i = 0; i < mSelectList.size(); i++) {
            allID += mSelectList.get(i).reportType;
            if (i == mSelectList.size() - 1) {
                allID = ""+allID;
            } else {
                allID += ",";
            }
        }
        return allID;
    }

}
