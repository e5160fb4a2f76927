/*
 * Spacing decoration that adds offset before every item except the first: on the left for a
 * horizontal LinearLayoutManager and on top otherwise, so gaps appear only between items.
 */
package com.ellafen.common.itemDecoration.linear;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves offset pixels between neighbouring items only, none before the first or after the last;
 * along the list's orientation.
 */
public class MiddleOffsetItemDecoration extends RecyclerView.ItemDecoration {

    private final int offset;

    public MiddleOffsetItemDecoration(int offset) {
        this.offset = offset;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Covers both position 0 and RecyclerView.NO_POSITION (-1), so the first item and views
        // without a position get no offset.
        if (parent.getChildAdapterPosition(view) <= 0) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any manager that is not a horizontal LinearLayoutManager or subclass gets the top
        // offset.
        if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL) {
            outRect.left = offset;
        } else {
            outRect.top = offset;
        }
    }
}
