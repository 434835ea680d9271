/*
 * Shows a new-conversation row: the parent MessageViewHolder renders the message, then this holder
 * fills its text view with a string formatted with the name of the first participant who isn't the
 * current user. The constructor expects a context that is a BaseActivity, because it reads that
 * activity's navigator.
 */
package com.syvinix.soundsapp.ui.messenger.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.design.R;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.ralderio.messenger.data.sounds.SoundsMessage;
import com.syvinix.soundsapp.data.user.SoundsMessengerUser;
import com.syvinix.soundsapp.data.user.SoundsUser;

import java.util.List;

import com.syvinix.soundsapp.ui.common.BaseActivity;

import unnamed.ImageLoader;

public class NewConversationViewHolder extends MessageViewHolder {

    @InjectView(R.id.text)
    TextView text;

    private Context context;

    private ImageLoader imageLoader;
    private List<SoundsMessengerUser> messengerUsers;
    private SoundsUser currentUser;

    public NewConversationViewHolder(
            View view,
            Context context,
            ImageLoader imageLoader,
            List<SoundsMessengerUser> messengerUsers,
            SoundsUser currentUser) {

        // The cast throws ClassCastException when the context passed in is not a BaseActivity.
        super(view, imageLoader.getPicasso(), ((BaseActivity) context).navigator);

        this.context = context;
        this.imageLoader = imageLoader;
        this.messengerUsers = messengerUsers;
        this.currentUser = currentUser;
    }

    @Override
    public void bind(SoundsMessage message) {
        super.bind(message);

        // Show the name of the first participant other than the current user
        for (SoundsMessengerUser u : messengerUsers) {

            // For example, participants [current user, A, B] give A; if the list is empty or holds
            // only the current user, text keeps its earlier value.
            if (!u.getId().equals(currentUser.getId())) {

                text.setText(
                        context.getString(
                                2131296739,
                                u.getName()
                        )
                );

                break;
            }
        }
    }

    @LayoutRes
    public static int getLayoutId() {
        return 2130968706;
    }
}
