/*
 * Binds a FeedRadiosViewHolder's section header layout, header text, see-all label, nested
 * RecyclerView and outer container. It stands alone, with no parent binding and no listeners. The
 * header layout and the container use the optional lookup and stay plain Views; the other three
 * are required and typed.
 */
package com.syvinix.soundsapp.ui.feed.viewholder;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class FeedRadiosViewHolder_ViewBinding implements Unbinder {

    private FeedRadiosViewHolder target;

    @UiThread
    public FeedRadiosViewHolder_ViewBinding(FeedRadiosViewHolder target, View source) {
        this.target = target;

        // Optional lookup, so the holder receives an uncast View for the header layout.
        target.headerLayout = ViewBindingUtils
                .findOptionalView(source, R.id.header_section_layout, "field 'headerLayout'");
        target.headerSection = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.header, "field 'headerSection'",
                        TextView.class);
        target.seeAll = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.see_all, "field 'seeAll'",
                        TextView.class);
        target.recyclerView = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.recycler_view_2, "field 'recyclerView'",
                        RecyclerView.class);
        // The container id fills the holder's layout field, again through the optional lookup.
        target.layout = ViewBindingUtils
                .findOptionalView(source, R.id.container, "field 'layout$1'");
    }

    @Override
    public void unbind() {
        FeedRadiosViewHolder target = this.target;

        // Once target is null, a further unbind throws instead of repeating the clears.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.headerLayout = null;
        target.headerSection = null;
        target.seeAll = null;
        target.recyclerView = null;
        target.layout = null;
    }
}
