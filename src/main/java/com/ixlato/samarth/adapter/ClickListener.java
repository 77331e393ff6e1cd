/*
 * Callbacks for a tap or a long press on a list row position.
 */
package com.ixlato.samarth.adapter;

import android.view.View;

public interface ClickListener{
    abstract public void onClick(View v, int position);
    abstract public void onLongClick(View v, int position);
}
