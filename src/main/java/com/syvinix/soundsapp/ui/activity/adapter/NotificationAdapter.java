/*
 * Shows notifications in a RecyclerView and reports clicks on them to an optional
 * NotificationListener. Every row uses one layout. bind puts each row into one of four modes:
 * broadcast, with a track, new status, or plain. Each mode sets visibilities, message line count
 * and click handlers afresh, because holders are reused. A click looks the notification up again
 * by the position saved at bind time. It reports only when a listener is set and that position is
 * still inside the current list.
 */
package com.syvinix.soundsapp.ui.activity.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syvinix.soundsapp.data.music.model.Source;
import com.syvinix.soundsapp.data.sounds.keep.SoundsNotification;
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack;
import com.syvinix.soundsapp.ui.common.view.AvatarBadgeImageView;

import java.util.List;

import unnamed.DateFormatter;
import unnamed.FormatUtils;
import unnamed.ImageLoader;
import unnamed.Logger;
import unnamed.ToolbarTitleSetter;

public class NotificationAdapter extends RecyclerView.Adapter {

    private static final String TAG = Logger.makeTag(NotificationAdapter.class);
    private ImageLoader imageLoader;
    private LayoutInflater inflater;
    private Context context;

    /**
     * While this is null, every click is dropped silently.
     */
    @Nullable
    private NotificationListener listener;

    /**
     * A null list gives zero rows and makes every click handler do nothing.
     */
    @Nullable
    private List<SoundsNotification> notifications;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNotificationViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNotificationViewHolder((NotificationViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return notifications != null ? notifications.size() : 0;
    }

    public NotificationAdapter(Context context, ImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
        inflater = LayoutInflater.from(context);
    }

    public NotificationViewHolder createNotificationViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, parent supplies the layout params and the RecyclerView attaches
        // the row itself.
        final View view = inflater.inflate(2130968707, parent, false);
        return new NotificationViewHolder(view);
    }

    public void bindNotificationViewHolder(NotificationViewHolder holder, int position) {
        // Positions past the end leave the holder unbound rather than throwing.
        if (notifications != null && notifications.size() > position) {
            holder.bind(notifications.get(position), position);
        }
    }

    public void setListener(@Nullable NotificationListener listener) {
        this.listener = listener;
    }

