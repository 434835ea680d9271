/*
 * Binds a section header's title and see-all text views into a HeaderSectionView and clears them
 * on unbind, which may run only once.
 */
package com.syvinix.soundsapp.ui.common.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class HeaderSectionView_ViewBinding implements Unbinder {
  private HeaderSectionView target;

  @UiThread
  public HeaderSectionView_ViewBinding(HeaderSectionView target, View source) {
    this.target = target;

    // The title field is read from the header id, not from a title id.
    target.title = ViewBindingUtils.requireViewAsType(source, R.id.header, "field 'title'", TextView.class);
    target.seeAll = ViewBindingUtils.requireViewAsType(source, R.id.see_all, "field 'seeAll'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderSectionView target = this.target;
    // This check stops a second unbind, since the target was already released by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.seeAll = null;
  }
}
