package cn.ralvefen.commonlibrary.utils.rv_tool;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing between a RecyclerView's items, given as dimension resources.
 */
public class RecyclerViewUtil {

    /**
     * A gap of spaceRes between neighbouring items along the list's orientation (none before
     * the first).
     */
    public static void addSpaceByRes(RecyclerView recyclerView, final LinearLayoutManager layoutManager, int spaceRes) {
        final int space = recyclerView.getResources().getDimensionPixelSize(spaceRes);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) > 0) {
                    if (layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                        outRect.left = space;
                    } else {
                        outRect.top = space;
                    }
                }
            }
        });
    }

    /**
     * In a vertical grid, a gap of horizontalRes between columns and of verticalRes between
     * rows, shared out so that every column keeps the same width.
     */
    public static void addSpaceByRes(RecyclerView recyclerView, final GridLayoutManager layoutManager,
                                     int horizontalRes, int verticalRes) {
        final int horizontal = recyclerView.getResources().getDimensionPixelSize(horizontalRes);
        final int vertical = recyclerView.getResources().getDimensionPixelSize(verticalRes);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                int spanCount = layoutManager.getSpanCount();
                int column = position % spanCount;
                outRect.left = column * horizontal / spanCount;
                outRect.right = horizontal - (column + 1) * horizontal / spanCount;
                if (position >= spanCount) {
                    outRect.top = vertical;
                }
            }
        });
    }
}
