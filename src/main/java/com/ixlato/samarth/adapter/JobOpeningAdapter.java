/*
 * Binds job openings to list_job_opening rows, showing each opening's title, location and
 * qualification. Two views, location and work, only get the icon font and are given no text here,
 * while locationTV and workTV carry the data in the regular font. Holder lookups happen once per
 * inflated row; each bind sets both text and typefaces.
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
import com.ixlato.samarth.model.JobOpening;

import java.util.List;

public class JobOpeningAdapter extends RecyclerView.Adapter<JobOpeningAdapter.JobOpeningViewHolder> {

    private List<JobOpening> jobOpenings;
    Context context;


    public JobOpeningAdapter(Context context, List<JobOpening> jobOpenings) {
        this.context=context;
        this.jobOpenings = jobOpenings;
    }

    @Override
    public int getItemCount() {
        return jobOpenings.size();
    }

    public JobOpeningAdapter.JobOpeningViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_job_opening, parent, false);
        return new JobOpeningAdapter.JobOpeningViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final JobOpeningAdapter.JobOpeningViewHolder holder, int position) {

        JobOpening jobOpening = jobOpenings.get(position);

        holder.titleView.setText(jobOpening.getTitle());
        holder.titleView.setTypeface(Util.getTypeface(context,"muktavani-bold.ttf"));
        // These act as icon labels: only their typeface changes, and their text stays as inflated.
        holder.location.setTypeface(Util.getTypeface(context,"fontawesome-webfont.ttf"));
        holder.work.setTypeface(Util.getTypeface(context,"fontawesome-webfont.ttf"));

        // A null location gives an empty field, since TextView shows null text as empty.
        holder.locationTV.setText(jobOpening.getLocation());
        holder.locationTV.setTypeface(Util.getTypeface(context,"muktavani-regular.ttf"));

        // workTV, found through the workExperienceTV id, shows the qualification field.
        holder.workTV.setText(jobOpening.getQualification());
        holder.workTV.setTypeface(Util.getTypeface(context,"muktavani-regular.ttf"));
    }

    public class JobOpeningViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView,location,work,workTV,locationTV;

        public JobOpeningViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.titleTV);
            locationTV = (TextView) view.findViewById(R.id.locationTV);
            location = (TextView) view.findViewById(R.id.location);
            work = (TextView) view.findViewById(R.id.work);
            workTV = (TextView) view.findViewById(R.id.workExperienceTV);

        }
    }

}
