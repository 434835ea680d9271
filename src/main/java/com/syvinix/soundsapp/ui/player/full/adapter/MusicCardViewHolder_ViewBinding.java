/*
 * Wires a music card's views to its holder. Each view is looked up in the card layout and stored
 * into the holder's field, and each clickable view gets a listener that forwards the clicked view
 * to one of three holder handlers. Six controls that are always present go to onClick$app_release.
 * Four action icons go to onDirectActionClick$app_release and two go to
 * onTrackActionClick$app_release, but only when the layout contains them. unbind nulls every
 * holder field, then removes each listener it installed, using the view references kept in this
 * object.
 */
package com.syvinix.soundsapp.ui.player.full.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;

import com.like.LikeButton;
import com.syvinix.soundsapp.R;
import com.vanniktech.emoji.EmojiTextView;
import com.syvinix.soundsapp.ui.common.view.SoundsUserThumbnail;
import com.syvinix.soundsapp.ui.player.full.view.QuickActionView;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

/**
 * Keeps the holder and every clickable view it wired, because the holder's own fields are nulled
 * before the listeners are removed.
 */
public final class MusicCardViewHolder_ViewBinding implements Unbinder {
    private MusicCardViewHolder target;

    /**
     * These six always hold a view after construction because their lookups are required, so
     * unbind clears their listeners without null checks.
     */
    private View thumbnailsView;
    private View coverView;
    private View prevView;
    private View playPauseView;
    private View nextView;
    private View artistView;
    /**
     * These six are set only if their id exists in the inflated layout and stay null otherwise;
     * unbind tests for that before removing a listener.
     */
    private View directShareInstagramView;
    private View directActionView;
    private View actionMoodView;
    private View directShareSnapchatView;
    private View actionPlaylistView;
    private View actionShareView;

