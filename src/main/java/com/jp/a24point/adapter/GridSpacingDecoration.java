/*
 * Spaces the cells of a RecyclerView grid from one spacing value. Side offsets are shares chosen
 * by column, so every inner gap adds up to the full spacing, and top or bottom offsets are set by
 * row. With vertical true the outer edges are padded too; otherwise the outer sides and the first
 * row stay flush.
 */
package com.jp.a24point.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge = true;
    private boolean vertical;

    public GridSpacingDecoration(int spanCount, int spacing, boolean vertical) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (vertical) {
            // With 3 columns and spacing 30, the left/right pairs are 30/10, 20/20 and 10/30, so
            // each inner gap sums to 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (includeEdge) {
                if (position < spanCount) { // 第一行
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item的下面
            }
        } else {
            // With the same 3 columns and spacing 30, the pairs are 0/20, 10/10 and 20/0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (includeEdge) {
                if (position >= spanCount) {
                    outRect.top = spacing; // item的顶部
                }
            }

        }
    }
}
