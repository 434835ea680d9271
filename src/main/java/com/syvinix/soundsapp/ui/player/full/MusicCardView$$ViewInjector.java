/*
 * Connects MusicCardView's eight view fields to the views in its layout and routes six of them to
 * click handlers. For each id it finds the required view and casts it into the field. For the
 * share, Instagram, Messenger, like, avatar and source views it also attaches a listener that
 * calls the card's matching click method. The previous and next buttons are only bound, and reset
 * nulls all eight fields.
 */
package com.syvinix.soundsapp.ui.player.full;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.syvinix.soundsapp.R;

public class MusicCardView$$ViewInjector<T extends MusicCardView> implements ButterKnife.Injector<T> {
  @Override @SuppressWarnings("unchecked")
  public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_share_sounds, "field 'btnShare' and method 'onShareClick'");
    target.btnShare = finder.castView(view, R.id.btn_share_sounds, "field 'btnShare'");
    // The debouncing listener ignores clicks that arrive before the main thread has re-enabled it,
    // so a quick double tap calls onShareClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShareClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share_instagram, "field 'btnShareInstagram' and method 'onInstagramShareClick'");
    target.btnShareInstagram = finder.castView(view, R.id.btn_share_instagram, "field 'btnShareInstagram'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInstagramShareClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share_messenger, "field 'btnShareMessenger' and method 'onMessengerShareClick'");
    target.btnShareMessenger = finder.castView(view, R.id.btn_share_messenger, "field 'btnShareMessenger'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMessengerShareClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_like, "field 'btnLike' and method 'onLikeClick'");
    target.btnLike = finder.castView(view, R.id.btn_like, "field 'btnLike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLikeClick();
      }
    });
    // The description names both the field and the method, so a missing avatar view is reported
    // for both.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatarImg' and method 'onAvatarClick'");
    target.avatarImg = finder.castView(view, R.id.avatar, "field 'avatarImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    view = finder.findRequiredView(source, R.id.source, "field 'sourceImg' and method 'onSourceClick'");
    target.sourceImg = finder.castView(view, R.id.source, "field 'sourceImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSourceClick();
      }
    });
    // Previous and next get no listener here; the card only changes their image and clickability.
    view = finder.findRequiredView(source, R.id.btn_previous_song, "field 'previousBtn'");
    target.previousBtn = finder.castView(view, R.id.btn_previous_song, "field 'previousBtn'");
    view = finder.findRequiredView(source, R.id.btn_next_song, "field 'nextBtn'");
    target.nextBtn = finder.castView(view, R.id.btn_next_song, "field 'nextBtn'");
  }

  /**
   * Clears every bound field so the card stops holding its views.
   */
  @Override public void reset(T target) {
    target.btnShare = null;
    target.btnShareInstagram = null;
    target.btnShareMessenger = null;
    target.btnLike = null;
    target.avatarImg = null;
    target.sourceImg = null;
    target.previousBtn = null;
    target.nextBtn = null;
  }
}
