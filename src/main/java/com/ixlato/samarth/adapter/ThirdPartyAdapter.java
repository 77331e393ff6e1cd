/*
 * Lists ThirdParty records in a RecyclerView, showing the RP number, PPLD, sieve, issue date and a
 * pending-days or "Returned" status in each row. getItemCount treats a null list as empty. add
 * appends a batch of records and notifies only the inserted range. onBindViewHolder wraps its work
 * in two catch-all blocks, so an exception stops filling the rest of that row without crashing.
 */
package com.ixlato.samarth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlato.samarth.R;
import com.ixlato.samarth.model.ThirdParty;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ThirdPartyAdapter extends RecyclerView.Adapter<ThirdPartyAdapter.ThirdPartyViewHolder> {

    private List<ThirdParty> thirdParties;
    Context context;

    @Override
    public int getItemCount() {
        return thirdParties == null ? 0 : thirdParties.size();
    }


    public class ThirdPartyViewHolder extends RecyclerView.ViewHolder {
        /**
         * These initializers run after super(view) has set itemView, so findViewById works here
         * without a constructor body.
         */
        public TextView rpnoTV = (TextView) itemView.findViewById(R.id.rpno_text);
        public TextView isdateTV = (TextView) itemView.findViewById(R.id.isdate_text);
        public TextView ppld = (TextView) itemView.findViewById(R.id.ppld);
        public TextView pendDays = (TextView) itemView.findViewById(R.id.penddays);
        public TextView sieve = (TextView) itemView.findViewById(R.id.sieve);

        public ThirdPartyViewHolder(View view) {
            super(view);
        }
    }

    public ThirdPartyAdapter(Context context, List<ThirdParty> thirdParties) {
        this.context = context;
        this.thirdParties = thirdParties;
    }

    public void add(List<ThirdParty> thirdPartys) {

        // The old size is captured first to give the start index of the new items. For example, 10
        // existing items plus 5 added notifies positions 10 to 14.
        int previsousDataSize = this.thirdParties.size();
        this.thirdParties.addAll(thirdPartys);

        if (thirdPartys != null && thirdPartys.size() > 0) {
            notifyItemRangeInserted(previsousDataSize, thirdPartys.size());
        }
    }

    @Override
    public ThirdPartyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_third_party, parent, false);
        return new ThirdPartyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ThirdPartyViewHolder holder, int position) {
        ThirdParty thirdParty = thirdParties.get(position);
        try {
            holder.rpnoTV.setText(thirdParty.getRPNo());
            holder.ppld.setText(thirdParty.getPPLD());
            holder.sieve.setText(thirdParty.getSieve());

            try {
                Date currentdate = Calendar.getInstance().getTime();
                // A return date on or before now marks the record as returned; otherwise, days are
                // counted from the issue date to now.
                if (thirdParty.getReturnDate().compareTo(currentdate) <= 0) {
                    holder.pendDays.setText("Returned");
                } else {
                    long diff = currentdate.getTime() - thirdParty.getIsDate().getTime();
                    // Integer division by 86,400,000 ms drops partial days, so 36 hours shows as
                    // "1 Days".
                    int diffInDays = (int) (diff / (1000 * 60 * 60 * 24));
                    holder.pendDays.setText(diffInDays + " Days");
                }
            } catch (Exception e) {
            }

            // This runs even when the day calculation failed, because the inner catch swallows
            // that exception.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            String strDate = sdf.format(thirdParty.getIsDate());

            holder.isdateTV.setText(strDate);

        } catch (Exception ex) {

        }
    }
}
