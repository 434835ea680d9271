/*
 * Binds seven child views of a radio section row onto fields of a RadioSectionViewHolder, looked
 * up by id in the source view, and clears all seven in unbind. The fields must not be read before
 * the constructor runs or after unbind, which may be called only once.
 */
package com.syvinix.soundsapp.ui.user.adapter.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.view.HeaderSectionView;
import com.syvinix.soundsapp.ui.common.view.PulseView;
import com.syvinix.soundsapp.ui.common.view.SoundsUserThumbnail;

import unnamed.ViewBindingUtils;

public final class RadioSectionViewHolder_ViewBinding implements Unbinder {
  private RadioSectionViewHolder target;

  @UiThread
  public RadioSectionViewHolder_ViewBinding(RadioSectionViewHolder target, View source) {
    this.target = target;

    target.headerSectionView = ViewBindingUtils.findViewAsType(source, R.id.header_section_view, "field 'headerSectionView'", HeaderSectionView.class);
    target.pulseView = ViewBindingUtils.findViewAsType(source, R.id.pulse, "field 'pulseView'", PulseView.class);
    target.avatar = ViewBindingUtils.findViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.background = ViewBindingUtils.findViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    // radioContainer is taken as a plain View, while each other field is requested with a concrete
    // type.
    target.radioContainer = ViewBindingUtils.findView(source, R.id.radio_container, "field 'radioContainer'");
    target.listenerCount = ViewBindingUtils.findViewAsType(source, R.id.listener_count, "field 'listenerCount'", TextView.class);
    target.listeners = ViewBindingUtils.findViewAsType(source, R.id.listeners, "field 'listeners'", SoundsUserThumbnail.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the holder reachable for clearing once this.target is nulled, and a
    // repeat call fails on the null check.
    RadioSectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerSectionView = null;
    target.pulseView = null;
    target.avatar = null;
    target.background = null;
    target.radioContainer = null;
    target.listenerCount = null;
    target.listeners = null;
  }
}
