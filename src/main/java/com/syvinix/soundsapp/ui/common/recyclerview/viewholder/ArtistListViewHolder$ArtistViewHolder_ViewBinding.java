/*
 * Binding for the nested artist holder. The constructor fills artistAvatar and artistName from the
 * views with ids artistAvatar and artist_name in the inflated item, and unbind releases both.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public class ArtistListViewHolder$ArtistViewHolder_ViewBinding implements Unbinder {
  private ArtistListViewHolder.ArtistViewHolder target;

  @UiThread
  public ArtistListViewHolder$ArtistViewHolder_ViewBinding(ArtistListViewHolder.ArtistViewHolder target,
      View source) {
    this.target = target;

    target.artistAvatar = ViewBindingUtils.findRequiredViewAsType(source, R.id.artistAvatar, "field 'artistAvatar'", ImageView.class);
    target.artistName = ViewBindingUtils.findRequiredViewAsType(source, R.id.artist_name, "field 'artistName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target reference is cleared first, so only the first unbind succeeds and later calls
    // throw IllegalStateException. Overrides must call super, per @CallSuper.
    ArtistListViewHolder.ArtistViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.artistAvatar = null;
    target.artistName = null;
  }
}
