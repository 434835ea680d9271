package com.syvinix.soundsapp.ui.findfriends.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.data.sounds.keep.SoundsFacebookFriend;
import com.syvinix.soundsapp.ui.common.view.AvatarBadgeImageView;

import unnamed.ImageLoader;
import unnamed.ToolbarTitleSetter;
import unnamed.BaseViewHolder;
import unnamed.FacebookFollowClickListenerFactory;
import unnamed.UserActionListener;

/**
 * Row for a Facebook friend. The follow state lives only in this holder, not in the friend object,
 * so it starts as unfollowed and is reset when the holder is bound to another friend.
 */
public class FacebookProfileViewHolder extends BaseViewHolder<SoundsFacebookFriend> {
    @InjectView(R.id.user_image_unfollowed) ImageView avatarImageView;
    @InjectView(R.id.user_image_followed) AvatarBadgeImageView avatarBadgeImageView;
    @InjectView(R.id.user_name) TextView name;
    @InjectView(R.id.follow_button) ImageButton follow;
    private ImageLoader imageLoader;
    @Nullable private SoundsFacebookFriend friend;
    private Boolean followed = false;

    public FacebookProfileViewHolder(View itemView, ImageLoader imageLoader, UserActionListener<SoundsFacebookFriend> listener) {
        super(itemView);
        this.imageLoader = imageLoader;

        // Show avatarImageView by default and hide always the avatarBadgeImageView
        avatarImageView.setVisibility(View.VISIBLE);
        avatarBadgeImageView.setVisibility(View.GONE);


        follow.setOnClickListener(FacebookFollowClickListenerFactory.create(this, listener));
    }

    @LayoutRes
    public static int getLayoutRes() {
        return 2130968692;
    }

    //region Click event and call listeners

    private void onFollowClick(UserActionListener listener, View view) {
        // Clicks before the first bind are ignored because there is no friend yet.
        if (listener != null && friend != null) {
            // Reports through onItemClick, not onFollowClick. MainFindFriendsListFragment treats
            // onItemClick as a no-op.
            listener.onItemClick(friend);

            // Change locally the follow status and update the view
            followed = !followed;
            bind(friend);
        }
    }

    //endregion

    //region Inherited from BaseViewHolder

    @Override
    public void bind(SoundsFacebookFriend friend) {
        // A null friend leaves the previous contents and friend in place.
        if (friend != null) {
            if (friend != this.friend) {
                followed = false;
            }
            this.friend = friend;

            // Populate views
            ToolbarTitleSetter.loadFacebookAvatar(imageLoader, friend.facebookId, avatarImageView, 0);
            name.setText(friend.getName());
            follow.setImageResource(followed ? 2130837748 : 2130837745);
        }
    }

    //endregion

    //region Accessors used by the listener factories

    public static void onFollowClickFrom(FacebookProfileViewHolder holder, UserActionListener listener, View view) {
        holder.onFollowClick(listener, view);
    }

    //endregion
}
