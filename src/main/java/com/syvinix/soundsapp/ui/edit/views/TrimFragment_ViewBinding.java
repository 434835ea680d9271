package com.syvinix.soundsapp.ui.edit.views;

import android.view.View;
import rm.com.audiowave.AudioWaveView;
import com.syvinix.soundsapp.ui.common.view.MyHorizontalScrollView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

/**
 * Binds the views of TrimFragment and routes its clicks.
 */
public final class TrimFragment_ViewBinding implements Unbinder {
  private TrimFragment target;
  private final View source;

  public TrimFragment_ViewBinding(final TrimFragment target, View source) {
    this.target = target;
    this.source = source;
    // Both views must be present in the layout that source belongs to; the quoted field name is
    // passed with each id.
    target.waveformView = ViewBindingUtils.findRequiredViewAsType(source, R.id.sound_settings_fragment_trim_waveform_audiowave, "field 'waveformView'", AudioWaveView.class);
    target.scrollView = ViewBindingUtils.findRequiredViewAsType(source, R.id.sound_settings_fragment_trim_scrollview, "field 'scrollView'", MyHorizontalScrollView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws. Only the reference is cleared; the fragment's bound view fields stay
    // set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
