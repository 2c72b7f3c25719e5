package cn.ralvefen.commonlibrary.utils.rv_tool;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Shows an empty view while a RecyclerView's adapter has no items. bind after setAdapter: it
 * sets the view's visibility at once and again after every change the adapter reports.
 */
public class EmptyRecyclerView {

    public static void bind(RecyclerView recyclerView, final View emptyView) {
        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        final Runnable check = new Runnable() {
            @Override
            public void run() {
                emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        };
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                check.run();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                check.run();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                check.run();
            }
        });
        check.run();
    }
}
