package com.calsavo.xiaodu.ui.itemDecoration.grid;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spaceRight;
    private int spaceBottom;
    private boolean includeEdge;

    /**
     * 构造方法
     *
     * @param spanCount   GridLayoutManager列数
     * @param spaceRight  item间隔
     * @param spaceBottom item间隔
     * @param includeEdge edge到屏幕边缘是否有间隔
     */
    public GridSpacingItemDecoration(int spanCount, int spaceRight, int spaceBottom,
                                     boolean includeEdge) {
        this.spanCount = spanCount;
        this.spaceRight = spaceRight;
        this.spaceBottom = spaceBottom;
        this.includeEdge = includeEdge;
    }

    /**
     * 根据简单的数学运算得到outRect的值
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // SpanCount must be non-zero, since it is used as a divisor.
        int column = position % spanCount; // item column

        if (includeEdge) {
            // With spanCount 3 and spaceRight 30, left/right per column are 30/10, 20/20 and
            // 10/30, so each gap between items sums to 30, the same as the outer edges.
            outRect.left = spaceRight - column * spaceRight / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spaceRight / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount) { // top edge
                // The first row's top gap reuses spaceRight, not spaceBottom.
                outRect.top = spaceRight;
            }
            outRect.bottom = spaceBottom; // item bottom
        } else {
            // With spanCount 3 and spaceRight 30, left/right per column are 0/20, 10/10 and 20/0,
            // so only inner gaps get space.
            outRect.left = column * spaceRight / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spaceRight - (column + 1) * spaceRight / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            // With 7 items and spanCount 3, the last row index is 2, so only positions 0 to 5 get
            // a bottom gap.
            if (position / spanCount < (parent.getAdapter().getItemCount() - 1) / spanCount) { // item bottom
                outRect.bottom = spaceBottom;
            }
        }
    }
}
