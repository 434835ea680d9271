package com.syvinix.soundsapp.ui.soulmates;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvinix.soundsapp.R;

/**
 * First page of the soulmates flow: tells what the search compares and moves on to picking
 * artists.
 */
public class FindSoulmatesFragment extends Fragment {
    TextView button;
    TextView compareTxt;
    ImageView findSoulmatesBg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_soulmates, container, false);
        // Fills the views before the listener is set on button.
        ButterKnife.inject(this, view);
        // The host must be a DiscoverSoulmatesActivity, or the cast throws on click.
        button.setOnClickListener(v -> ((DiscoverSoulmatesActivity) getActivity()).showSelectArtists());
        return view;
    }
}
