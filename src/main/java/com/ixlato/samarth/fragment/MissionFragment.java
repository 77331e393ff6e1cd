/*
 * Shows a single static image: it inflates its layout and has Glide load the mission drawable into
 * the layout's image view.
 */
package com.ixlato.samarth.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlato.samarth.R;

public class MissionFragment extends Fragment {


    public MissionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mission, container, false);

        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);

        // getContext is non-null here because onCreateView runs only while the fragment is
        // attached; Glide caches the image on disk, and dontAnimate drops the fade when the image
        // is shown.
        Glide.with(getContext())
                .load(R.drawable.mission)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(imageView);

        return view;
    }
}
