/*
 * Binds the playlist screen's views from an inflated layout onto a PlaylistFragment and wires
 * three click handlers, then undoes both in unbind. The constructor looks up each view by resource
 * id in source and assigns it to a field of target. Three of the views also get a ClickAction
 * listener that calls a method on target. Views carrying listeners are also kept in this object's
 * own fields, so unbind can detach the listeners after it has cleared target's fields. The
 * constructor must complete before unbind, and unbind may run only once.
 */
package com.syvinix.soundsapp.ui.playlist.mainview;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView;
import com.syvinix.soundsapp.ui.common.view.SoundsUserThumbnail;
import com.syvinix.soundsapp.ui.common.view.UserImageView;
import com.syvinix.soundsapp.ui.playlist.view.PlaylistHeaderView;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class PlaylistFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bound views; it is null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private PlaylistFragment target;

  /**
   * Kept apart from target.playlistUserThumbnail so unbind can remove the listener from the same
   * view it was set on, after that field is nulled.
   */
  private View playlistUserThumbnailView;

  private View fabActionView;

  /**
   * The play-all button has no field on target, so this is the only reference unbind has for
   * removing its listener.
   */
  private View playAllView;

  /**
   * Meant to be called on the main thread, with source being the root view that contains every id
   * looked up below.
   */
  @UiThread
  public PlaylistFragment_ViewBinding(final PlaylistFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup passes, along with the id and the expected type, a description naming the target
    // field it fills.
    target.toolbar = ViewBindingUtils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = ViewBindingUtils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbar = ViewBindingUtils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.playlistHeaderView = ViewBindingUtils.findRequiredViewAsType(source, R.id.playlist_header_view, "field 'playlistHeaderView'", PlaylistHeaderView.class);
    // ownerLayout is requested without a type argument, so it is bound as a plain View.
    target.ownerLayout = ViewBindingUtils.findRequiredView(source, R.id.owner_layout, "field 'ownerLayout'");
    target.avatar = ViewBindingUtils.findRequiredViewAsType(source, R.id.playlist_avatar, "field 'avatar'", UserImageView.class);
    target.avatarMini = ViewBindingUtils.findRequiredViewAsType(source, R.id.avatar_mini, "field 'avatarMini'", UserImageView.class);
    target.owner = ViewBindingUtils.findRequiredViewAsType(source, R.id.owner, "field 'owner'", TextView.class);
    target.playlistTitle = ViewBindingUtils.findRequiredViewAsType(source, R.id.playlist_title_mtv, "field 'playlistTitle'", MFontTextView.class);
    target.trackCount = ViewBindingUtils.findRequiredViewAsType(source, R.id.track_count, "field 'trackCount'", TextView.class);
    target.likeCount = ViewBindingUtils.findRequiredViewAsType(source, R.id.like_count, "field 'likeCount'", TextView.class);
    // When a view is both a field and a click target, it is fetched once untyped, then cast for
    // the field and reused for the listener. The description names both the field and the handler.
    view = ViewBindingUtils.findRequiredView(source, R.id.playlist_user_thumbnail, "field 'playlistUserThumbnail' and method 'onThumbnailClick$app_release'");
    target.playlistUserThumbnail = ViewBindingUtils.castView(view, R.id.playlist_user_thumbnail, "field 'playlistUserThumbnail'", SoundsUserThumbnail.class);
    playlistUserThumbnailView = view;
    // The listener captures the final target parameter, not this.target, so it keeps calling the
    // fragment even after unbind nulls this.target. Removing the listener in unbind is what stops
    // those calls.
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onThumbnailClick$app_release();
      }
    });
    view = ViewBindingUtils.findRequiredView(source, R.id.fab_action, "field 'fabAction' and method 'onFabClick$app_release'");
    target.fabAction = ViewBindingUtils.castView(view, R.id.fab_action, "field 'fabAction'", FloatingActionButton.class);
    fabActionView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onFabClick$app_release();
      }
    });
    // progress and error are bound as plain Views; no click listener is set on errorRetryButton in
    // this class.
    target.progress = ViewBindingUtils.findRequiredView(source, R.id.fragment_base_data_state_progress, "field 'progress'");
    target.error = ViewBindingUtils.findRequiredView(source, R.id.fragment_base_data_state_error, "field 'error'");
    target.empty = ViewBindingUtils.findRequiredViewAsType(source, R.id.fragment_base_data_state_empty, "field 'empty'", TextView.class);
    target.errorMessage = ViewBindingUtils.findRequiredViewAsType(source, R.id.fragment_base_data_state_error_message, "field 'errorMessage'", TextView.class);
    target.errorRetryButton = ViewBindingUtils.findRequiredViewAsType(source, R.id.fragment_base_data_state_error_retry_button, "field 'errorRetryButton'", Button.class);
    // The description names only the method, because this view is not stored on target.
    view = ViewBindingUtils.findRequiredView(source, R.id.play_all_fab, "method 'onPlayAllClick$app_release'");
    playAllView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onPlayAllClick$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared first, so the null check rejects any second call
    // with IllegalStateException.
    PlaylistFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields leaves the fragment holding no views from this layout after unbinding.
    target.toolbar = null;
    target.appBarLayout = null;
    target.collapsingToolbar = null;
    target.playlistHeaderView = null;
    target.ownerLayout = null;
    target.avatar = null;
    target.avatarMini = null;
    target.owner = null;
    target.playlistTitle = null;
    target.trackCount = null;
    target.likeCount = null;
    target.playlistUserThumbnail = null;
    target.fabAction = null;
    target.progress = null;
    target.error = null;
    target.empty = null;
    target.errorMessage = null;
    target.errorRetryButton = null;

    // Listeners are detached through the saved views, and each saved reference is then nulled.
    // These fields are set only in the constructor, so unbind relies on the constructor having
    // finished.
    playlistUserThumbnailView.setOnClickListener(null);
    playlistUserThumbnailView = null;
    fabActionView.setOnClickListener(null);
    fabActionView = null;
    playAllView.setOnClickListener(null);
    playAllView = null;
  }
}
