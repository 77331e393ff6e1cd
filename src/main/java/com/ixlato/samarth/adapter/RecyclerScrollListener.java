package com.ixlato.samarth.adapter;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sums the vertical scroll and reports it to onMoved, kept between 0 and the action bar height,
 * so a toolbar can slide out of view while the list scrolls down and back while it scrolls up.
 */
public abstract class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    private int toolbarHeight;
    private int distance;

    public RecyclerScrollListener(Context context) {
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
                new int[]{androidx.appcompat.R.attr.actionBarSize});
        toolbarHeight = styledAttributes.getDimensionPixelSize(0, 0);
        styledAttributes.recycle();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        distance = Math.max(0, Math.min(toolbarHeight, distance + dy));
        onMoved(distance);
    }

    public abstract void onMoved(int distance);
}
