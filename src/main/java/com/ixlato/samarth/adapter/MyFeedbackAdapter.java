/*
 * Shows feedback entries in a RecyclerView, reusing the list_my_orders row layout. Each row shows
 * the message, or the category when the message is empty, plus the status, the id and a
 * reformatted timestamp. add appends pages to the caller's list and notifies only the new range.
 * After the text is set, the status view and the status are passed to
 * Util.changeComplaintStatusViewBG.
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
import com.ixlato.samarth.model.Feedback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyFeedbackAdapter extends RecyclerView.Adapter<MyFeedbackAdapter.MyFeedbackViewHolder> {

    private List<Feedback> feedbacks;
    Context context;


    public MyFeedbackAdapter(Context context, List<Feedback> feedbacks) {
        this.context=context;
        this.feedbacks = feedbacks;
    }

    /**
     * Example: 20 existing items and 10 new ones give an insert notice for positions 20 to 29.
     * Null or empty input is ignored. The list must support addAll.
     */
    public void add(List<Feedback> data) {
        int position = feedbacks.size();
        if(data != null && (data.size()>0)) {
            feedbacks.addAll(data);
            notifyItemRangeInserted(position, data.size());
        }
    }


    @Override
    public int getItemCount() {
        return feedbacks.size();
    }

    public MyFeedbackAdapter.MyFeedbackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_my_orders, parent, false);
        return new MyFeedbackAdapter.MyFeedbackViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyFeedbackAdapter.MyFeedbackViewHolder holder, int position) {

        Feedback feedback = feedbacks.get(position);

        // getMessage must not be null here; an empty string falls back to the category.
        if(feedback.getMessage().isEmpty()){
            holder.titleView.setText(feedback.getCategory());
        }else{
            holder.titleView.setText(feedback.getMessage());
        }

        holder.statusView.setText(feedback.getStatus());
        // Prefixes the label to the id, so an id of 42 shows as "Feedback Id : 42".
        holder.orderIdView.setText("Feedback Id : " + feedback.getId());

        holder.date.setTypeface(Util.getTypeface(context,"fontawesome-webfont.ttf"));
        try {

            // One formatter is reused. Parsing runs under the input pattern first, and only then
            // does applyPattern switch it, so reordering these steps would parse with the wrong
            // pattern.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date dateTime = df.parse(feedback.getTimestamp());
            df.applyPattern("dd/MM/yyyy");
            String date = df.format(dateTime);
            df.applyPattern("hh:mm a");
            String time = df.format(dateTime);
            // Gives day/month/year, two spaces, then 12-hour time with an AM/PM marker; for
            // example, 14:05:00 becomes 02:05 PM.
            holder.dateView.setText(date + "  " + time);

        }catch(Exception e){
            // A timestamp that fails to parse is shown as the raw string.
            holder.dateView.setText(feedback.getTimestamp());
        }

        holder.titleView.setTypeface(Util.getTypeface(context,"muktavani-bold.ttf"));
        holder.statusView.setTypeface(Util.getTypeface(context, "muktavani-regular.ttf"));
        holder.orderIdView.setTypeface(Util.getTypeface(context, "muktavani-regular.ttf"));
        holder.dateView.setTypeface(Util.getTypeface(context, "muktavani-regular.ttf"));

        // Runs after statusView has its text, passing the same status string.
        Util.changeComplaintStatusViewBG(holder.statusView, feedback.getStatus());
    }

    public class MyFeedbackViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView,statusView,orderIdView,date,dateView;

        public MyFeedbackViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.titleTV);
            statusView = (TextView) view.findViewById(R.id.statusTV);
            orderIdView = (TextView) view.findViewById(R.id.orderIdTV);
            date = (TextView) view.findViewById(R.id.date);
            dateView = (TextView) view.findViewById(R.id.dateTV);
        }
    }

}
