/*
 * Binds a track row's cover image and its title and artist text views from the row's view, and
 * clears all three on unbind.
 */
package com.syvinix.soundsapp.ui.player.full.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class TrackViewHolder_ViewBinding implements Unbinder {
    private TrackViewHolder target;

    @UiThread
    public TrackViewHolder_ViewBinding(TrackViewHolder target, View source) {
        this.target = target;

        // Each lookup asks for the class its field is declared with, so the cover comes back as an
        // ImageView and the two labels as TextViews.
        target.cover = ViewBindingUtils.findRequiredViewAsType(source, R.id.episodePicture, "field 'cover'", ImageView.class);
        target.title = ViewBindingUtils.findRequiredViewAsType(source, R.id.episodeName, "field 'title'", TextView.class);
        target.artist = ViewBindingUtils.findRequiredViewAsType(source, R.id.artist_2, "field 'artist'", TextView.class);
    }

    @Override
    public void unbind() {
        TrackViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so calling unbind twice throws
        // instead of repeating the work.
        this.target = null;

        target.cover = null;
        target.title = null;
        target.artist = null;
    }
}
