/*
 * Shows company achievements in a RecyclerView, drawing the first entry with its own layout and
 * the rest as rows. getItemViewType returns the position itself, so onCreateViewHolder sees 0 only
 * for the first item and inflates the first-item layout for it, and the regular list layout for
 * every other position. Images load through Glide from the sadmin_url string resource joined with
 * a path taken from the model.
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
import com.ixlato.samarth.model.CompanyAchievement;

import java.text.SimpleDateFormat;
import java.util.List;

public class CompanyAchievementAdapter extends RecyclerView.Adapter<CompanyAchievementAdapter.CompanyAchievementViewHolder> {

    private List<CompanyAchievement> achievementList;
    Context context;


    public CompanyAchievementAdapter(Context context, List<CompanyAchievement> achievementList) {
        this.context = context;
        this.achievementList = achievementList;
    }

    @Override
    public int getItemCount() {
        return achievementList.size();
    }

    public CompanyAchievementAdapter.CompanyAchievementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // The view type equals the position here, so 0 means the first item.
        if(viewType == 0){
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_company_achievement_firstitem, parent, false);
        }else{
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_company_achievement, parent, false);
        }

        return new CompanyAchievementAdapter.CompanyAchievementViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CompanyAchievementAdapter.CompanyAchievementViewHolder holder, int position) {

        CompanyAchievement achievement = achievementList.get(position);

        // The first item only loads its full image link, and its title and date are not set. Every
        // other item loads the thumbnail and fills in its text fields.
        if(position == 0){

            // Cross-fades the large image in, while the other rows use dontAnimate;
            // achievementdefault shows while loading.
            Glide.with(context).load(context.getResources().getString(R.string.sadmin_url) + achievement.getImagelink())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .crossFade()
                    .placeholder(R.drawable.achievementdefault)
                    .into(holder.imageView);

        }else {
            Glide.with(context).load(context.getResources().getString(R.string.sadmin_url) + achievement.getThumbnail())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .placeholder(R.drawable.achievementdefault)
                    .into(holder.imageView);

            holder.titleView.setText(achievement.getTitle());

            // With a null date the date text is not set, so a recycled row keeps whatever it
            // showed before.
            if (achievement.getDate() != null) {
                // Two-digit day and month with dashes, for example 05-03 followed by a four-digit
                // year.
                SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
                holder.dateView.setText(df.format(achievement.getDate()));
            }

            holder.dateView.setTypeface(Util.getTypeface(context,"muktavani-regular.ttf"));
            holder.date.setTypeface(Util.getTypeface(context,"fontawesome-webfont.ttf"));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, so a holder is reused only for the same
        // position; 0 stays the trigger for the first-item layout.
        return position;
    }

    public class CompanyAchievementViewHolder extends RecyclerView.ViewHolder {
        /**
         * date only receives the icon font, while dateView shows the formatted date text.
         */
        public TextView titleView,dateView,date;
        public ImageView imageView;

        public CompanyAchievementViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imageView);
            titleView = (TextView) view.findViewById(R.id.titleTV);
            dateView = (TextView) view.findViewById(R.id.dateTV);
            date = (TextView) view.findViewById(R.id.date);
        }
    }

}
