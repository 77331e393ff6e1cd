/*
 * Shows one asset image inside a WebView with zoom turned on, by loading a small HTML snippet
 * instead of a file.
 */
package com.ixlato.samarth.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.ixlato.samarth.R;

public class MilestoneFragment extends Fragment {

    public MilestoneFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_milestone, container, false);

        WebView webView = (WebView) view.findViewById(R.id.webView);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setBuiltInZoomControls(true);
        String img_str = "<img src='milestone.png' style='margin-top: 20px;width: 100%;height: auto;'/>";
        // The asset base URL makes the relative src milestone.png resolve inside the app's assets
        // folder, and the inline style fits the image to the view's width while keeping its height
        // in proportion.
        webView.loadDataWithBaseURL("file:///android_asset/", img_str, "text/html", "utf-8", null);

        return view;
    }
}
