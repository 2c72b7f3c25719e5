/*
 * Renders a row of text tabs and keeps at most one of them marked as selected. Binding picks a
 * left, middle or right background by position and styles the tab whose index equals the stored
 * selection. Tapping a tab stores its index, rebinds every item so the old tab loses its selected
 * look, then reports the index through the registered callback. The stored index starts at 0, so
 * the first tab looks selected before any tap. setCallback must be called before the first tap,
 * because the click handler calls the callback without checking it.
 */
package cn.ralvefen.zhihuijianshenfang.sports.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.zhihuijianshenfang.R;

/**
 * 上面选项适配器
 */
public class DataStatisticsTopAdapter extends BaseRecyclerAdapter<String> {

    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 位置
     */
    private int mPosition;
    /**
     * 接口
     */
    private Callback mCallback;


    /**
     * The context is used only to resolve the colour resources for selected and unselected text.
     */
    public DataStatisticsTopAdapter(Context context) {
        mContext = context;

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_data_statistics_top;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        String item = getItem(position);
        TextView textView = holder.getText(R.id.title_tv);
        textView.setText(item);
        // The first check wins, so in a one-item list the only tab gets the left background, not
        // the right one.
        if (position == 0) {
            textView.setBackgroundResource(R.drawable.select_lift);
        } else if (position == mData.size() - 1) {
            textView.setBackgroundResource(R.drawable.select_right);
        } else {
            textView.setBackgroundResource(R.drawable.select_centent);
        }

        if (mPosition == position) {
            textView.setSelected(true);
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            textView.setSelected(false);
            textView.setTextColor(mContext.getResources().getColor(R.color.color_fd0d0d));
        }

        // The listener is replaced on every bind and captures this bind's position, so it always
        // reports the index the tab had when last bound.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPosition = position;
                // Rebinding all items is what clears the previous tab's selected state and colour,
                // since only the bind code sets them.
                notifyDataSetChanged();
                mCallback.onSelected(position);
            }
        });

    }


    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {
        void onSelected(int position);
    }
}
