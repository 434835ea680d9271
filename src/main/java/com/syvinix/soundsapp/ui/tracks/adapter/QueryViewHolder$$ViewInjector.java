/*
 * Binds QueryViewHolder's image and textView fields to their child views through ButterKnife's
 * finder, which fails when a required view is missing or has the wrong type, and clears both
 * fields on reset.
 */
package com.syvinix.soundsapp.ui.tracks.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class QueryViewHolder$$ViewInjector<T extends QueryViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.image = (ImageView) finder.castView(finder.findRequiredView(source, 2131821082, "field 'image'"), 2131821082, "field 'image'");
        target.textView = (TextView) finder.castView(finder.findRequiredView(source, 2131821083, "field 'textView'"), 2131821083, "field 'textView'");
    }

    /**
     * Drops both view references so the holder no longer points at the views it was bound to.
     */
    @Override public void reset(T target) {
        target.image = null;
        target.textView = null;
    }
}
