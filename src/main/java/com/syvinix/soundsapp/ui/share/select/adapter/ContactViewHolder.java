/*
 * Shows a phone contact as a row with an avatar, a name and a send button that turns into a
 * progress indicator once tapped. The constructor shows only the plain avatar and wires the send
 * click. bind stores the contact and fills in the avatar and name. bindState calls bind, then sets
 * up the button for the sending or the idle state. Only a bound contact is ever passed to the
 * SelectListener.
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
import com.syvinix.soundsapp.data.user.Contact;
import com.syvinix.soundsapp.ui.common.view.AvatarBadgeImageView;
import com.syvinix.soundsapp.ui.common.view.AvatarImageView;

import unnamed.BaseViewHolder;
import unnamed.ImageLoader;
import unnamed.NavigationIcons;
import unnamed.SelectListener;
import unnamed.ToolbarTitleSetter;

/**
 * View holder for the contact views.
 */
public class ContactViewHolder extends BaseViewHolder<Contact> {

    private Context context;
    private SelectListener listener;
    private ImageLoader imageLoader;
    @Nullable
    private Contact contact;

    @InjectView(R.id.avatar_normal)
    AvatarImageView avatarImageView;
    @InjectView(R.id.avatar_badge)
    AvatarBadgeImageView avatarBadgeImageView;
    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.send)
    ImageButton send;
    @InjectView(R.id.progress)
    View progress;

    public ContactViewHolder(View root, Context context, ImageLoader imageLoader, SelectListener listener) {
        super(root);
        this.context = context;
        this.imageLoader = imageLoader;
        this.listener = listener;

        // Contacts use only the plain avatar view, so the badge avatar is hidden here and never
        // shown again by this class.
        avatarImageView.setVisibility(View.VISIBLE);
        avatarBadgeImageView.setVisibility(View.GONE);
        setupSendClick();
    }

    @LayoutRes
    public static int getLayoutId() {
        return 2130968692;
    }

    @Override
    public void bind(Contact contactItem) {
        if (contactItem != null) {
            this.contact = contactItem;

            // With an avatar URI, the first letter is cleared and the image is loaded from the
            // URI's string. Without one, the name goes to setFirstLetter and the image is cleared,
            // so a recycled row does not keep the previous contact's picture.
            if (contactItem.avatar != null) {
                avatarImageView.setFirstLetter(null);
                ToolbarTitleSetter.load(imageLoader, contactItem.avatar.toString(), avatarImageView);
            } else {
                avatarImageView.setFirstLetter(contactItem.getName());
                avatarImageView.setImageDrawable(null);
            }

            name.setText(contactItem.getName());
        }
    }

    public void bindState(Contact contactItem, boolean sending) {
        bind(contactItem);

        // Sending removes the click listener and shows a fixed image. Idle restores the icon and
        // the click handler. Both branches show the button and hide progress.
        if (sending) {
            send.setOnClickListener(null);
            send.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
            send.setImageResource(2130837748);
        } else {
            send.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
            send.setImageDrawable(NavigationIcons.getIcon(context, 2130837947));
            setupSendClick();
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
        // Here the listener is called before the button is hidden and the progress view shown.
        if (listener != null && contact != null) {
            listener.select(contact);
            send.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
        }
    }
}
