package com.syvinix.soundsapp.ui.soulmates;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvinix.soundsapp.R;

/** Third page of the soulmates flow, shown while the backend computes the soulmates. */
public class MatchingSoulmatesFragment extends Fragment {
    TextView textView;
    View pulsator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_matching_soulmates, container, false);
        ButterKnife.inject(this, view);
        return view;
    }
}
