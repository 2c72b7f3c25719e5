/*
 * Pads every item by half of one dimen on all four sides, so two neighbours end up a full gap
 * apart and the outer edges get half a gap.
 */
package cn.ralvefen.dlcsharemodule;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 分享菜单项之间的间距，每项四周各留一半
 */
public class HorizontalSpace extends RecyclerView.ItemDecoration {

    private final int mHalfSpace;

    /**
     * @param resources 资源
     * @param spaceId   间距的 dimen id
     */
    public HorizontalSpace(Resources resources, @DimenRes int spaceId) {
        // Integer division drops an odd pixel: a 15px dimen gives 7px per side, so neighbours sit
        // 14px apart.
        mHalfSpace = resources.getDimensionPixelSize(spaceId) / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = mHalfSpace;
        outRect.right = mHalfSpace;
        outRect.top = mHalfSpace;
        outRect.bottom = mHalfSpace;
    }
}
