/*
 * Renders SalaryDetail rows in a RecyclerView from list_salary_detail, each with a number, an
 * English title, a Gujarati title and a value. onBindViewHolder reads the model's public fields
 * directly into the four views cached by the holder. It sets the bold typeface on the first three;
 * valueView keeps the font from the layout.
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
import com.ixlato.samarth.model.SalaryDetail;

import java.util.List;

public class SalaryDetailAdapter extends RecyclerView.Adapter<SalaryDetailAdapter.SalaryDetailiewHolder> {

    /**
     * Kept by reference; getItemCount reads its size on every call.
     */
    private List<SalaryDetail> data;
    Context context;

    @Override
    public int getItemCount() {
        return data.size();
    }

    public SalaryDetailAdapter(Context context, List<SalaryDetail> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public SalaryDetailiewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_salary_detail, parent, false);
        return new SalaryDetailiewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SalaryDetailiewHolder holder, int position) {
        SalaryDetail salaryDetail = data.get(position);

        holder.noView.setTypeface(Util.getTypeface(context, "muktavani-bold.ttf"));
        holder.engTitleView.setTypeface(Util.getTypeface(context, "muktavani-bold.ttf"));
        holder.gujTitleView.setTypeface(Util.getTypeface(context, "muktavani-bold.ttf"));


        // Values go straight from the model's public fields, with no formatting applied here.
        holder.noView.setText(salaryDetail.no);
        holder.engTitleView.setText(salaryDetail.eng_title);
        holder.gujTitleView.setText(salaryDetail.guj_title);
        holder.valueView.setText(salaryDetail.value);


    }

    /**
     * Looks up the four views once per inflated row, so that binding only sets text and fonts.
     */
    public class SalaryDetailiewHolder extends RecyclerView.ViewHolder {
        public TextView noView, engTitleView, gujTitleView, valueView;

        public SalaryDetailiewHolder(View view) {
            super(view);
            noView = (TextView) view.findViewById(R.id.noView);
            engTitleView = (TextView) view.findViewById(R.id.engTitleView);
            gujTitleView = (TextView) view.findViewById(R.id.gujTitleView);
            valueView = (TextView) view.findViewById(R.id.valueView);
        }
    }
}