    /**
     * target is final because each anonymous listener below captures it; removing the listeners in
     * unbind is what drops those captured references from the views.
     */
    @UiThread
    public MusicCardViewHolder_ViewBinding(final MusicCardViewHolder target, View source) {
        this.target = target;

        // Reused for each lookup: it carries the found view from the search into the cast, the
        // saved reference and the listener registration.
        View view;
        // The description names both the field and the handler because the same view is stored and
        // made clickable; the cast on the next line reuses the view already found instead of
        // searching again.
        view = ViewBindingUtils.findRequiredView(source, R.id.listenerThumbnails, "field 'thumbnails' and method 'onClick$app_release'");
        target.thumbnails = ViewBindingUtils.castView(view, R.id.listenerThumbnails, "field 'thumbnails'", SoundsUserThumbnail.class);
        // Saved so unbind can still reach this view after target.thumbnails has been set to null.
        thumbnailsView = view;
        // All six required controls share one handler, and the clicked view is the only thing that
        // differs between the calls; for example, a tap on the play button calls
        // target.onClick$app_release with that button.
        view.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View clickedView) {
                target.onClick$app_release(clickedView);
            }
        });
        view = ViewBindingUtils.findRequiredView(source, R.id.cover, "field 'cover' and method 'onClick$app_release'");
        target.cover = ViewBindingUtils.castView(view, R.id.cover, "field 'cover'", ImageView.class);
        coverView = view;
        view.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View clickedView) {
                target.onClick$app_release(clickedView);
            }
        });
        // An optional lookup: quick share, the social layout and the like button may be missing
        // from a card layout. None of the three gets a listener, so unbind only nulls them.
        target.quickShare = ViewBindingUtils.findOptionalViewAsType(source, R.id.quick_share, "field 'quickShare'", QuickActionView.class);
        // Kept as a plain View because no class is requested.
        target.musicControllerLayout = ViewBindingUtils.findRequiredView(source, R.id.music_controller_layout, "field 'musicControllerLayout'");
        view = ViewBindingUtils.findRequiredView(source, R.id.prev, "field 'prev' and method 'onClick$app_release'");
        target.prev = ViewBindingUtils.castView(view, R.id.prev, "field 'prev'", ImageView.class);
        prevView = view;
        view.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View clickedView) {
                target.onClick$app_release(clickedView);
            }
        });
        view = ViewBindingUtils.findRequiredView(source, R.id.play_pause, "field 'playPause' and method 'onClick$app_release'");
        target.playPause = ViewBindingUtils.castView(view, R.id.play_pause, "field 'playPause'", ImageView.class);
        playPauseView = view;
        view.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View clickedView) {
                target.onClick$app_release(clickedView);
            }
        });
        view = ViewBindingUtils.findRequiredView(source, R.id.next, "field 'next' and method 'onClick$app_release'");
        target.next = ViewBindingUtils.castView(view, R.id.next, "field 'next'", ImageView.class);
        nextView = view;
        view.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View clickedView) {
                target.onClick$app_release(clickedView);
            }
        });
        // The seek bar, title, avatar, both time labels, source and the full-track layout and
        // switch are bound without listeners; any behavior for them is set up outside this
        // binding.
        target.seekBar = ViewBindingUtils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
        target.title = ViewBindingUtils.findRequiredViewAsType(source, R.id.title_2, "field 'title'", TextView.class);
        view = ViewBindingUtils.findRequiredView(source, R.id.artist, "field 'artist' and method 'onClick$app_release'");
        target.artist = ViewBindingUtils.castView(view, R.id.artist, "field 'artist'", TextView.class);
        artistView = view;
        view.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View clickedView) {
                target.onClick$app_release(clickedView);
            }
        });
        target.artistAvatar = ViewBindingUtils.findRequiredViewAsType(source, R.id.artist_avatar, "field 'artistAvatar'", ImageView.class);
        target.currentTime = ViewBindingUtils.findRequiredViewAsType(source, R.id.current_time, "field 'currentTime'", TextView.class);
        target.totalTime = ViewBindingUtils.findRequiredViewAsType(source, R.id.total_time, "field 'totalTime'", TextView.class);
        target.source = ViewBindingUtils.findRequiredViewAsType(source, R.id.source, "field 'source'", ImageView.class);
        target.layoutSocial = ViewBindingUtils.findOptionalViewAsType(source, R.id.layout_social, "field 'layoutSocial'", LinearLayout.class);
        target.fullTrackLayout = ViewBindingUtils.findRequiredViewAsType(source, R.id.full_track_layout, "field 'fullTrackLayout'", LinearLayout.class);
        target.fullTrackSwitch = ViewBindingUtils.findRequiredViewAsType(source, R.id.full_track_switch, "field 'fullTrackSwitch'", Switch.class);
        // From here on, the clickable icons use findViewById, which returns null when the id is
        // missing from the inflated layout. castView is called either way, but the listener and
        // saved reference are set only for a view that exists.
        view = source.findViewById(R.id.direct_share_instagram);
        target.directShareInstagram = ViewBindingUtils.castView(view, R.id.direct_share_instagram, "field 'directShareInstagram'", ImageView.class);
        if (view != null) {
            directShareInstagramView = view;
            view.setOnClickListener(new ClickAction() {
                @Override
                public void doClick(View clickedView) {
                    // This icon and the next three route to onDirectActionClick$app_release, so
                    // from this binding that handler receives only these four views.
                    target.onDirectActionClick$app_release(clickedView);
                }
            });
        }
        view = source.findViewById(R.id.direct_action);
        target.directAction = ViewBindingUtils.castView(view, R.id.direct_action, "field 'directAction'", ImageView.class);
        if (view != null) {
            directActionView = view;
            view.setOnClickListener(new ClickAction() {
                @Override
                public void doClick(View clickedView) {
                    target.onDirectActionClick$app_release(clickedView);
                }
            });
        }
        // Bound as an EmojiTextView, so this action is a text view, unlike the image icons around
        // it.
        view = source.findViewById(R.id.action_mood);
        target.actionMood = ViewBindingUtils.castView(view, R.id.action_mood, "field 'actionMood'", EmojiTextView.class);
        if (view != null) {
            actionMoodView = view;
            view.setOnClickListener(new ClickAction() {
                @Override
                public void doClick(View clickedView) {
                    target.onDirectActionClick$app_release(clickedView);
                }
            });
        }
        view = source.findViewById(R.id.direct_share_snapchat);
        target.directShareSnapchat = ViewBindingUtils.castView(view, R.id.direct_share_snapchat, "field 'directShareSnapchat'", ImageView.class);
        if (view != null) {
            directShareSnapchatView = view;
            view.setOnClickListener(new ClickAction() {
                @Override
                public void doClick(View clickedView) {
                    target.onDirectActionClick$app_release(clickedView);
                }
            });
        }
        // This icon and the share icon below go to onTrackActionClick$app_release instead of the
        // direct-action handler.
        view = source.findViewById(R.id.action_playlist);
        target.actionPlaylist = ViewBindingUtils.castView(view, R.id.action_playlist, "field 'actionPlaylist'", ImageView.class);
        if (view != null) {
            actionPlaylistView = view;
            view.setOnClickListener(new ClickAction() {
                @Override
                public void doClick(View clickedView) {
                    target.onTrackActionClick$app_release(clickedView);
                }
            });
        }
        // An optional like button, bound between the two track actions but given no click listener
        // here.
        target.actionLike = ViewBindingUtils.findOptionalViewAsType(source, R.id.action_like, "field 'actionLike'", LikeButton.class);
        view = source.findViewById(R.id.cancel);
        target.actionShare = ViewBindingUtils.castView(view, R.id.cancel, "field 'actionShare'", ImageView.class);
        if (view != null) {
            actionShareView = view;
            view.setOnClickListener(new ClickAction() {
                @Override
                public void doClick(View clickedView) {
                    target.onTrackActionClick$app_release(clickedView);
                }
            });
        }
    }

    /**
     * Releases in two phases: first the holder's fields, then the listeners through the references
     * kept here, so the views no longer carry listeners that point at the holder.
     */
    @Override
    public void unbind() {
        MusicCardViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind throws IllegalStateException before touching any view.
        this.target = null;

        target.thumbnails = null;
        target.cover = null;
        target.quickShare = null;
        target.musicControllerLayout = null;
        target.prev = null;
        target.playPause = null;
        target.next = null;
        target.seekBar = null;
        target.title = null;
        target.artist = null;
        target.artistAvatar = null;
        target.currentTime = null;
        target.totalTime = null;
        target.source = null;
        target.layoutSocial = null;
        target.fullTrackLayout = null;
        target.fullTrackSwitch = null;
        target.directShareInstagram = null;
        target.directAction = null;
        target.actionMood = null;
        target.directShareSnapchat = null;
        target.actionPlaylist = null;
        target.actionLike = null;
        target.actionShare = null;

        // The six required references are non-null for any binding whose constructor finished, so
        // they are cleared without checks; once the play button's listener is removed here, for
        // example, a later tap calls nothing on the holder.
        thumbnailsView.setOnClickListener(null);
        thumbnailsView = null;
        coverView.setOnClickListener(null);
        coverView = null;
        prevView.setOnClickListener(null);
        prevView = null;
        playPauseView.setOnClickListener(null);
        playPauseView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        artistView.setOnClickListener(null);
        artistView = null;
        // Optional views that were absent at binding time never got a stored reference, so these
        // checks skip them; a layout without the mood action leaves actionMoodView null, and its
        // block below does nothing.
        if (directShareInstagramView != null) {
            directShareInstagramView.setOnClickListener(null);
            directShareInstagramView = null;
        }
        if (directActionView != null) {
            directActionView.setOnClickListener(null);
            directActionView = null;
        }
        if (actionMoodView != null) {
            actionMoodView.setOnClickListener(null);
            actionMoodView = null;
        }
        if (directShareSnapchatView != null) {
            directShareSnapchatView.setOnClickListener(null);
            directShareSnapchatView = null;
        }
        if (actionPlaylistView != null) {
            actionPlaylistView.setOnClickListener(null);
            actionPlaylistView = null;
        }
        if (actionShareView != null) {
            actionShareView.setOnClickListener(null);
            actionShareView = null;
        }
    }
}
