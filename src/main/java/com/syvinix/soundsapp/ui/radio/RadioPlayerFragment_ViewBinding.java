/*
 * Binds the radio player screen's views onto a RadioPlayerFragment and connects its tap handlers,
 * one of them a long press. Each view that carries a listener is also saved in a field here, which
 * unbind uses to detach the listener after clearing the fragment's view fields. Two handlers are
 * reached from two views each: onListenersClick from listener_count and listeners_label, and
 * onAvatarClick from avatar and dj_label. The constructor must finish before unbind, and unbind
 * may run only once.
 */
package com.syvinix.soundsapp.ui.radio;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.view.PulseView;
import com.syvinix.soundsapp.ui.common.view.UserImageView;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class RadioPlayerFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check on it makes a second unbind throw IllegalStateException.
   */
  private RadioPlayerFragment target;

  private View listenerCountView;

  private View avatarView;

  private View likeView;

  /**
   * dismissView, listenersLabelView, avatarLabelView and inviteFriendsView have no matching field
   * on target, so these saved references are the only way unbind reaches them.
   */
  private View dismissView;

  private View listenersLabelView;

  /**
   * Holds the view with id dj_label, which triggers the same handler as avatarView.
   */
  private View avatarLabelView;

  private View inviteFriendsView;

  /**
   * Must run on the main thread; source must be the root that contains every id used below.
   */
  @UiThread
  public RadioPlayerFragment_ViewBinding(final RadioPlayerFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = ViewBindingUtils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.radioName = ViewBindingUtils.findRequiredViewAsType(source, R.id.radio_name, "field 'radioName'", TextView.class);
    // The listener count is fetched untyped once and cast to TextView for the field, and the same
    // instance gets the listener.
    view = ViewBindingUtils.findRequiredView(source, R.id.listener_count, "field 'listenerCount' and method 'onListenersClick$app_release'");
    target.listenerCount = ViewBindingUtils.castView(view, R.id.listener_count, "field 'listenerCount'", TextView.class);
    listenerCountView = view;
    // The listener captures the final target parameter, so it keeps calling the fragment until
    // unbind removes it.
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onListenersClick$app_release();
      }
    });
    target.recyclerView = ViewBindingUtils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.pulseView = ViewBindingUtils.findRequiredViewAsType(source, R.id.pulse_view, "field 'pulseView'", PulseView.class);
    view = ViewBindingUtils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onAvatarClick$app_release'");
    target.avatar = ViewBindingUtils.castView(view, R.id.avatar, "field 'avatar'", UserImageView.class);
    avatarView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onAvatarClick$app_release();
      }
    });
    // progress is requested without a type, so it is bound as a plain View.
    target.progress = ViewBindingUtils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.cover = ViewBindingUtils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.trackTitle = ViewBindingUtils.findRequiredViewAsType(source, R.id.track_title, "field 'trackTitle'", TextView.class);
    target.artist = ViewBindingUtils.findRequiredViewAsType(source, R.id.artist, "field 'artist'", TextView.class);
    // like gets only a long-press listener, not a plain click listener.
    view = ViewBindingUtils.findRequiredView(source, R.id.like, "field 'like' and method 'onLikeLongClick$app_release'");
    target.like = ViewBindingUtils.castView(view, R.id.like, "field 'like'", ImageView.class);
    likeView = view;
    // The handler's boolean is returned unchanged. Under Android's rules, true marks the long
    // press as consumed and false leaves it unhandled.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {
        return target.onLikeLongClick$app_release();
      }
    });
    target.fanClubBtn = ViewBindingUtils.findRequiredViewAsType(source, R.id.fan_club_button, "field 'fanClubBtn'", ImageView.class);
    // The confettiContainer field is filled from the dashboard_view id and typed only as
    // ViewGroup.
    target.confettiContainer = ViewBindingUtils.findRequiredViewAsType(source, R.id.dashboard_view, "field 'confettiContainer'", ViewGroup.class);
    view = ViewBindingUtils.findRequiredView(source, R.id.radio_dismiss, "method 'onDismissClick$app_release'");
    dismissView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onDismissClick$app_release();
      }
    });
    // A second view that calls onListenersClick, so tapping the label and tapping the count behave
    // alike.
    view = ViewBindingUtils.findRequiredView(source, R.id.listeners_label, "method 'onListenersClick$app_release'");
    listenersLabelView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onListenersClick$app_release();
      }
    });
    // dj_label shares onAvatarClick with the avatar; its saved reference is named avatarLabelView.
    view = ViewBindingUtils.findRequiredView(source, R.id.dj_label, "method 'onAvatarClick$app_release'");
    avatarLabelView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onAvatarClick$app_release();
      }
    });
    view = ViewBindingUtils.findRequiredView(source, R.id.invite_friends, "method 'onInviteFriendsClick$app_release'");
    inviteFriendsView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onInviteFriendsClick$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be nulled first, so a repeated unbind fails the check and
    // throws IllegalStateException.
    RadioPlayerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.radioName = null;
    target.listenerCount = null;
    target.recyclerView = null;
    target.pulseView = null;
    target.avatar = null;
    target.progress = null;
    target.cover = null;
    target.trackTitle = null;
    target.artist = null;
    target.like = null;
    target.fanClubBtn = null;
    target.confettiContainer = null;

    // Detaching goes through the saved views, not target's fields. Those fields were just nulled,
    // and the four method-only views never had one.
    listenerCountView.setOnClickListener(null);
    listenerCountView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    // like had a long-click listener, so that is the listener cleared here; a click-listener reset
    // would leave it attached.
    likeView.setOnLongClickListener(null);
    likeView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
    listenersLabelView.setOnClickListener(null);
    listenersLabelView = null;
    avatarLabelView.setOnClickListener(null);
    avatarLabelView = null;
    inviteFriendsView.setOnClickListener(null);
    inviteFriendsView = null;
  }
}
