/*
 * Lists knowledge bank entries by title in a RecyclerView, with one list_knowlagebyid row per
 * entry in the bold font. Unlike the category list, it takes an ArrayList and reads each entry's
 * title rather than its category. The list is held by reference, and this adapter has no method to
 * add to it.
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

import java.util.ArrayList;

public class KnowledgeBankByCategoryAdapter extends RecyclerView.Adapter<KnowledgeBankByCategoryAdapter.KnowledgegeBankByHolder>{

    ArrayList<KnowledgeBank> knowledgeBankArrayList;
    Context context;

    public KnowledgeBankByCategoryAdapter(Context context, ArrayList<KnowledgeBank> knowledgeBankArrayList) {
        this.context=context;
        this.knowledgeBankArrayList=knowledgeBankArrayList;
    }

    @Override
    public int getItemCount() {
        return knowledgeBankArrayList.size();
    }

    @Override
    public KnowledgegeBankByHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_knowlagebyid, parent, false);
        return new KnowledgegeBankByHolder(itemView);
    }

    @Override
    public void onBindViewHolder(KnowledgeBankByCategoryAdapter.KnowledgegeBankByHolder holder, int position) {

        KnowledgeBank knowledgeBank=knowledgeBankArrayList.get(position);
        // A null title leaves the row empty, since TextView shows null text as empty.
        holder.knowlagecatagetitle.setText(knowledgeBank.getTitle());
        holder.knowlagecatagetitle.setTypeface(Util.getTypeface(context,"muktavani-bold.ttf"));

    }

    public class KnowledgegeBankByHolder extends RecyclerView.ViewHolder{

        public TextView knowlagecatagetitle;

        public KnowledgegeBankByHolder(View view) {
            super(view);
            // Found once per inflated row from the KnowlageByIDTitleTV id, then reused on each
            // bind.
            knowlagecatagetitle = (TextView) view.findViewById(R.id.KnowlageByIDTitleTV);

        }

    }
}
