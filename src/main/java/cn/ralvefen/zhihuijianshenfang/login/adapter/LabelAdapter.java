/*
 * Shows LabelBean items as labels and draws each item's selected flag on both the text and its
 * background container. The select flag passed to the constructor decides what a tap does: when it
 * is true, the tapped item is deleted; when it is false, the item's selected flag is toggled.
 * After either change the whole list is refreshed and the optional OnClickListener receives the
 * tapped position. getSelectedData collects the items whose flag is set.
 */
package cn.ralvefen.zhihuijianshenfang.login.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.login.bean.LabelBean;

import java.util.ArrayList;

public class LabelAdapter extends BaseRecyclerAdapter<LabelBean> {

    private OnClickListener mOnClickListener;
    /**
     * Public switch that is read during binding; when it is false, binding attaches no item-click
     * handler, so taps change nothing.
     */
    public boolean ableClickItem = true;
    /**
     * True makes taps remove items; false makes taps toggle selection.
     */
    private boolean select;

    public LabelAdapter( boolean isSelect) {
        select = isSelect;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_label;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        final LabelBean bean = getItem(position);

        TextView textView = holder.getText(R.id.tv_text);
        LinearLayout llBg = (LinearLayout) holder.getView(R.id.ll_bg);

        textView.setText(bean.getText());

        // Both views are set on every bind because recycled holders keep the state of the item
        // they showed last.
        if (bean.isSelected()) {
            textView.setSelected(true);
            llBg.setSelected(true);
        } else {
            textView.setSelected(false);
            llBg.setSelected(false);
        }
        if (ableClickItem) {
            this.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, CommonHolder holder, int position) {
                    LabelBean labelBean = getItem(position);
                    if (select) {
                        delete(position);
                    } else {
                        if (labelBean.isSelected()) {
                            labelBean.setSelected(false);
                        } else {
                            labelBean.setSelected(true);
                        }
                    }
                    notifyDataSetChanged();
                    // After a delete, the reported position refers to whichever item now occupies
                    // that slot.
                    if (mOnClickListener != null) {
                        mOnClickListener.itemClick(position);
                    }
                }
            });
        }
    }

    public ArrayList<LabelBean> getSelectedData(){
        ArrayList<LabelBean> selectedData = new ArrayList<>();
        // The cast requires the base adapter's backing list to be an ArrayList.
        ArrayList<LabelBean> data = (ArrayList<LabelBean>) getData();
        for (LabelBean datum : data) {
            if (datum.isSelected()) selectedData.add(datum);
        }
        return selectedData;
    }

    public void setOnClickListener(OnClickListener mOnClickChildListener) {
        this.mOnClickListener = mOnClickChildListener;
    }

    public interface OnClickListener {
        void itemClick(int position);
    }
}
