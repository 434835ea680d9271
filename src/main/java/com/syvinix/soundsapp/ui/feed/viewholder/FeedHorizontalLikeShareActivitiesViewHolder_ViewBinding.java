/*
 * Adds a single required RecyclerView, bound from recycler_view_2, on top of the activities base
 * binding for horizontal like and share feed items. Binding and unbinding keep the base's order:
 * the base runs first when binding and last when unbinding.
 */
package com.syvinix.soundsapp.ui.feed.viewholder;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class FeedHorizontalLikeShareActivitiesViewHolder_ViewBinding extends
        AFeedActivitiesViewHolder_ViewBinding {

    private FeedHorizontalLikeShareActivitiesViewHolder target;

    @UiThread
    public FeedHorizontalLikeShareActivitiesViewHolder_ViewBinding(
            FeedHorizontalLikeShareActivitiesViewHolder target, View source) {
        super(target, source);
        this.target = target;

        // The radios holder binding also binds this id as its recyclerView, so both layouts use it
        // for their nested list.
        target.recyclerView = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.recycler_view_2, "field 'recyclerView'",
                        RecyclerView.class);
    }

    @Override
    public void unbind() {
        FeedHorizontalLikeShareActivitiesViewHolder target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;

        // Delegating here removes the base's subtitle and avatar click listeners.
        super.unbind();
    }
}
