/*
 * Connects a PlaylistLikeNotificationViewHolder to the views inside its item layout. The
 * constructor looks up the avatar, the title and the playlist preview by id under the given root
 * view and stores each one in the holder's fields, and unbind clears them again. The binding keeps
 * the holder in its own field so that unbind can run only once; a second call finds that field
 * null and throws.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.view.UserImageView;
import com.syvinix.soundsapp.ui.playlist.view.PlaylistPreviewView;

import unnamed.ViewBindingUtils;

public final class PlaylistLikeNotificationViewHolder_ViewBinding
        implements Unbinder {
    private PlaylistLikeNotificationViewHolder target;

    @UiThread
    public PlaylistLikeNotificationViewHolder_ViewBinding(
            PlaylistLikeNotificationViewHolder target, View source) {
        this.target = target;

        target.avatar = ViewBindingUtils.findRequiredViewAsType(source, R.id.avatar,
                          "field 'avatar'", UserImageView.class);
        target.title = ViewBindingUtils.findRequiredViewAsType(source, com.facebook.R.id.title,
                         "field 'title'", TextView.class);
        target.playlistPreview = ViewBindingUtils.findRequiredViewAsType(source, R.id.playlist_preview,
                                   "field 'playlistPreview'",
                                   PlaylistPreviewView.class);
    }

    @Override
    public void unbind() {
        PlaylistLikeNotificationViewHolder target = this.target;
        // A null target means unbind has already run, so a repeated call fails here instead of
        // quietly clearing fields a second time.
        if (target == null) { throw new IllegalStateException(
            "Bindings already cleared.");
        }

        this.target = null;

        target.avatar = null;
        target.title = null;
        target.playlistPreview = null;
    }
}