    /**
     * Only the reference is stored. Click handlers later read this same list by saved position, so
     * replacing it changes which notification an already bound row reports.
     */
    public void setNotifications(@Nullable List<SoundsNotification> notifications) {
        this.notifications = notifications;
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        /**
         * This is the adapter position at bind time. The notify methods use it to fetch the
         * notification from the current list rather than keeping the bound object.
         */
        private int position;

        @InjectView(2131821071)
        ImageView badge;
        @InjectView(2131821073)
        TextView message;
        @InjectView(2131821074)
        TextView date;
        @InjectView(2131821075)
        TextView trackTitle;
        @InjectView(2131821072)
        AvatarBadgeImageView avatar;
        @InjectView(2131821076)
        View trackLayout;
        @InjectView(2131821077)
        CardView trackCardView;
        @InjectView(2131821078)
        ImageView trackCover;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        public void bind(SoundsNotification notification, int position) {
            this.position = position;
            // The unread badge shows only while hasRead is false.
            badge.setVisibility(notification.hasRead ? View.GONE : View.VISIBLE);

            message.setText(notification.message);

            date.setText(DateFormatter.format(FormatUtils.toDate(notification.createdAt)));

            // Non-broadcast rows show the sender's avatar and pick one of three modes below.
            if (!notification.isBroadcast) {
                ToolbarTitleSetter.loadAvatar(imageLoader, notification.user, avatar);

                if (notification.track != null) {
                    trackTitle.setVisibility(View.VISIBLE);
                    trackTitle.setText(buildTrackTitle(notification));
                    // The cover is only shown for tracks from a known source
                    final Source source = Source.isValid(notification.track.source) ? Source.fromString(notification.track.source) : null;
                    // A track from an unknown source still shows its title line, but the cover
                    // area is hidden and a row click is reported as an avatar click.
                    if (source != null) {
                        imageLoader.load(notification.track.getBigArtworkUri())
                                .into(trackCover);
                        trackLayout.setVisibility(View.VISIBLE);
                        itemView.setOnClickListener(this::onTrackClicked);
                    } else {
                        trackLayout.setVisibility(View.GONE);
                        itemView.setOnClickListener(this::onUserClicked);
                    }


                    // Only one message line is allowed because the track title line is also shown.
                    message.setMaxLines(1);
                } else if (notification.isNewStatus()) {
                    // For a new status, the message view shows the sender's name and the track
                    // title view shows the notification text instead.
                    message.setText(notification.user.getDisplayName(context));

                    trackLayout.setVisibility(View.GONE);
                    trackTitle.setVisibility(View.VISIBLE);
                    trackTitle.setText(notification.message);

                    itemView.setOnClickListener(this::onNewStatusClicked);

                    message.setMaxLines(1);
                } else {
                    trackLayout.setVisibility(View.GONE);
                    trackTitle.setVisibility(View.GONE);
                    itemView.setOnClickListener(this::onDefaultClicked);
                    // No second line is shown here, so the message gets two lines.
                    message.setMaxLines(2);
                }

                // In all three non-broadcast modes an avatar click reports onAvatarClick.
                avatar.setOnClickListener(this::onAvatarClicked);
            } else {
                // Broadcasts get a fixed image instead of a user avatar, and both the avatar and
                // the row report onItemClick.
                avatar.getAvatarImageView()
                        .setImageResource(2130837958);
                trackLayout.setVisibility(View.GONE);
                trackTitle.setVisibility(View.GONE);
                avatar.setOnClickListener(this::onItemClicked);
                itemView.setOnClickListener(this::onBroadcastClicked);
                message.setMaxLines(2);
            }
        }

        private void onTrackClicked(View view) {
            notifyTrackClicked();
        }

        private void onAvatarClicked(View view) {
            notifyAvatarClicked();
        }

        /**
         * A row click on a track from an unknown source is reported as an avatar click, the same
         * as onDefaultClicked.
         */
        private void onUserClicked(View view) {
            notifyAvatarClicked();
        }

        private void onBroadcastClicked(View view) {
            notifyItemClicked();
        }

        /**
         * Only new-status rows reach onUserClick.
         */
        private void onNewStatusClicked(View view) {
            notifyUserClicked();
        }

        private void onItemClicked(View view) {
            notifyItemClicked();
        }

        private void onDefaultClicked(View view) {
            notifyAvatarClicked();
        }


        /**
         * The format string is filled with the artist name and then the track title.
         * notification.track must not be null, which bind checks before calling this.
         */
        public String buildTrackTitle(SoundsNotification notification) {
            final SoundsTrack track = notification.track;
            return FormatUtils.getString(context, 2131296767,
                    track.getArtist().name, track.title);
        }

        public void notifyItemClicked() {
            // If the list has shrunk since bind, the click is dropped. For example, with 5
            // notifications a saved position of 5 or more fails this check.
            if (listener != null && notifications != null && notifications.size() > position) {
                final SoundsNotification notification = notifications.get(position);
                listener.onItemClick(notification, position);
            }
        }

        public void notifyAvatarClicked() {
            if (listener != null && notifications != null && notifications.size() > position) {
                final SoundsNotification notification = notifications.get(position);
                listener.onAvatarClick(notification, position);
            }
        }

        public void notifyTrackClicked() {
            if (listener != null && notifications != null && notifications.size() > position) {
                final SoundsNotification notification = notifications.get(position);
                listener.onTrackClick(notification, position);
            }
        }

        public void notifyUserClicked() {
            // This uses the same guard as the other notify methods, so a stale position or a
            // missing listener is ignored.
            if (listener != null && notifications != null && notifications.size() > position) {
                final SoundsNotification notification = notifications.get(position);
                listener.onUserClick(notification, position);
            }
        }
    }

    /**
     * onItemClick comes from broadcast rows and their avatar. onAvatarClick comes from avatars,
     * plain rows and tracks from unknown sources. onTrackClick comes from tracks from known
     * sources, and onUserClick from new-status rows.
     */
    public interface NotificationListener {
        void onItemClick(SoundsNotification notification, int position);
        void onAvatarClick(SoundsNotification notification, int position);
        void onTrackClick(SoundsNotification notification, int position);
        void onUserClick(SoundsNotification notification, int position);
    }
}
