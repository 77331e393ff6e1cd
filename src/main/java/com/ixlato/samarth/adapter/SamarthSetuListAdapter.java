/*
 * Supplies rows of SamarthSetu items to an AdapterView through the BaseAdapter API. Each row's
 * SamarthSetuLatestViewHolder is stored in its tag to avoid repeated lookups. For each row,
 * getView reads the language preference, picks the Gujarati or the default title, formats the
 * date, and loads the thumbnail with Glide behind a placeholder image. Positions serve as item
 * ids.
 */
package com.ixlato.samarth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlato.samarth.R;
import com.ixlato.samarth.common.Util;
import com.ixlato.samarth.model.SamarthSetu;
import com.ixlato.samarth.viewholder.SamarthSetuLatestViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class SamarthSetuListAdapter extends BaseAdapter {

    Context context;
    ArrayList<SamarthSetu> list;

    public SamarthSetuListAdapter(Context context, ArrayList<SamarthSetu> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so an item's id shifts when items before it are added or
        // removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // Read for every row, so a changed language preference shows on the next redraw without
        // rebuilding the adapter.
        String lang = Util.getSamarthSetuLanguagePrefs(context);

        SamarthSetuLatestViewHolder holder;
        // A null convertView means a fresh row: inflate it and store a new holder in its tag.
        // Otherwise, reuse the holder saved in the reused row's tag.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.list_samarth_setu_latest, viewGroup, false);
            holder = new SamarthSetuLatestViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (SamarthSetuLatestViewHolder) view.getTag();
        }

        // Apply Custom Font
        holder.titleView.setTypeface(Util.getTypeface(context, "muktavani-bold.ttf"));
        holder.dateView.setTypeface(Util.getTypeface(context, "muktavani-regular.ttf"));

        final SamarthSetu samarthSetu = list.get(i);

        // Only the exact value "GUJ" selects getTitle_g; any other value falls back to getTitle.
        if(lang.equals("GUJ")) {
            holder.titleView.setText(samarthSetu.getTitle_g());
        }else{
            holder.titleView.setText(samarthSetu.getTitle());
        }

        // The date text is cleared first, so a null date, or a formatting failure, shows none and
        // not a recycled row's, e.g. a valid date shows as "05-03-2021".
        holder.dateView.setText("");
        if (samarthSetu.getDate() != null) {
            try {
                SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
                String date = df.format(samarthSetu.getDate());
                holder.dateView.setText(date);
            } catch (Exception e) {
            }
        }

        // The calendar view is set in the fontawesome-webfont icon font.
        holder.calender.setTypeface(Util.getTypeface(context, "fontawesome-webfont.ttf"));


        // Image
        Glide.with(context)
                .load(context.getResources().getString(R.string.sadmin_url) + samarthSetu.getThumbnail())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .placeholder(R.drawable.samarthsetudefault)
                .into(holder.imageView);

        // Returns the inflated or reused row, so the AdapterView can pass it back as convertView
        // later.
        return view;
    }
}
