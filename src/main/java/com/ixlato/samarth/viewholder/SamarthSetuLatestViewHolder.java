/*
 * Looks up one row's four views once, in the constructor, and keeps them in public fields.
 */
package com.ixlato.samarth.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlato.samarth.R;

/**
 * Row views of list_samarth_setu_latest, kept in the row's tag.
 */
public class SamarthSetuLatestViewHolder {
    public TextView titleView, dateView, calender;
    public ImageView imageView;

    /**
     * A missing id leaves a field null; a view of another type makes its cast throw.
     */
    public SamarthSetuLatestViewHolder(View view) {
        titleView = (TextView) view.findViewById(R.id.titleTV);
        dateView = (TextView) view.findViewById(R.id.dateTV);
        calender = (TextView) view.findViewById(R.id.calender);
        imageView = (ImageView) view.findViewById(R.id.imageView);
    }
}
