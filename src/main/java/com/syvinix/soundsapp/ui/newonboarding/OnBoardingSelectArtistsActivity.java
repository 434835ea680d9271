/*
 * Onboarding screen where the user picks artists from a three-column grid. The grid's adapter and
 * the selection live in the injected ArtistSelector; this activity listens to taps only while
 * resumed, toggles the tapped artist, and shows the continue button once three or more artists are
 * selected. Pressing it records how many were chosen, saves their ids, opens the top-soulmates
 * screen and closes this one.
 */
package com.syvinix.soundsapp.ui.newonboarding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.soulmates.adapter.SoulmatesArtistsAdapter;

import java.util.List;

import javax.inject.Inject;

import unnamed.AnalyticsEvents;
import unnamed.AnalyticsFacade;
import unnamed.ArtistSelectionStore;
import unnamed.ArtistSelector;
import com.syvinix.soundsapp.ui.common.BaseActivity;
import unnamed.DataSource;
import unnamed.Emoji;
import unnamed.FriendsNavigator;
import unnamed.Logger;
import unnamed.SpanUtils;

public class OnBoardingSelectArtistsActivity extends BaseActivity implements SoulmatesArtistsAdapter.OnArtistClickListener {

    private static final String TAG = Logger.tag(OnBoardingSelectArtistsActivity.class);

    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;

    @InjectView(R.id.skip_btn)
    TextView showSoulmatesBtn;

    @InjectView(R.id.text_view)
    TextView textView;

    @Inject
    public ArtistSelectionStore selectionStore;

    @Inject
    public DataSource soulmatesService;

    @Inject
    public FriendsNavigator navigator;

    @Inject
    public ArtistSelector artistSelector;

    @Inject
    public AnalyticsFacade analytics;

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, OnBoardingSelectArtistsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Dependency injection comes first, because the lines below read artistSelector and
        // analytics.
        getComponent().inject(this);

        setContentView(2130968609);

        // Has to follow setContentView so the views exist when they are bound.
        ButterKnife.inject(this);

        // The button only shows once at least three artists are selected
        showSoulmatesBtn.setVisibility(artistSelector.selectedArtists.size() >= 3 ? View.VISIBLE : View.GONE);

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(artistSelector.adapter);

        showSoulmatesBtn.setText(getString(2131296926, Emoji.PARTY.toText(), Emoji.PARTY.toText()));
        showSoulmatesBtn.setOnClickListener(this::submitSelection);

        // Joins two strings with the platform line separator and passes the second one as the part
        // to highlight.
        SpannableStringBuilder text = SpanUtils.highlight(
                this,
                getString(2131296928)
                        + System.getProperty("line.separator")
                        + getString(2131296929),
                new String[]{getString(2131296929)});

        textView.setText(text);

        analytics.trackScreen("SignUpTracks");
    }

    /**
     * Ids are read once, so the tracked count and the stored list come from the same selection.
     */
    private void submitSelection(View v) {

        List<String> artistsIds = artistSelector.getSelectedArtistIds();

        analytics.trackEvent(AnalyticsEvents.artistsSelected(artistsIds.size()));

        selectionStore.saveSelectedArtists(artistsIds);

        navigator.showTopSoulmates();

        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The listener is set here and cleared in onPause, so the adapter held by the injected
        // selector calls back into this activity only while it is resumed.
        artistSelector.adapter.setClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        artistSelector.adapter.setClickListener(null);
    }

    @Override
    public void onItemClick(int position) {

        Logger.debug(TAG, "OnArtistClicked position: " + position);

        // The toggle happens before the count is read, so visibility reflects this tap: going from
        // two to three selected shows the button, and going from three to two hides it.
        artistSelector.toggleArtist(position);

        // Show Button
        if (artistSelector.adapter != null) {

            int count = artistSelector.selectedArtists.size();

            showSoulmatesBtn.setVisibility(count >= 3 ? View.VISIBLE : View.GONE);
        }
    }
}
