/*
 * Item offsets for a grid RecyclerView. getItemOffsets finds the item's column and row, preferring
 * the GridLayoutManager's span index and span group over position arithmetic. It splits hGap
 * across the columns so that every column keeps the same width. Full-span items return early with
 * zero offsets.
 */
package com.ellafen.common.itemDecoration.grid;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid spacing with separate gaps: hGap between columns, vGap between rows (pixels). includeEdge
 * also puts hGap at the left and right edges; includeVerticalEdge puts vGap above the first row and
 * below the last. Items that span the whole row (headers, load-more footer) get no spacing.
 */
public class GridSpacingItemDecoration2 extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int hGap;
    private final int vGap;
    private final boolean includeEdge;
    private final boolean includeVerticalEdge;

    public GridSpacingItemDecoration2(int spanCount, int hGap, int vGap, boolean includeEdge, boolean includeVerticalEdge) {
        this.spanCount = spanCount;
        this.hGap = hGap;
        this.vGap = vGap;
        this.includeEdge = includeEdge;
        this.includeVerticalEdge = includeVerticalEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Position-based fallback: position 7 with 3 spans is column 1, row 2; the row is replaced
        // below when the layout manager groups spans.
        int column = position % spanCount;
        int row = position / spanCount;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            row = ((GridLayoutManager) layoutManager).getSpanSizeLookup().getSpanGroupIndex(position, spanCount);
        }
        if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            // An item spanning every column leaves outRect untouched, so it sits flush.
            if (lp.getSpanSize() >= spanCount) {
                return;
            }
            // A negative span index means none is assigned yet, so the position-based column
            // stays.
            if (lp.getSpanIndex() >= 0) {
                column = lp.getSpanIndex();
            }
        }
        if (includeEdge) {
            // Each item gets hGap * (spanCount + 1) / spanCount in total; e.g. with spanCount 3
            // and hGap 30, the columns get left/right 30/10, 20/20 and 10/30, which leaves 30 px
            // at each edge and between columns.
            outRect.left = hGap - column * hGap / spanCount;
            outRect.right = (column + 1) * hGap / spanCount;
        } else {
            // Without edges the same example gives 0/20, 10/10 and 20/0, so neighbouring columns
            // still add up to 30.
            outRect.left = column * hGap / spanCount;
            outRect.right = hGap - (column + 1) * hGap / spanCount;
        }
        if (includeVerticalEdge) {
            if (row == 0) {
                outRect.top = vGap;
            }
            outRect.bottom = vGap;
        } else if (row > 0) {
            outRect.top = vGap;
        }
    }
}
