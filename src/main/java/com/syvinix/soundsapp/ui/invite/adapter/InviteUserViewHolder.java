/*
 * Shows one invitable user or contact with a plus/minus selection toggle. bindWithState stores the
 * user and selection flag, fills the name, avatar and phone, and sets the icon. Taps on the action
 * icon or on the whole row both go through toggleSelected, which flips the flag, redraws the icon
 * and reports the user and new state to the optional listener. bind does nothing, so adapters must
 * call bindWithState.
 */
package com.syvinix.soundsapp.ui.invite.adapter;

import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.data.user.Contact;
import com.syvinix.soundsapp.data.user.UniversalUser;
import com.syvinix.soundsapp.ui.common.view.AvatarImageView;

import java.util.Locale;

import javax.inject.Inject;

import unnamed.ImageLoader;
import unnamed.ImageUtils;
import unnamed.ComponentBuilder;
import unnamed.Logger;
import unnamed.BaseViewHolder;
import rx.functions.Action;
import rx.functions.Action2;

public class InviteUserViewHolder extends BaseViewHolder<UniversalUser> {

    private static final String TAG = Logger.tag(InviteUserViewHolder.class);

    @Inject public ImageLoader imageLoader;

    @InjectView(R.id.avatar) AvatarImageView avatar;
    @InjectView(R.id.name) TextView name;
    @InjectView(R.id.phone) TextView phone;
    @InjectView(R.id.user_action) ImageView action;

    // Current instance
    private UniversalUser user;
    /**
     * Overwritten on every bindWithState, so a recycled holder shows whatever state the adapter
     * passes in, not the state left by its previous user.
     */
    private boolean selected;

    @Nullable
    private Action2<UniversalUser, Boolean> selectionListener;

    @LayoutRes
    public static int getLayoutId() {
        return R.layout.view_invite_list_item;
    }

    public InviteUserViewHolder(View rootView, @Nullable Action selectionListener) {
        super(rootView);

        this.selectionListener = (Action2<UniversalUser, Boolean>) selectionListener;

        ButterKnife.inject(this, rootView);

        // Handle Dagger injection
        ComponentBuilder.builder()
                .appComponent(SoundsApp.getInstance().getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    public void bind(UniversalUser user) {
    }

    public void bindWithState(UniversalUser user, boolean selected) {
        this.selected = selected;
        this.user = user;

        // Reattached on each bind; this listener and the row click both end in toggleSelected.
        action.setOnClickListener(this::handleClick);

        name.setText(user.getName());

        updateAvatar();
        // Hidden first so a recycled row that showed a contact's number does not keep it for a
        // user without one.
        phone.setVisibility(View.GONE);

        if (user instanceof Contact) {
            Contact contact = (Contact) user;
            String phoneNumber = contact.getPhoneNumber();
            if (!phoneNumber.isEmpty()) {
                // Lollipop and later format using the default locale's country, so a device set to
                // US formats by US rules; older versions use the one-argument overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    phone.setText(PhoneNumberUtils.formatNumber(phoneNumber, Locale.getDefault().getCountry()));
                } else {
                    phone.setText(PhoneNumberUtils.formatNumber(phoneNumber));
                }
                phone.setVisibility(View.VISIBLE);
            }
        }

        updateActionIcon();
    }

    private void handleClick(View view) {
        toggleSelected();
    }

    private void updateAvatar() {
        // A contact without a profile picture shows the first letter of its name; every other case
        // loads the picture through the image loader.
        if (user instanceof Contact) {
            Contact contact = (Contact) user;
            if (TextUtils.isEmpty(contact.getProfilePicture())) {
                avatar.setFirstLetter(contact.getName());
                return;
            }
        }
        ImageUtils.loadAvatar(imageLoader, user.getProfilePicture(), avatar);
    }

    public void updateActionIcon() {
        action.setImageResource(selected ? R.drawable.bt_invite_minus : R.drawable.bt_invite_plus);
    }

    /**
     * Flipping false to true switches the icon to minus and then calls the listener with this user
     * and true.
     */
    private void toggleSelected() {
        selected = !selected;
        updateActionIcon();
        if (selectionListener != null) {
            selectionListener.call(user, selected);
        }
    }

    @OnClick(R.id.view_user)
    public void onClick() {
        toggleSelected();
    }

}
