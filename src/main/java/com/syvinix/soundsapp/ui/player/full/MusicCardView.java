/*
 * Shows one track as a card with like, share, source and avatar controls plus previous and next
 * buttons. onFinishInflate binds the views and takes its dependencies from the component offered
 * by the Context. It then creates the two event subjects and the MusicCardWrapper and replays any
 * track that was bound earlier. bind stores the track, navigation state and expanded flag and,
 * once the wrapper exists, updates the source badge, avatar, navigation images and share row.
 * Share and permalink clicks go to the optional listener, while like and avatar clicks are pushed
 * to subjects that callers obtain from the getters.
 */
package com.syvinix.soundsapp.ui.player.full;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.data.music.model.Source;
import com.syvinix.soundsapp.data.music.model.Track;

import unnamed.CircleTransform;
import unnamed.ComponentProvider;
import unnamed.EventSubject;
import unnamed.FragmentComponent;
import unnamed.ImageLoader;
import unnamed.MusicCardListener;
import unnamed.MusicCardWrapper;
import unnamed.MusicProvider;
import unnamed.NavigationState;
import unnamed.PlayerState;

public class MusicCardView extends LinearLayout {

    @InjectView(R.id.btn_share_sounds)
    ImageButton btnShare;
    @InjectView(R.id.btn_share_instagram)
    ImageButton btnShareInstagram;
    @InjectView(R.id.btn_share_messenger)
    ImageButton btnShareMessenger;
    @InjectView(R.id.btn_like)
    ImageButton btnLike;
    @InjectView(R.id.avatar)
    ImageView avatarImg;
    @InjectView(R.id.source)
    ImageView sourceImg;
    @InjectView(R.id.btn_previous_song)
    ImageButton previousBtn;
    @InjectView(R.id.btn_next_song)
    ImageButton nextBtn;

    /**
     * Assigned by the component's inject call in onFinishInflate; bind reads playerState before
     * its wrapper check, so injection must already have happened.
     */
    public ImageLoader imageLoader;
    public MusicProvider musicProvider;
    public PlayerState playerState;

    private EventSubject<Track> likeSubject;
    private EventSubject<Void> avatarClicks;

    /**
     * Null until onFinishInflate; bind and setListener skip their view work while it is null.
     */
    private MusicCardWrapper wrapper;

    @Nullable
    private MusicCardListener listener;

    @Nullable
    private Track track;
    private NavigationState mode = new NavigationState();
    private boolean expanded = true;
    /**
     * Set in bind: true only when the track has a defined duration and playerState allows sharing.
     * It decides whether the Messenger button shows and which button weights are used.
     */
    private boolean shareEnabled = true;

    public MusicCardView(Context context) {
        super(context);
        // A view built in code is not inflated, so the setup in onFinishInflate is run here
        // directly.
        onFinishInflate();
    }

    public MusicCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MusicCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Skips binding and injection when the view is rendered in the layout editor.
        if(isInEditMode()) return;

        ButterKnife.inject(this);
        ((FragmentComponent) ((ComponentProvider) getContext()).getComponent()).inject(this);

        avatarClicks = EventSubject.create();
        likeSubject = EventSubject.create();

        // The wrapper receives the listener as it is now; later changes reach it through
        // setListener.
        wrapper = new MusicCardWrapper(this, imageLoader, musicProvider, listener);

