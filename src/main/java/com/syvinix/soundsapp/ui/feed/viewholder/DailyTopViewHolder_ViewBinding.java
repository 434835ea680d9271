/*
 * Binds a DailyTopViewHolder's title, subtitle, more label and nested RecyclerView to views inside
 * the item's root view. It has no click handlers and no parent binding, so the constructor only
 * assigns fields and unbind only clears them, once.
 */
package com.syvinix.soundsapp.ui.feed.viewholder;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.R;

import unnamed.ViewBindingUtils;

public final class DailyTopViewHolder_ViewBinding implements Unbinder {

    private DailyTopViewHolder target;

    @UiThread
    public DailyTopViewHolder_ViewBinding(DailyTopViewHolder target, View source) {
        this.target = target;

        // All four lookups use the required variant and cast to the stated class.
        target.title = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.subtitle = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
        target.more = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
        target.list = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.recycler_view_3, "field 'list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DailyTopViewHolder target = this.target;

        // A repeated unbind throws IllegalStateException instead of clearing the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.subtitle = null;
        target.more = null;
        target.list = null;
    }
}
