/*
 * Builds a static company page: it inflates the layout, gives the description text a regular font
 * asset through Util, and has Glide load the logo drawable into the image view.
 */
package com.ixlato.samarth.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlato.samarth.R;
import com.ixlato.samarth.common.Util;

public class CompanyFragment extends Fragment {


    public CompanyFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_company, container, false);

        TextView descriptionTV = (TextView) view.findViewById(R.id.descriptionTV);
        descriptionTV.setTypeface(Util.getTypeface(getContext(), "muktavani-regular.ttf"));

        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);

        // Glide caches the image on disk and skips the fade-in, so when the page is opened again
        // the logo appears at once instead of animating in.
        Glide.with(getContext())
                .load(R.drawable.newlogo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(imageView);


        return view;
    }
}
