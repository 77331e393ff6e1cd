/*
 * Lists important links by name in a RecyclerView, with one list_important_link row per ImpLink
 * showing only the link name in the bold font. The list is kept by reference, so changes the
 * caller makes appear only after the adapter is notified. No click handling is attached in this
 * adapter.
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
import com.ixlato.samarth.model.ImpLink;

import java.util.List;

public class ImportantLinkAdapter extends RecyclerView.Adapter<ImportantLinkAdapter.ImportantLinkViewHolder> {

    private List<ImpLink> impLinks;
    Context context;


    public ImportantLinkAdapter(Context context, List<ImpLink> impLinks) {
        this.context=context;
        this.impLinks = impLinks;
    }

    @Override
    public int getItemCount() {
        return impLinks.size();
    }

    public ImportantLinkAdapter.ImportantLinkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_important_link, parent, false);
        return new ImportantLinkAdapter.ImportantLinkViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ImportantLinkAdapter.ImportantLinkViewHolder holder, int position) {

        ImpLink link = impLinks.get(position);

        holder.titleView.setTypeface(Util.getTypeface(context,"muktavani-bold.ttf"));

        // Only the name is shown; a null name leaves the row's text empty, since TextView shows
        // null as empty.
        holder.titleView.setText(link.getLinkName());
    }

    public class ImportantLinkViewHolder extends RecyclerView.ViewHolder {
        /**
         * The only view the row uses, looked up once per inflated row and reused on each bind.
         */
        public TextView titleView;

        public ImportantLinkViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.titleTV);
        }
    }

}
