/*
 * Shows a static profile page: it inflates its layout, gives three text views their font assets
 * through Util, and has Glide load a portrait drawable into the image view.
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

public class DineshPatelFragment extends Fragment {

    public DineshPatelFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dinesh_patel, container, false);

        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);

        // View a takes the bold display font, b the bold body font and c the regular body font, so
        // only c shows plain body text.
        TextView a_tv = (TextView) view.findViewById(R.id.a);
        a_tv.setTypeface(Util.getTypeface(getContext(), "rasa-bold.ttf"));

        TextView b_tv = (TextView) view.findViewById(R.id.b);
        b_tv.setTypeface(Util.getTypeface(getContext(), "muktavani-bold.ttf"));

        TextView c_tv = (TextView) view.findViewById(R.id.c);
        c_tv.setTypeface(Util.getTypeface(getContext(), "muktavani-regular.ttf"));

        // The image is cached on disk and shown without the fade animation, so a return visit
        // shows the portrait at once.
        Glide.with(getContext())
                .load(R.drawable.dineshpatel)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(imageView);

        return view;
    }
}
