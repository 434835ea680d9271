/*
 * Displays one SoundsUser row and turns its taps into listener calls. The constructor sets a row
 * click listener and a follow-button listener built by factories from this holder and the
 * listener. The static accessors forward to the private handlers. bind keeps the last non-null
 * user and fills the avatar, name and follow icon from it. A follow tap notifies the listener
 * first, then flips the user's isFollowed flag and rebinds so the icon changes at once.
 */
package com.syvinix.soundsapp.ui.findfriends.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.InjectView;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.data.user.SoundsUser;
import com.syvinix.soundsapp.ui.common.view.AvatarBadgeImageView;

import unnamed.ImageLoader;
import unnamed.ToolbarTitleSetter;
import unnamed.BaseViewHolder;
import unnamed.UserActionListener;
import unnamed.UserRowClickListenerFactory;
import unnamed.FollowClickListenerFactory;

public class SoundsUserViewHolder extends BaseViewHolder<SoundsUser> {
    @InjectView(R.id.user_image_followed) AvatarBadgeImageView avatar;
    @InjectView(R.id.user_name) TextView name;
    @InjectView(R.id.follow_button) ImageButton follow;
    private ImageLoader imageLoader;
    private Context context;
    /**
     * Last bound user. It stays null until the first bind with a non-null user, and both click
     * handlers do nothing while it is null.
     */
    @Nullable private SoundsUser user;

    public SoundsUserViewHolder(View itemView, Context context, ImageLoader imageLoader, UserActionListener listener) {
        super(itemView);

        this.context = context;
        this.imageLoader = imageLoader;

        itemView.setOnClickListener(UserRowClickListenerFactory.create(this, listener));
        follow.setOnClickListener(FollowClickListenerFactory.create(this, listener));
    }

    @LayoutRes
    public static int getLayoutRes() {
        return 2130968692;
    }

    //region Click event and call listeners

    private void onRowClick(UserActionListener listener, View view) {
        if (listener != null && user != null) {
            listener.onUserClick(user);
            // Rebinding after a row click refreshes the views from the same user object.
            bind(user);
        }
    }

    private void onFollowToggle(UserActionListener listener, View view) {
        if (listener != null && user != null) {
            // The listener sees the state before the toggle, which MainFindFriendsListFragment
            // uses to pick follow or unfollow. The flip then changes the SoundsUser object itself.
            listener.onFollowClick(user);

            // Change locally the follow status and update the view
            user.isFollowed = !user.isFollowed;
            bind(user);
        }
    }

    //endregion

    //region Inherited from BaseViewHolder

    @Override
    public void bind(SoundsUser user) {
        // A null user is ignored, leaving the previous user and view contents in place.
        if (user != null) {
            this.user = user;

            // Populate views
            ToolbarTitleSetter.loadAvatar(imageLoader, user, avatar);
            name.setText(user.getDisplayName(context));
            // The follow button shows one drawable per isFollowed state.
            follow.setImageResource(user.isFollowed ? 2130837748 : 2130837745);
        }
    }

    //endregion

    //region Accessors used by the listener factories

    public static void onRowClickFrom(SoundsUserViewHolder holder, UserActionListener listener, View view) {
        holder.onRowClick(listener, view);
    }

    public static void onFollowToggleFrom(SoundsUserViewHolder holder, UserActionListener listener, View view) {
        holder.onFollowToggle(listener, view);
    }

    //endregion
}
