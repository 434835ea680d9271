/*
 * Shows a single fixed "all friends" row with a send button that swaps to a progress indicator
 * when tapped. The constructor wires the send click and sets the name size, which
 * setTextSize(float) reads as scaled pixels. bind stores the FriendItem and sets a fixed avatar
 * image and label. bindState calls bind, then sets up the send button for either the sending or
 * the idle state. A tap reaches the SelectListener only after an item has been bound.
 */
package com.syvinix.soundsapp.ui.share.select.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.InjectView;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.view.AvatarBadgeImageView;

import unnamed.BaseViewHolder;
import unnamed.ImageLoader;
import unnamed.NavigationIcons;
import unnamed.SelectListener;

/**
 * The view holder for the "All friends" item.
 */
public class AllFriendsViewHolder extends BaseViewHolder<AllFriendsViewHolder.FriendItem> {
    private Context context;
    private SelectListener listener;
    private ImageLoader imageLoader;
    /**
     * Null until the first bind with a non-null item; a null argument to bind leaves the previous
     * item in place.
     */
    @Nullable
    private FriendItem item;

    @InjectView(R.id.avatar)
    AvatarBadgeImageView avatar;
    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.send)
    ImageButton send;
    @InjectView(R.id.progress)
    View progress;

    public AllFriendsViewHolder(View root, Context context, ImageLoader imageLoader, SelectListener listener) {
        super(root);
        this.context = context;
        this.imageLoader = imageLoader;
        this.listener = listener;

        setupSendClick();
        name.setTextSize(15);
    }

    @Override
    public void bind(FriendItem friendItem) {
        if (friendItem != null) {
            this.item = friendItem;
            avatar.getAvatarImageView().setImageResource(2130837973);
            name.setText(context.getResources().getString(2131296870));
        }
    }

    /**
     * While sending, the click listener is removed so further taps cannot select again, and a
     * fixed image replaces the icon. The idle branch restores the icon and the click handler. Both
     * branches show the button and hide progress, undoing the swap made by onSendClicked.
     */
    public void bindState(FriendItem item, boolean sending) {
        bind(item);

        if (sending) {
            send.setOnClickListener(null);
            send.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
            send.setImageResource(2130837748);
        } else {
            send.setImageDrawable(NavigationIcons.getIcon(context, 2130837947));
            setupSendClick();
            send.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
        }
    }

    /**
     * Setups click listener for "send" action.
     */
    private void setupSendClick() {
        send.setOnClickListener(this::onSendClicked);
    }

    /**
     * Handles "send" click listener action for the current view holder.
     */
    private void onSendClicked(View view) {
        if (listener != null && item != null) {
            send.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);

            listener.select(item);
        }
    }

    /**
     * Indicates that we deal with all friends.
     */
    public static class FriendItem {
    }

}
