/*
 * Shows each SalaryMonthYear as a single bold title line in a RecyclerView, using the
 * list_important_link row layout. The list is kept by reference and its size is the item count.
 * Binding sets only the note text and the typeface on the cached title view.
 */
package com.ixlato.samarth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlato.samarth.R;
import com.ixlato.samarth.common.Util;
import com.ixlato.samarth.model.SalaryMonthYear;

import java.util.List;

public class MySalaryAdapter extends RecyclerView.Adapter<MySalaryAdapter.MySalaryiewHolder> {

    /**
     * Not copied, so getItemCount follows the caller's list as it changes.
     */
    private List<SalaryMonthYear> monthYearList;
    Context context;

    @Override
    public int getItemCount() {
        return monthYearList.size();
    }

    public class MySalaryiewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public MySalaryiewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.titleTV);

        }
    }


    public MySalaryAdapter(Context context, List<SalaryMonthYear> monthYearList) {
        this.context = context;
        this.monthYearList = monthYearList;
    }

    @Override
    public MySalaryiewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_important_link, parent, false);

        return new MySalaryiewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MySalaryiewHolder holder, int position) {
        // Each row shows only the entry's note. The typeface is reapplied on every bind, since the
        // holder may be new or reused.
        SalaryMonthYear monthYear = monthYearList.get(position);
        holder.titleView.setTypeface(Util.getTypeface(context, "muktavani-bold.ttf"));
        holder.titleView.setText(monthYear.getNote());

    }
}
