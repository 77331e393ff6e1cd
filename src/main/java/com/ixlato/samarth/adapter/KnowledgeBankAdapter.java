/*
 * Lists knowledge bank categories in a RecyclerView, with one list_knowlage row per entry showing
 * its category in the bold font. The list is held by reference, so any change the caller makes
 * needs a notify call before the rows reflect it.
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
import com.ixlato.samarth.model.KnowledgeBank;

import java.util.List;

public class KnowledgeBankAdapter extends RecyclerView.Adapter<KnowledgeBankAdapter.KnowlageBankViewHolder> {

    private List<KnowledgeBank> knowledgeBanks;
    Context context;


    public KnowledgeBankAdapter(Context context, List<KnowledgeBank> knowledgeBanks) {
        this.context=context;
        this.knowledgeBanks = knowledgeBanks;
    }

    @Override
    public int getItemCount() {
        return knowledgeBanks.size();
    }

    public KnowledgeBankAdapter.KnowlageBankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_knowlage, parent, false);
        return new KnowledgeBankAdapter.KnowlageBankViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final KnowledgeBankAdapter.KnowlageBankViewHolder holder, int position) {

        KnowledgeBank knowledgeBank = knowledgeBanks.get(position);
        // Only the category is read from each entry; this list ignores the entry's other fields.
        holder.knowlagecategory.setText(knowledgeBank.getCategory());
        holder.knowlagecategory.setTypeface(Util.getTypeface(context,"muktavani-bold.ttf"));
    }

    public class KnowlageBankViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per inflated row from the category_TV id, then reused on each bind.
         */
        public TextView knowlagecategory;

        public KnowlageBankViewHolder(View view) {
            super(view);
           knowlagecategory = (TextView) view.findViewById(R.id.category_TV);
        }
    }


}
