/*
 * Shows users in a RecyclerView, one row per user, with the user's avatar and name next to the
 * cover and title of the track from their last activity. The host passes in two click callbacks
 * and supplies rows through setUsers. Every row uses one layout, so onCreateViewHolder and
 * onBindViewHolder just forward to createUserViewHolder and bindUserViewHolder. Each holder keeps
 * the user and track it last bound. A cover click reports the user-track pair, and an avatar or
 * name click reports the user.
 */
package com.syvinix.soundsapp.ui.activity.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack;
import com.syvinix.soundsapp.data.user.SoundsUser;
import com.syvinix.soundsapp.ui.common.view.AvatarBadgeImageView;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.ItemCallback;
import unnamed.ToolbarTitleSetter;

public class FeaturedAdapter extends RecyclerView.Adapter {

    private ItemCallback<SoundsUser> userListener;
    private ItemCallback<Pair<SoundsUser, SoundsTrack>> trackListener;
    private ImageLoader imageLoader;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Null means no rows: getItemCount returns 0 and bindUserViewHolder binds nothing.
     */
    @Nullable
    private List<SoundsUser> users;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createUserViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindUserViewHolder((FeaturedUserViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return users != null ? users.size() : 0;
    }

    public FeaturedAdapter(Context context, ImageLoader imageLoader, ItemCallback<SoundsUser> userListener,
                           ItemCallback<Pair<SoundsUser, SoundsTrack>> trackListener) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.userListener = userListener;
        this.trackListener = trackListener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only the reference is stored and the list is not copied. Count and bind both read it
     * directly, so later changes to the caller's list show up on the next bind.
     */
    public void setUsers(@Nullable List<SoundsUser> users) {
        this.users = users;
    }

    public FeaturedUserViewHolder createUserViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, parent still supplies the layout params, and the RecyclerView
        // attaches the row itself.
        final View view = inflater.inflate(2130968729, parent, false);
        return new FeaturedUserViewHolder(view);
    }

    public void bindUserViewHolder(FeaturedUserViewHolder holder, int position) {
        // Positions past the end are skipped. With 3 users, position 3 leaves the holder showing
        // whatever it last bound.
        if (users != null && users.size() > position) {
            holder.bindUser(users.get(position));
        }
    }

    public class FeaturedUserViewHolder extends RecyclerView.ViewHolder {

        /**
         * These hold what bindUser last set, and the click handlers read them. track is null when
         * the user had no last activity, so a cover click then reports the pair (user, null).
         */
        private SoundsUser user;
        private SoundsTrack track;

        @InjectView(2131821039)
        ImageView trackCover;
        @InjectView(2131821040)
        TextView trackTitle;
        @InjectView(2131820930)
        AvatarBadgeImageView avatar;
        @InjectView(2131821027)
        TextView userName;

        public FeaturedUserViewHolder(View itemView) {
            super(itemView);
            // This must run before the listeners below, because the view fields stay null until
            // injection fills them.
            ButterKnife.inject(this, itemView);

            trackCover.setOnClickListener(this::onTrackCoverClicked);
            avatar.setOnClickListener(this::onAvatarClicked);
            userName.setOnClickListener(this::onUserNameClicked);
        }

        private void onTrackCoverClicked(View view) {
            // The callback receives the holder's current user and track, not the adapter list, so
            // it reflects the last bind even if the list has changed since then.
            trackListener.call(Pair.create(user, track));
        }

        private void onUserNameClicked(View view) {
            userListener.call(user);
        }

        private void onAvatarClicked(View view) {
            userListener.call(user);
        }

        public void bindUser(SoundsUser user) {
            this.user = user;

            // Without a last activity the cover and title are cleared and track is reset, so a
            // recycled view shows nothing of the previous user's track.
            if (user.getLastActivity() != null) {
                track = user.getLastActivity().getTrack();
                imageLoader.load(track.getBigArtworkUri())
                        .into(trackCover);
                trackTitle.setText(track.title);
            } else {
                track = null;
                trackCover.setImageDrawable(null);
                trackTitle.setText(null);
            }
            userName.setText(user.getDisplayName(context));
            ToolbarTitleSetter.loadAvatar(imageLoader, user, avatar);

        }
    }

}
