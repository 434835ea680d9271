/*
 * Adapts a nullable list of users to RecyclerView rows that show an avatar and a display name.
 * Rows are inflated on demand and bound by position from the list last given to setFriends, and a
 * tapped row pushes its user into the subject returned by getFriendClicks. The holder is an inner
 * class, so it reads the adapter's context, image loader and subject directly.
 */
package com.syvinix.soundsapp.ui.messenger.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.data.user.SoundsUser;
import com.syvinix.soundsapp.ui.common.view.AvatarBadgeImageView;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.Logger;
import unnamed.ToolbarTitleSetter;
import rx.subjects.PublishSubject;

public class FriendsAdapter extends RecyclerView.Adapter<FriendsAdapter.FriendViewHolder> {

    private static final String TAG = Logger.tag(FriendsAdapter.class);

    private Context context;

    private LayoutInflater inflater;
    private ImageLoader imageLoader;

    /**
     * Created once in the constructor; as a PublishSubject it hands each subscriber only the
     * clicks made after it subscribed.
     */
    private PublishSubject<SoundsUser> friendClicks;

    @Nullable
    private List<SoundsUser> friends;

    public FriendsAdapter(Context context, ImageLoader imageLoader) {
        this.context = context;

        this.imageLoader = imageLoader;
        this.inflater = LayoutInflater.from(context);

        this.friendClicks = PublishSubject.create();
    }

    public class FriendViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.avatar)
        AvatarBadgeImageView avatar;

        @InjectView(R.id.user_name)
        TextView userName;

        @Nullable
        SoundsUser friend;

        public FriendViewHolder(View itemView) {
            super(itemView);

            // Injection has to happen here, before any bind call, because bind writes into avatar
            // and userName.
            ButterKnife.inject(this, itemView);

            itemView.setOnClickListener(this::onItemClicked);
        }

        /**
         * Emits the user last passed to bind, or null if this holder has never been bound.
         */
        private void onItemClicked(View v) {

            friendClicks.onNext(friend);
        }

        public void bind(SoundsUser friend) {

            this.friend = friend;

            ToolbarTitleSetter.loadFacebookAvatar(imageLoader, friend.getFacebookId(), avatar.getAvatarImageView(), 0);

            userName.setText(friend.getDisplayName(context));
        }
    }

    public FriendViewHolder createFriendViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false: the parent supplies the layout params, but RecyclerView attaches
        // the row itself.
        View view = inflater.inflate(2130968693, parent, false);
        return new FriendViewHolder(view);
    }

    @Override
    public FriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFriendViewHolder(parent, viewType);
    }

    public void bindFriendViewHolder(FriendViewHolder holder, int position) {

        // A null list, or a position at or past the list's end, leaves the holder showing whatever
        // it last showed.
        if (friends != null && friends.size() > position) {

            holder.bind(friends.get(position));
        }
    }

    @Override
    public void onBindViewHolder(FriendViewHolder holder, int position) {
        bindFriendViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return this.friends != null ? this.friends.size() : 0;
    }

    /**
     * Only swaps the reference and makes no notify call, so the caller must tell the RecyclerView
     * about the change.
     */
    public void setFriends(@Nullable List<SoundsUser> friends) {

        this.friends = friends;
    }

    public PublishSubject<SoundsUser> getFriendClicks() {
        return friendClicks;
    }
}
