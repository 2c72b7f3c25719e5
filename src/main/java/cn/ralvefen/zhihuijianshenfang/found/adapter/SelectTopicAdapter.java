/*
 * Lists topics with multi-select toggles and keeps the picked topics in tap order. It returns them
 * as a comma-joined id string, a comma-joined name string or a list of SelectBean id and name
 * pairs. The picked flag lives on each data item, so rows redrawn by notifyDataSetChanged read
 * their state from isPitchOn.
 */
package cn.ralvefen.zhihuijianshenfang.found.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.found.bean.SelectBean;
import cn.ralvefen.zhihuijianshenfang.found.bean.SelectTopicBean;

import java.util.ArrayList;

/**
 * 选择话题  （适配器）
 */
public class SelectTopicAdapter extends BaseRecyclerAdapter<SelectTopicBean.DataBean> {

    /**
     * Tap-ordered picked topics that all three getters read; an item leaves the list when tapped
     * again.
     */
    private ArrayList<SelectTopicBean.DataBean> mSelectList = new ArrayList<>();

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_report;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        final SelectTopicBean.DataBean item=getItem(position);
        final TextView text=(TextView)holder.getView(R.id.tv_text);
        final ImageView pitchOn= (ImageView) holder.getView(R.id.iv_pitch_on);

        text.setText(item.topicName);

        if (item.isPitchOn){
            pitchOn.setSelected(true);
        }else {
            pitchOn.setSelected(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Updates the flag and the list together, so isPitchOn always matches membership
                // in mSelectList.
                if (item.isPitchOn){
                    pitchOn.setSelected(false);
                    item.isPitchOn=false;
                    mSelectList.remove(item);
                }else {
                    pitchOn.setSelected(true);
                    item.isPitchOn=true;
                    mSelectList.add(item);
                }
                notifyDataSetChanged();
            }
        });

    }

    //返回话题ID集合
    public String getAllId() {
        // Puts a comma between ids and a single space after the last, so topics 12 then 15 give
        // "12,15 "; with nothing picked it returns an empty string.
        String allID="";
        for (int i = 0; i < mSelectList.size(); i++) {
            allID += mSelectList.get(i).topicId;
            if (i == mSelectList.size() - 1) {
                allID += " ";
            } else {
                allID += ",";
            }
        }
        return allID;
    }

    //返回多个话题的名称
    public String getAllName() {
        // Joins topicName the same way getAllId joins ids, so "Run" then "Yoga" give "Run,Yoga "
        // with the trailing space.
        String allID="";
        for (int i = 0; i < mSelectList.size(); i++) {
            allID += mSelectList.get(i).topicName;
            if (i == mSelectList.size() - 1) {
                allID += " ";
            } else {
                allID += ",";
            }
        }
        return allID;
    }

    /*返回选中的话题*/
    public ArrayList<SelectBean> getSelectAllList(){
        // Builds new SelectBean objects from topicId and topicName in tap order, and an empty
        // selection gives an empty list.
        ArrayList<SelectBean> beans=new ArrayList<>();
        for (int i = 0; i < mSelectList.size(); i++) {
            SelectTopicBean.DataBean bean=mSelectList.get(i);

            SelectBean selectBean=new SelectBean(bean.topicId,bean.topicName);

            beans.add(selectBean);
        }
        return beans;
    }

}
