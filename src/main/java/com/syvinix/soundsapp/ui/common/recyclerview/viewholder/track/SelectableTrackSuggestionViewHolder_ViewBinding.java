/*
 * Binds a SelectableTrackSuggestionViewHolder's cover, title and artist views by id from source,
 * and nulls them again in unbind. A repeated unbind throws IllegalStateException.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder.track;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public class SelectableTrackSuggestionViewHolder_ViewBinding implements Unbinder {
  private SelectableTrackSuggestionViewHolder target;

  @UiThread
  public SelectableTrackSuggestionViewHolder_ViewBinding(SelectableTrackSuggestionViewHolder target,
      View source) {
    this.target = target;

    // Uses the same three ids as the like-track row: cover, trackTitle and artistTrackName.
    target.cover = ViewBindingUtils.bindView(source, R.id.cover, "field 'cover'", ImageView.class);
    target.title = ViewBindingUtils.bindView(source, R.id.trackTitle, "field 'title'", TextView.class);
    target.artist = ViewBindingUtils.bindView(source, R.id.artistTrackName, "field 'artist'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectableTrackSuggestionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the binding cannot be reused, since the check above then throws.
    this.target = null;

    target.cover = null;
    target.title = null;
    target.artist = null;
  }
}
