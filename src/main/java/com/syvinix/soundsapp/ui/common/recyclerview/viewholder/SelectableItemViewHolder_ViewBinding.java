/*
 * Fills a SelectableItemViewHolder's avatar, title, subtitle and selection button from the item's
 * root view, each by id and expected view type, and nulls them on unbind. The title id is taken
 * from a different R class than the other three ids, so it must resolve to the title view that is
 * present in this holder's layout.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.view.UserImageView;

import unnamed.ViewBindingUtils;

public final class SelectableItemViewHolder_ViewBinding
        implements Unbinder {
    private SelectableItemViewHolder target;

    @UiThread
    public SelectableItemViewHolder_ViewBinding(SelectableItemViewHolder target,
                                                View source) {
        this.target = target;

        target.avatar = ViewBindingUtils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", UserImageView.class);
        target.title = ViewBindingUtils.findRequiredViewAsType(source, com.facebook.R.id.title, "field 'title'", TextView.class);
        target.subtitle = ViewBindingUtils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
        target.selectedBtn = ViewBindingUtils.findRequiredViewAsType(source, R.id.btn_selected, "field 'selectedBtn'", ImageButton.class);
    }

    @Override
    public void unbind() {
        SelectableItemViewHolder target = this.target;
        // The first unbind nulls target, so calling unbind twice on the same binding throws here.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }

        this.target = null;

        target.avatar = null;
        target.title = null;
        target.subtitle = null;
        target.selectedBtn = null;
    }
}