        updateShareButtons();
        // If bind ran before this point it stored only its arguments, so it is applied again now.
        if(track != null)
            bind(track, mode, expanded);
    }


    @OnClick(R.id.avatar)
    public void onAvatarClick() {
        // Emits null because the event carries no value; subscribers react only to the click
        // itself.
        avatarClicks.onNext(null);
    }

    @OnClick(R.id.btn_share_sounds)
    public void onShareClick() {
        // Clicks are ignored before a track is bound or while no listener is set.
        if(track == null || listener == null) return;
        listener.onShare(track);
    }

    @OnClick(R.id.btn_share_instagram)
    public void onInstagramShareClick() {
        if(track == null || listener == null) return;
        listener.onInstagramShare(track);
    }

    @OnClick(R.id.btn_share_messenger)
    public void onMessengerShareClick() {
        if(track == null || listener == null) return;
        listener.onMessengerShare(track);
    }

    @OnClick(R.id.btn_like)
    public void onLikeClick() {
        // Like clicks go through likeSubject rather than the listener, so they are emitted even
        // without a listener.
        if(track == null) return;
        likeSubject.onNext(track);
    }

    @OnClick(R.id.source)
    public void onSourceClick() {
        if(listener == null || track == null) return;
        final Uri permalink = track.getPermalink();
        // For a track without a permalink, the source badge does nothing.
        if(permalink == null) return;
        listener.onOpenPermalink(permalink);
    }


    public void bind(@NonNull Track track, NavigationState mode, boolean expanded) {
        this.track = track;
        this.mode = mode;
        this.expanded = expanded;
        // Example: a track with undefined duration gets false here whatever canShare returns,
        // which hides the Messenger button in updateShareButtons.
        shareEnabled = !track.hasUndefinedDuration() && playerState.canShare();

        // Before inflation only the arguments are kept; onFinishInflate calls bind again with
        // them.
        if (wrapper == null) return;

        wrapper.bind(track);

        // Only SPOTIFY and SOUNDCLOUD tracks show a clickable source badge and, when they have
        // one, a circular avatar; every other source hides both and disables the badge.
        switch (track.getSource()) {
            case SPOTIFY:
            case SOUNDCLOUD:
                sourceImg.setImageResource(track.getSource() == Source.SPOTIFY ? 2130837774 : R.drawable.ic_source_soundcloud);
                sourceImg.setVisibility(VISIBLE);
                sourceImg.setClickable(true);

                final Uri avatar = track.getAvatar();
                if(avatar != null) {
                    avatarImg.setVisibility(VISIBLE);
                    imageLoader
                            .load(avatar)
                            .fit()
                            .transform(new CircleTransform())
                            .into(avatarImg);
                } else {
                    // INVISIBLE rather than GONE keeps the avatar's space in the layout, so the
                    // card does not shift between tracks.
                    avatarImg.setVisibility(INVISIBLE);
                }

                break;
            default:
                avatarImg.setVisibility(INVISIBLE);
                sourceImg.setVisibility(INVISIBLE);
                sourceImg.setClickable(false);
        }

        // Each button shows its disabled drawable and stops taking clicks when the NavigationState
        // marks that direction as unavailable.
        setToggleImage(previousBtn, NavigationState.isPreviousDisabled(mode),
                2130837614, 2130837613);
        setToggleImage(nextBtn, NavigationState.isNextDisabled(mode),
                2130837610, 2130837609);

        updateShareButtons();
    }

    private static void setToggleImage(ImageButton btn, boolean disable,
                                       @DrawableRes  int enabledResById,
                                       @DrawableRes  int disabledResById) {

        // Clickability and image are set together, so a button never looks enabled while ignoring
        // taps, or the reverse.
        btn.setClickable(!disable);
        btn.setImageResource(disable ? disabledResById : enabledResById);
    }


    public void setLike(boolean like) {
        // Only changes the like icon; it neither touches the track nor emits on likeSubject.
        btnLike.setImageResource(like ? 2130837608 : 2130837617);
    }

    public void setListener(@Nullable MusicCardListener listener) {
        this.listener = listener;
        // Before inflation the listener is only stored; onFinishInflate hands it to the wrapper
        // when it creates it.
        if(wrapper != null)
            wrapper.setListener(listener);
    }

    public MusicCardWrapper getWrapper() {
        return wrapper;
    }

    public EventSubject<Track> getLikeClickSubject() {
        return likeSubject;
    }

    @Nullable
    public Track getTrack() {
        return track;
    }

    public EventSubject<Void> getAvatarClickSubject() {
        return avatarClicks;
    }

    /* Share buttons visibility */

    private void updateShareButtons() {
        // btnShare is null before the views are bound, and without a track the source is unknown,
        // so nothing changes then.
        if (btnShare == null || track == null) return;

        ViewGroup parent = (ViewGroup) btnShare.getParent();

        // LIBRARY tracks keep only the Instagram button, stretched over the whole row, and the row
        // containing btnShare is hidden entirely while collapsed.
        if (Source.LIBRARY.equals(track.getSource())) {
            btnLike.setVisibility(GONE);
            btnShare.setVisibility(GONE);
            btnShareMessenger.setVisibility(GONE);

            if(expanded) {
                parent.setVisibility(VISIBLE);
                btnShareInstagram.setVisibility(VISIBLE);
                btnShareInstagram.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            } else {
                parent.setVisibility(GONE);
            }
        } else {
            parent.setVisibility(VISIBLE);
            btnLike.setVisibility(VISIBLE);
            btnShare.setVisibility(VISIBLE);
            final int weight;
            if(expanded) {
                // Twelve weight units are split evenly over the visible buttons: expanded with
                // sharing gives four buttons of 3, expanded without gives three of 4, collapsed
                // with sharing three of 4, and collapsed without two of 6.
                weight = 12 / (shareEnabled ? 4 : 3);
                btnShareInstagram.setVisibility(VISIBLE);
                setButtonWeight(btnShareInstagram, weight);
            } else {
                weight = 12 / (shareEnabled ? 3 : 2);
                btnShareInstagram.setVisibility(GONE);
            }
            setButtonWeight(btnLike, weight);
            setButtonWeight(btnShare, weight);
            btnShareMessenger.setVisibility(shareEnabled ? VISIBLE : GONE);
            if(shareEnabled) {
                setButtonWeight(btnShareMessenger, weight);
            }
        }

        // Applies to both branches, so a collapsed card always hides the Instagram button and an
        // expanded one always shows it.
        btnShareInstagram.setVisibility(expanded ? VISIBLE : GONE);
    }

    private void setButtonWeight(View button, int weight) {
        // Zero width with a weight makes LinearLayout size the button only from its share of the
        // row's total weight.
        button.setLayoutParams(
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, weight));
    }
}
