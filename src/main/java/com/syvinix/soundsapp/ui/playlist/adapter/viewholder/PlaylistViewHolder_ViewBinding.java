/*
 * Binds a playlist list item: the whole row layout becomes clickable and forwards taps to
 * onPlaylistClicked, while the avatar, update image, name and user text, likes count, heart, logo
 * thumbnail and preview view are stored on the holder. Only the row layout carries a listener, so
 * only that view is kept in a field for unbind. Unbind clears every bound field, removes the
 * listener and throws on a second call.
 */
package com.syvinix.soundsapp.ui.playlist.adapter.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.view.SoundsUserThumbnail;
import com.syvinix.soundsapp.ui.common.view.UserImageView;
import com.syvinix.soundsapp.ui.playlist.view.PlaylistPreviewView;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class PlaylistViewHolder_ViewBinding implements Unbinder {
  private PlaylistViewHolder target;

  private View playlistLayoutView;

  @UiThread
  public PlaylistViewHolder_ViewBinding(final PlaylistViewHolder target, View source) {
    this.target = target;

    View view;
    // The row is found once and kept in view, so the same instance is cast for the field, stored
    // for unbind and given the click listener.
    target.playlistLayout = ViewBindingUtils.castView(view = ViewBindingUtils.findRequiredView(source, R.id.playlist_layout, "field 'playlistLayout' and method 'onPlaylistClicked'"), R.id.playlist_layout, "field 'playlistLayout'", LinearLayout.class);
    // Kept so unbind can still detach the listener after the holder's playlistLayout field has
    // been set to null.
    playlistLayoutView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        // target here is the final constructor parameter captured by the anonymous class, not
        // this.target, so the call does not depend on the binding field that unbind nulls.
        target.onPlaylistClicked();
      }
    });
    target.avatarImageView = ViewBindingUtils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarImageView'", UserImageView.class);
    target.playlistUpdateView = ViewBindingUtils.findRequiredViewAsType(source, R.id.playlist_update, "field 'playlistUpdateView'", ImageView.class);
    target.playlistNameTxt = ViewBindingUtils.findRequiredViewAsType(source, R.id.playlist_layout_name, "field 'playlistNameTxt'", TextView.class);
    target.userNameTxt = ViewBindingUtils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameTxt'", TextView.class);
    target.likesCountTxt = ViewBindingUtils.findRequiredViewAsType(source, R.id.likes_count, "field 'likesCountTxt'", TextView.class);
    target.likeHeartView = ViewBindingUtils.findRequiredViewAsType(source, R.id.like_heart, "field 'likeHeartView'", ImageView.class);
    target.soundsUserThumbnail = ViewBindingUtils.findRequiredViewAsType(source, R.id.sounds_logo, "field 'soundsUserThumbnail'", SoundsUserThumbnail.class);
    target.playlistPreview = ViewBindingUtils.findRequiredViewAsType(source, R.id.playlist_preview, "field 'playlistPreview'", PlaylistPreviewView.class);
  }

  @Override
  public void unbind() {
    PlaylistViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playlistLayout = null;
    target.avatarImageView = null;
    target.playlistUpdateView = null;
    target.playlistNameTxt = null;
    target.userNameTxt = null;
    target.likesCountTxt = null;
    target.likeHeartView = null;
    target.soundsUserThumbnail = null;
    target.playlistPreview = null;

    playlistLayoutView.setOnClickListener(null);
    playlistLayoutView = null;
  }
}
