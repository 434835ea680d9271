/*
 * Extends the shared recycler-list bindings with the artists fragment's app bar layout and
 * toolbar.
 */
package com.syvinix.soundsapp.ui.artist;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment_ViewBinding;

import unnamed.ViewBindingUtils;

public final class ArtistsFragment_ViewBinding extends RecyclerViewFragment_ViewBinding {
  private ArtistsFragment target;

  @UiThread
  public ArtistsFragment_ViewBinding(ArtistsFragment target, View source) {
    // The base constructor binds the shared list, progress, error and empty views first, from the
    // same source.
    super(target, source);

    this.target = target;

    target.appBarLayout = ViewBindingUtils.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'");
    target.toolbar = ViewBindingUtils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ArtistsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.toolbar = null;

    // This class clears its own fields before the base class clears its own. The base unbind is
    // marked so that overrides must call it.
    super.unbind();
  }
}
