/*
 * Shows the settings screen. The layout is inflated, and views are bound and wired in
 * onViewCreated. Dependencies are injected from the activity's component in onActivityCreated, and
 * from onStart the Spotify switch follows the token stream. Toggling the switch or tapping the
 * Spotify button connects when no token exists and disconnects when one does, while the other
 * buttons open the navigator's screens and the toolbar menu offers logout.
 */
package com.syvinix.soundsapp.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.data.music.spotify.api.SpotifyToken;

import javax.inject.Inject;

import unnamed.ComponentProvider;
import unnamed.FileHandler;
import unnamed.FragmentComponent;
import unnamed.ProfileEvents;
import unnamed.ToolbarHelper;
import unnamed.MenuActions;
import rx.Subscription;

public class SettingsFragment extends Fragment {

    public @Inject ProfileEvents spotifyManager;
    public @Inject FileHandler navigator;
    public @Inject MenuActions menuActions;

    @InjectView(R.id.app_toolbar) Toolbar toolbar;
    @InjectView(R.id.button_spotify_switch) Switch spotifySwitch;

    /**
     * This holds the live token subscription, which is replaced on each start and released in
     * onDestroy.
     */
    private Subscription spotifySubscription;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Bind views
        ButterKnife.inject(this, view);

        // Setup toolbar
        ToolbarHelper.setup(getActivity(), toolbar, getString(R.string.settings));
        toolbar.inflateMenu(R.menu.menu_settings);
        toolbar.setOnMenuItemClickListener(this::handleMenuItem);

        // Setup Spotify switch
        spotifySwitch.setOnCheckedChangeListener(this::handleSpotifyToggle);
    }

    /**
     * Only the logout item is consumed, and returning false leaves any other item to other menu
     * handlers.
     */
    private boolean handleMenuItem(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_settings_logout) {
            menuActions.logout();
            return true;
        }
        return false;
    }

    /**
     * This acts only when the switch disagrees with whether a token exists. When the switch
     * already matches, as after updateSpotifySwitch sets it from the stream, neither branch runs.
     */
    private void handleSpotifyToggle(CompoundButton compoundButton, boolean checked) {

        // Handle state change on the button UI
        if (checked && spotifyManager.getToken() == null) {
            // Resetting the switch re-enters this listener with checked false, and with the token
            // still null that call matches neither branch. The switch turns on only when
            // updateSpotifySwitch receives a token.
            spotifySwitch.setChecked(false);
            onSpotifyClick();
        } else if (!checked && spotifyManager.getToken() != null) {
            onSpotifyClick();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Injection happens in this callback, so spotifyManager and navigator are set only from
        // here on, and onStart's subscription depends on it having run.
        super.onActivityCreated(savedInstanceState);
        ((FragmentComponent) ((ComponentProvider) getActivity()).getComponent()).inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Drop the subscription of an earlier start before subscribing again
        if (spotifySubscription != null) {
            spotifySubscription.unsubscribe();
        }
        spotifySubscription = spotifyManager.observeToken().subscribe(this::updateSpotifySwitch);
    }

    private void updateSpotifySwitch(SpotifyToken token) {
        // A null token unchecks the switch, and setChecked here also fires handleSpotifyToggle.
        spotifySwitch.setChecked(token != null);
    }

    @Override
    public void onDestroy() {

        if (spotifySubscription != null) {
            spotifySubscription.unsubscribe();
            spotifySubscription = null;
        }

        super.onDestroy();
    }

    @OnClick(R.id.button_spotify)
    void onSpotifyClick() {

        // Disconnect when a token exists, otherwise start the connection flow
        if (spotifyManager.getToken() != null) {
            spotifyManager.disconnect();
        } else {
            spotifyManager.connect(getActivity());
        }
    }

    @OnClick(R.id.button_rate_app)
    void onRateClick() {
        navigator.openRateApp();
    }

    @OnClick(R.id.button_feedback)
    void onFeedbackClick() {
        navigator.openFeedback();
    }

    @OnClick(R.id.button_terms_of_use)
    void onTermsOfUseClick() {
        navigator.openTermsOfUse();
    }

    @OnClick(R.id.button_buy_pro)
    void onProClick() {
        navigator.openPro();
    }

}
