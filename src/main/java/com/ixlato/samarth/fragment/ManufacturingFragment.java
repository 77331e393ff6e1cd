/*
 * Styles a static text page: after inflating its layout it sets a bold display font on the title,
 * then sets font assets on four pairs of text views, each a bold view followed by a regular one.
 * It loads no data and keeps no state beyond the view it returns.
 */
package com.ixlato.samarth.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixlato.samarth.R;
import com.ixlato.samarth.common.Util;

public class ManufacturingFragment extends Fragment {

    public ManufacturingFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_manufacturing, container, false);

        // Each lookup here must find its id in the inflated layout, because the result is used
        // without a null check.
        TextView titleTV = (TextView) view.findViewById(R.id.title);
        titleTV.setTypeface(Util.getTypeface(getContext(), "rasa-bold.ttf"));

        // Each single-letter id gets the bold font and its doubled-letter partner gets the regular
        // font, so a with aa, b with bb, c with cc and d with dd form bold and regular pairs; a
        // new pair would need one lookup per id with the same two fonts.
        TextView a_tv = (TextView) view.findViewById(R.id.a);
        a_tv.setTypeface(Util.getTypeface(getContext(), "muktavani-bold.ttf"));

        TextView aa_tv = (TextView) view.findViewById(R.id.aa);
        aa_tv.setTypeface(Util.getTypeface(getContext(), "muktavani-regular.ttf"));

        TextView b_tv = (TextView) view.findViewById(R.id.b);
        b_tv.setTypeface(Util.getTypeface(getContext(), "muktavani-bold.ttf"));

        TextView bb_tv = (TextView) view.findViewById(R.id.bb);
        bb_tv.setTypeface(Util.getTypeface(getContext(), "muktavani-regular.ttf"));

        TextView c_tv = (TextView) view.findViewById(R.id.c);
        c_tv.setTypeface(Util.getTypeface(getContext(), "muktavani-bold.ttf"));

        TextView cc_tv = (TextView) view.findViewById(R.id.cc);
        cc_tv.setTypeface(Util.getTypeface(getContext(), "muktavani-regular.ttf"));

        TextView d_tv = (TextView) view.findViewById(R.id.d);
        d_tv.setTypeface(Util.getTypeface(getContext(), "muktavani-bold.ttf"));

        TextView dd_tv = (TextView) view.findViewById(R.id.dd);
        dd_tv.setTypeface(Util.getTypeface(getContext(), "muktavani-regular.ttf"));

        return view;
    }
}
