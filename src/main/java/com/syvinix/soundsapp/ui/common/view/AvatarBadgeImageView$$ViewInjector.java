/*
 * Fills the six child-view fields of an AvatarBadgeImageView with views found by id in the given
 * source, in a fixed order, and reset sets the same six back to null. AvatarBadgeImageView calls
 * ButterKnife.inject on its own inflated layout, and that call reaches this inject.
 */
package com.syvinix.soundsapp.ui.common.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvinix.soundsapp.R;

public class AvatarBadgeImageView$$ViewInjector<T extends AvatarBadgeImageView> implements ButterKnife.Injector<T> {
  /**
   * Each lookup throws when its id is missing from the layout or the view has a different type, so
   * the badge layout must contain all six ids; the quoted field name appears only in that error.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sounds_app_avatar_image_view, "field 'avatarImageView'");
    target.avatarImageView = (ImageView) finder.castView(view, R.id.sounds_app_avatar_image_view, "field 'avatarImageView'");
    view = finder.findRequiredView(source, R.id.badge_view, "field 'avatarBadgeLayout'");
    target.avatarBadgeLayout = (FrameLayout) finder.castView(view, R.id.badge_view, "field 'avatarBadgeLayout'");
    view = finder.findRequiredView(source, R.id.badge_background, "field 'avatarBadgeBackground'");
    target.avatarBadgeBackground = (ImageView) finder.castView(view, R.id.badge_background, "field 'avatarBadgeBackground'");
    view = finder.findRequiredView(source, R.id.badge_icon, "field 'avatarBadge'");
    target.avatarBadge = (ImageView) finder.castView(view, R.id.badge_icon, "field 'avatarBadge'");
    view = finder.findRequiredView(source, R.id.badge_text, "field 'avatarBadgeText'");
    target.avatarBadgeText = (TextView) finder.castView(view, R.id.badge_text, "field 'avatarBadgeText'");
    view = finder.findRequiredView(source, R.id.badge_text_frame, "field 'avatarBadgeFrameTxt'");
    target.avatarBadgeFrameTxt = (TextView) finder.castView(view, R.id.badge_text_frame, "field 'avatarBadgeFrameTxt'");
  }

  /**
   * Only the field references are cleared; the views stay in the layout.
   */
  @Override public void reset(T target) {
    target.avatarImageView = null;
    target.avatarBadgeLayout = null;
    target.avatarBadgeBackground = null;
    target.avatarBadge = null;
    target.avatarBadgeText = null;
    target.avatarBadgeFrameTxt = null;
  }
}
