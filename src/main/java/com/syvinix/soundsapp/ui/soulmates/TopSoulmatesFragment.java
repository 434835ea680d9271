package com.syvinix.soundsapp.ui.soulmates;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.soulmates.adapter.SoulmatesMatchingAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.MatchItem;

/** Last page of the soulmates flow: the people whose music matches best, with a share button. */
public class TopSoulmatesFragment extends Fragment {
    RecyclerView recyclerView;
    View shareSoulmatesBtn;
    ProgressBar shareLoading;
    TextView textView;
    private SoulmatesMatchingAdapter adapter;
    private List<MatchItem> soulmates;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_soulmates, container, false);
        ButterKnife.inject(this, view);
        adapter = new SoulmatesMatchingAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        shareLoading.setVisibility(View.GONE);
        show();
        return view;
    }

    /** The page may not have its views yet when the results come: they are shown once it has. */
    public void setSoulmates(List<MatchItem> soulmates) {
        this.soulmates = soulmates;
        show();
    }

    private void show() {
        if (adapter == null || soulmates == null) return;
        List<Integer> percentages = new ArrayList<>();
        for (MatchItem item : soulmates) percentages.add(item.score);
        adapter.setPercentages(percentages);
        adapter.setItems(soulmates);
    }

    void shareSoulmates() {
        if (soulmates == null) return;
        StringBuilder text = new StringBuilder(getString(R.string.all_soulmates));
        for (MatchItem item : soulmates) text.append('\n').append(item.user.getName()).append(' ').append(item.score).append('%');
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text.toString());
        startActivity(Intent.createChooser(send, getString(R.string.all_soulmates)));
    }
}
