/*
 * Shows a Sounds user as a row with a badge avatar, display name and a send button that turns into
 * a progress indicator when tapped. The constructor wires the send click and fixes the name size.
 * bind stores the user, loads the avatar through the ImageLoader and sets the display name.
 * bindState calls bind, then sets up the button for the sending or the idle state. The
 * SelectListener receives a user only once one has been bound.
 */
package com.syvinix.soundsapp.ui.share.select.adapter;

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

import unnamed.BaseViewHolder;
import unnamed.ImageLoader;
import unnamed.NavigationIcons;
import unnamed.SelectListener;
import unnamed.ToolbarTitleSetter;

/**
 * View holder for the sounds user views.
 */
public class SoundsUserViewHolder extends BaseViewHolder<SoundsUser> {
    private Context context;
    private SelectListener listener;
    private ImageLoader imageLoader;
    @Nullable
    private SoundsUser user;

    @InjectView(R.id.avatar)
    AvatarBadgeImageView avatar;
    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.send)
    ImageButton send;
    @InjectView(R.id.progress)
    View progress;

    public SoundsUserViewHolder(View root, Context context, ImageLoader imageLoader, SelectListener listener) {
        super(root);
        this.context = context;
        this.imageLoader = imageLoader;
        this.listener = listener;

        setupSendClick();
        name.setTextSize(15);
    }

    @Override
    public void bind(SoundsUser soundsUser) {
        // A null user changes nothing, so the holder keeps showing, and sending to, the previously
        // bound user.
        if (soundsUser != null) {
            this.user = soundsUser;
            ToolbarTitleSetter.load(imageLoader, soundsUser, avatar);
            name.setText(soundsUser.getDisplayName(context));
        }
    }

    public void bindState(SoundsUser soundsUser, boolean sending) {
        bind(soundsUser);

        // While sending, the click listener is removed so taps do nothing, and a fixed image
        // replaces the icon. The idle branch restores the icon and the click handler. Both
        // branches undo the progress swap made by onSendClicked.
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

    @LayoutRes
    public static int getLayoutId() {
        return 2130968692;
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
        if (listener != null && user != null) {
            send.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);

            listener.select(user);
        }
    }
}
