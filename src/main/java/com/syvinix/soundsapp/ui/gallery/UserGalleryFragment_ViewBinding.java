/*
 * Binds the toolbar and the user_gallery_photo ImageView into UserGalleryFragment and nulls both
 * in unbind, so the fragment stops referring to them.
 */
package com.syvinix.soundsapp.ui.gallery;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class UserGalleryFragment_ViewBinding implements Unbinder {
  private UserGalleryFragment target;

  @UiThread
  public UserGalleryFragment_ViewBinding(UserGalleryFragment target, View source) {
    this.target = target;

    target.toolbar = ViewBindingUtils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Both ids are looked up under the same source view, so the layout passed in must contain
    // toolbar and user_gallery_photo together.
    target.photo = ViewBindingUtils.findRequiredViewAsType(source, R.id.user_gallery_photo, "field 'photo'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserGalleryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.photo = null;
  }
}
