/*
 * Wires a ProfileFriendsViewHolder to three views under its root: a RecyclerView, a header
 * TextView and a see-all view. seeAll goes through the untyped lookup, so it is held as a plain
 * View, while the other two are looked up with their expected classes. unbind drops all three
 * references and the target, and it throws if it is called after the target has already been
 * cleared.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class ProfileFriendsViewHolder_ViewBinding implements Unbinder {
    private ProfileFriendsViewHolder target;

    @UiThread
    public ProfileFriendsViewHolder_ViewBinding(ProfileFriendsViewHolder
                                                        target, View source) {
        this.target = target;

        target.recyclerView = ViewBindingUtils.findRequiredViewAsType(source, R.id.recycler_view,
                                "field 'recyclerView'", RecyclerView.class);
        target.header = ViewBindingUtils.findRequiredViewAsType(source, R.id.header,
                          "field 'header'", TextView.class);
        target.seeAll = ViewBindingUtils.findRequiredView(source, R.id.see_all, "field 'seeAll'");
    }

    @Override
    public void unbind() {
        ProfileFriendsViewHolder target = this.target;
        if (target == null) { throw new IllegalStateException(
            "Bindings already cleared.");
        }

        this.target = null;

        target.recyclerView = null;
        target.header = null;
        target.seeAll = null;
    }
}
