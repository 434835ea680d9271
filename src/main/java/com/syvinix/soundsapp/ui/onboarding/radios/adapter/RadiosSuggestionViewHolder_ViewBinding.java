/*
 * Extends the track suggestion view holder binding with one more field, selectedLayout, which is a
 * FrameLayout found by id selected_layout under the same source view.
 */
package com.syvinix.soundsapp.ui.onboarding.radios.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.track.SelectableTrackSuggestionViewHolder_ViewBinding;

import unnamed.ViewBindingUtils;

public final class RadiosSuggestionViewHolder_ViewBinding extends SelectableTrackSuggestionViewHolder_ViewBinding {
  private RadiosSuggestionViewHolder target;

  @UiThread
  public RadiosSuggestionViewHolder_ViewBinding(RadiosSuggestionViewHolder target, View source) {
    // super binds the inherited fields from the same source view first. This class then keeps its
    // own target reference, typed as the subclass.
    super(target, source);
    this.target = target;

    target.selectedLayout = ViewBindingUtils.findRequiredViewAsType(source, R.id.selected_layout, "field 'selectedLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RadiosSuggestionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This class clears its own field and target first, then super.unbind handles whatever the
    // parent binding set up.
    target.selectedLayout = null;

    super.unbind();
  }
}
