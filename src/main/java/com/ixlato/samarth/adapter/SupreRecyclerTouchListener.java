/*
 * Lets RecyclerTouchListener work with a SuperRecyclerView by finding touched rows in the
 * RecyclerView inside it.
 */
package com.ixlato.samarth.adapter;

import android.content.Context;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class SupreRecyclerTouchListener extends RecyclerTouchListener {

    public SupreRecyclerTouchListener(Context context, SuperRecyclerView superRecyclerView, ClickListener clickListener) {
        super(context, superRecyclerView.getRecyclerView(), clickListener);
    }
}
