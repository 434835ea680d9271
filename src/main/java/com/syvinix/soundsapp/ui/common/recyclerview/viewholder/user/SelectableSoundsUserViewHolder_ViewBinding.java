/*
 * Connects a selectable user row's avatar, name, description and selection icon to a
 * SelectableSoundsUserViewHolder, then releases them on unbind. The constructor sets the fields,
 * and unbind nulls them in the same order; a second unbind throws.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.view.UserImageView;

import unnamed.ViewBindingUtils;

public final class SelectableSoundsUserViewHolder_ViewBinding implements Unbinder {
  private SelectableSoundsUserViewHolder target;

  @UiThread
  public SelectableSoundsUserViewHolder_ViewBinding(SelectableSoundsUserViewHolder target,
      View source) {
    this.target = target;

    target.avatar = ViewBindingUtils.requireViewAsType(source, R.id.avatar, "field 'avatar'", UserImageView.class);
    target.name = ViewBindingUtils.requireViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.description = ViewBindingUtils.requireViewAsType(source, R.id.description, "field 'description'", TextView.class);
    // selectImageView is read from the generic button id and requested as an ImageView, so the
    // view at that id must be an ImageView or a subclass of it.
    target.selectImageView = ViewBindingUtils.requireViewAsType(source, R.id.button, "field 'selectImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectableSoundsUserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are nulled, the holder no longer references the row's views.
    target.avatar = null;
    target.name = null;
    target.description = null;
    target.selectImageView = null;
  }
}
