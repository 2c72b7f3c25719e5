package cn.ralvefen.commonlibrary.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import cn.ralvefen.zhihuijianshenfang.R;

/**
 * The "暂无数据" notice a list shows while it has no items (see EmptyRecyclerView.bind).
 */
public class EmptyView extends FrameLayout {

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_view_empty, this, true);
    }
}
