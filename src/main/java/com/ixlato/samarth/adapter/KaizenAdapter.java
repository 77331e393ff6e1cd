/*
 * Shows kaizen entries in a RecyclerView, each row with an image, title, name and date, and can
 * grow by appending pages of entries. add appends to the same list the constructor received and
 * tells the adapter which range was inserted, so rows already shown keep their place. Images load
 * through Glide from the sadmin_url string resource plus the item's image link, with defaultuser
 * as the placeholder.
 */
package com.ixlato.samarth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlato.samarth.R;
import com.ixlato.samarth.common.Util;
import com.ixlato.samarth.model.Kaizen;

import java.text.SimpleDateFormat;
import java.util.List;

public class KaizenAdapter extends RecyclerView.Adapter<KaizenAdapter.KaizenViewHolder> {

    private List<Kaizen> kaizens;
    Context context;


    public KaizenAdapter(Context context, List<Kaizen> kaizens) {
        this.context=context;
        this.kaizens = kaizens;
    }

    @Override
    public int getItemCount() {
        return kaizens.size();
    }

    /**
     * Example: with 10 items, adding 5 appends them and notifies positions 10 to 14. Null or empty
     * data does nothing. The stored list is the caller's own and must support addAll.
     */
    public void add(List<Kaizen> data) {
        // Read before addAll, since it marks where the new range starts.
        int position = kaizens.size();

        if(data != null && (data.size()>0)) {
            kaizens.addAll(data);
            notifyItemRangeInserted(position, data.size());
        }
    }
    public KaizenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_kaizen, parent, false);
        return new KaizenViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final KaizenAdapter.KaizenViewHolder holder, int position) {

        Kaizen item = kaizens.get(position);

            // The placeholder stays in the reused ImageView until the new image loads, so an old
            // row's picture is not shown meanwhile.
            Glide.with(context).load(context.getResources().getString(R.string.sadmin_url) + item.getImagelink())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.defaultuser)
                    .dontAnimate()
                    .into(holder.imageView);

            holder.titleView.setText(item.getTitle());
            holder.nameView.setText(item.getName());
            // A null or unformattable date shows no date.
            try {
                SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
                holder.dateView.setText(df.format(item.getDate()));
            }catch (Exception e){
                holder.dateView.setText("");
            }

        holder.titleView.setTypeface(Util.getTypeface(context,"muktavani-bold.ttf"));
        holder.nameView.setTypeface(Util.getTypeface(context,"muktavani-regular.ttf"));
        holder.dateView.setTypeface(Util.getTypeface(context,"muktavani-regular.ttf"));
        holder.calendar.setTypeface(Util.getTypeface(context,"fontawesome-webfont.ttf"));
    }

    public class KaizenViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView,nameView,dateView,calendar;
        public ImageView imageView;

        public KaizenViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imageView);
            titleView = (TextView) view.findViewById(R.id.title);
            nameView = (TextView) view.findViewById(R.id.name);
            dateView = (TextView) view.findViewById(R.id.date);
            // The calendar field maps to the calender id as spelled in the layout and only
            // receives the icon font.
            calendar = (TextView) view.findViewById(R.id.calender);
        }
    }

}
