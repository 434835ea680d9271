/*
 * Connects a FullVideoStoryViewHolder to its video story layout: the user and track info, the
 * ExoPlayer PlayerView, the buffering indicators and eight tappable views. Avatar and username
 * both call onAvatarClicked, and track cover and title both call onTrackClicked. Options, close,
 * previous and next each have a handler of their own. Each clickable view is saved in a private
 * field so unbind can remove its listener after the holder's fields are set to null. Close,
 * previous and next get no field on the holder, so these saved views are the only handle on them.
 */
package com.syvinix.soundsapp.ui.stories.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.exoplayer2.ui.PlayerView;
import com.syvinix.soundsapp.R;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class FullVideoStoryViewHolder_ViewBinding implements Unbinder {
  private FullVideoStoryViewHolder target;

  /**
   * Each saved view is set in the constructor and used without a null check in unbind, so unbind
   * relies on construction having finished.
   */
  private View avatarView;

  private View usernameView;

  private View trackCoverView;

  private View trackTitleView;

  private View closeView;

  private View previousView;

  private View optionsView;

  private View nextView;

  @UiThread
  public FullVideoStoryViewHolder_ViewBinding(final FullVideoStoryViewHolder target, View source) {
    this.target = target;

    View view;
    // The user and track info containers are looked up without a class argument, as are the
    // spinner and options views further down.
    target.userInfoLayout = ViewBindingUtils.findRequiredView(source, R.id.userInfo, "field 'userInfoLayout'");
    view = ViewBindingUtils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onAvatarClicked'");
    target.avatar = ViewBindingUtils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View victim) {
        target.onAvatarClicked();
      }
    });
    // A second listener with the same action makes a tap on the name behave like a tap on the
    // avatar.
    view = ViewBindingUtils.findRequiredView(source, R.id.userName, "field 'username' and method 'onAvatarClicked'");
    target.username = ViewBindingUtils.castView(view, R.id.userName, "field 'username'", TextView.class);
    usernameView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View victim) {
        target.onAvatarClicked();
      }
    });
    target.elapseTime = ViewBindingUtils.findRequiredViewAsType(source, R.id.eTime, "field 'elapseTime'", TextView.class);
    target.trackInfoLayout = ViewBindingUtils.findRequiredView(source, R.id.trackInfo, "field 'trackInfoLayout'");
    // Cover and title share onTrackClicked below, in the same way that avatar and username share
    // onAvatarClicked.
    view = ViewBindingUtils.findRequiredView(source, R.id.episodePicture, "field 'trackCover' and method 'onTrackClicked'");
    target.trackCover = ViewBindingUtils.castView(view, R.id.episodePicture, "field 'trackCover'", ImageView.class);
    trackCoverView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View victim) {
        target.onTrackClicked();
      }
    });
    view = ViewBindingUtils.findRequiredView(source, R.id.episodeName, "field 'trackTitle' and method 'onTrackClicked'");
    target.trackTitle = ViewBindingUtils.castView(view, R.id.episodeName, "field 'trackTitle'", TextView.class);
    trackTitleView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View victim) {
        target.onTrackClicked();
      }
    });
    target.videoView = ViewBindingUtils.findRequiredViewAsType(source, R.id.vh_videoview, "field 'videoView'", PlayerView.class);
    // The spinner comes from the progress id, which the other progress views in this app also use,
    // and is stored as a plain View, unlike the typed overlay and layout that follow.
    target.circularBufferingView = ViewBindingUtils.findRequiredView(source, R.id.progress, "field 'circularBufferingView'");
    target.bufferingOverlayView = ViewBindingUtils.findRequiredViewAsType(source, R.id.vh_buffering_overlay, "field 'bufferingOverlayView'", ImageView.class);
    target.bufferingLayout = ViewBindingUtils.findRequiredViewAsType(source, R.id.vh_buffering_layout, "field 'bufferingLayout'", FrameLayout.class);
    // options is assigned the found view with no cast, so target.options and optionsView point to
    // the same object.
    view = ViewBindingUtils.findRequiredView(source, R.id.overflowHit, "field 'options' and method 'onOptionsClick'");
    target.options = view;
    optionsView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View victim) {
        target.onOptionsClick();
      }
    });
    // Close, previous and next are bound for clicks only, so their listeners can be reached later
    // only through closeView, previousView and nextView.
    view = ViewBindingUtils.findRequiredView(source, R.id.ic_close, "method 'onClose'");
    closeView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View victim) {
        target.onClose();
      }
    });
    view = ViewBindingUtils.findRequiredView(source, R.id.prev, "method 'onPreviousClick'");
    previousView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View victim) {
        target.onPreviousClick();
      }
    });
    view = ViewBindingUtils.findRequiredView(source, R.id.next, "method 'onNextClick'");
    nextView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View victim) {
        target.onNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    FullVideoStoryViewHolder target = this.target;
    // After the first call target is null, so a repeat unbind throws here before anything is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userInfoLayout = null;
    target.avatar = null;
    target.username = null;
    target.elapseTime = null;
    target.trackInfoLayout = null;
    target.trackCover = null;
    target.trackTitle = null;
    target.videoView = null;
    target.circularBufferingView = null;
    target.bufferingOverlayView = null;
    target.bufferingLayout = null;
    target.options = null;

    // Listener teardown runs after the fields are cleared and covers all eight saved views, in the
    // order the constructor set them.
    avatarView.setOnClickListener(null);
    avatarView = null;
    usernameView.setOnClickListener(null);
    usernameView = null;
    trackCoverView.setOnClickListener(null);
    trackCoverView = null;
    trackTitleView.setOnClickListener(null);
    trackTitleView = null;
    optionsView.setOnClickListener(null);
    optionsView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    previousView.setOnClickListener(null);
    previousView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
