/*
 * Shows one radio station as a card with artwork, title, subtitle and a play/pause button, and
 * keeps that button in step with the player over an event bus. onCreate reads the Tab stored by
 * newInstance, onViewCreated binds the views and draws the first icon, and onStart/onStop register
 * and unregister this fragment for bus events. A click either toggles play/pause or posts a new
 * one-track queue. onStatus and onRouterError update the isCurrentRadio and isPlaying flags, and
 * updateButton renders them.
 */
package com.syvinix.soundsapp.ui.radio;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.domain.player.PlayerStatus;
import com.syvinix.soundsapp.domain.player.router.RouterFromClientEvents;
import com.syvinix.soundsapp.domain.player.router.RouterToClientEvents;
import com.syvinix.soundsapp.domain.sounds.tab.Radio;
import com.syvinix.soundsapp.domain.sounds.tab.Tab;

import java.util.Collections;

import unnamed.Logger;
import com.squareup.otto.Subscribe;
import unnamed.ImageLoader;
import unnamed.TabSelectionListener;
import unnamed.ComponentProvider;
import unnamed.TrackQueue;
import unnamed.FragmentComponent;
import unnamed.PlayQueueEvent;
import com.syvinix.soundsapp.domain.player.router.RouterToClientEvents.PlayerStatusEvent;
import unnamed.Preferences;

/**
 * Fragment representing a radio
 */
public class RadioFragment extends Fragment {
    private static final String TAG = Logger.tag(RadioFragment.class);

    public TabSelectionListener eventBus;
    public Preferences tabPlayer;
    public ImageLoader imageLoader;

    @InjectView(R.id.img) ImageView imgView;
    @InjectView(R.id.btn) ImageView btnView;
    @InjectView(R.id.lbl_title) TextView titleView;
    @InjectView(R.id.lbl_subtitle) TextView subtitleView;

    Drawable playIcon;
    Drawable pauseIcon;

    /**
     * Keeps the fragment from registering with the bus twice if onStart is called again without a
     * matching onStop.
     */
    boolean registered = false;

    private boolean isPlaying = false;
    private boolean isCurrentRadio;
    Tab tab;
    Radio radio;

    public RadioFragment() {
    }

    /**
     * The tab is stored under "args:radio" so a recreated fragment gets the same station back;
     * onCreate reads it from the same key.
     */
    public static RadioFragment newInstance(Tab tab) {
        Bundle args = new Bundle(1);
        args.putParcelable("args:radio", tab);

        RadioFragment fragment = new RadioFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((FragmentComponent) ((ComponentProvider) getActivity()).getComponent()).inject(this);

        // eventBus, tabPlayer and imageLoader are set only by the component inject call above, so
        // they are null until onCreate has run.
        Resources resources = getActivity().getResources();
        tab = getArguments().getParcelable("args:radio");
        radio = tab.radio;

        playIcon = resources.getDrawable(R.drawable.ic_play_24dp_white_inverse);
        pauseIcon = resources.getDrawable(R.drawable.ic_pause_24dp_white_inverse);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_tab_radio, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);

        imageLoader.load(radio.artworkUri)
                .noFade().placeholder(R.drawable.vector_placeholder_image)
                .fit().centerCrop().into(imgView);

        subtitleView.setText(radio.name);
        subtitleView.setEnabled(true);
        subtitleView.setSelected(true);

        titleView.setText(radio.showName);
        titleView.setEnabled(true);
        titleView.setSelected(true);

        // Draws the first icon from isPlaying, which stays false until a status event reports this
        // radio as playing.
        updateButton();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!registered) {
            registered = true;
            eventBus.register(this);
        }
    }

    @Override
    public void onStop() {
        if (registered) {
            registered = false;
            eventBus.unregister(this);
        }
        super.onStop();
    }

    @OnClick({R.id.btn, R.id.img}) public void onBtnClick() {
        // When this station is the player's current track, the click only flips the local flag and
        // posts the matching action. For example, if isPlaying is true it becomes false and PAUSE
        // is posted.
        if (isCurrentRadio) {
            isPlaying = !isPlaying;

            eventBus.post(
                    isPlaying ?
                            RouterFromClientEvents.RouterMediaAction.PLAY :
                    RouterFromClientEvents.RouterMediaAction.PAUSE
            );
            updateButton();
        } else {
            // Otherwise the click marks this tab as the playing tab and posts a queue holding only
            // this radio's track, starting at index 0. isPlaying is not changed here, so the play
            // icon stays until a status event confirms this radio.
            tabPlayer.setPlayingTab(tab);

            TrackQueue queue = new TrackQueue(
                    tab.name,
                    Collections.singletonList(radio.toTrack())
            );

            eventBus.post(new PlayQueueEvent(queue, 0));

            updateButton();
        }
    }

    @Subscribe public void onStatus(PlayerStatusEvent status) {
        // A track counts as this radio only if it exists, has an undefined duration and has a
        // title equal to the radio's showName.
        isCurrentRadio = status.status.getTrack() != null
                && status.status.getTrack().hasUndefinedDuration()
                && this.radio.showName.equals(status.status.getTrack().title);
        // isPlaying can only be true for the current radio, so playback of any other track resets
        // this card to the play icon.
        isPlaying = isCurrentRadio && PlayerStatus.State.PLAYING.equals(status.status.getState());
        updateButton();
    }

    @Subscribe public void onRouterError(RouterToClientEvents.RouterErrorEvent event) {
        Logger.error(TAG, "Error received in radio");
        // An error only resets the button of the card whose radio is currently loaded in the
        // player.
        if (isCurrentRadio) {
            isPlaying = false;
            updateButton();
        }
    }

    private void updateButton() {
        btnView.setImageDrawable(isPlaying ? pauseIcon : playIcon);
        // The play icon gets a left padding of 5dp, converted to pixels with the display density,
        // and the pause icon gets none.
        btnView.setPadding(
                isPlaying ? 0 : Math.round(
                        TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 5,
                                getResources().getDisplayMetrics()
                        )
                ), 0, 0, 0
        );
    }
}
