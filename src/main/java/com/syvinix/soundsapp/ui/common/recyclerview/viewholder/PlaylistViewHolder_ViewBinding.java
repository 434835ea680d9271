/*
 * Binds the RecyclerView found under R.id.recycler_view in a PlaylistViewHolder's root view to its
 * recyclerView field, and releases that reference on unbind. Each binding can be unbound only
 * once: unbind nulls its own target before clearing the field, so any later call throws.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class PlaylistViewHolder_ViewBinding implements Unbinder {
    private PlaylistViewHolder target;

    @UiThread
    public PlaylistViewHolder_ViewBinding(PlaylistViewHolder target,
                                          View source) {
        this.target = target;

        target.recyclerView = ViewBindingUtils.findRequiredViewAsType(source, R.id.recycler_view,
                                "field 'recyclerView'",
                                RecyclerView.class);
    }

    @Override
    public void unbind() {
        PlaylistViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.recyclerView = null;
    }
}
