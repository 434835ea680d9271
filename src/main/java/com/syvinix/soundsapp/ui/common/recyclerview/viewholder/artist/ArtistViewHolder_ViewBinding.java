/*
 * Binds an ArtistViewHolder's avatar image and name text, both looked up by id under the item
 * root, and releases them on unbind.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder.artist;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView;

import unnamed.ViewBindingUtils;

public final class ArtistViewHolder_ViewBinding implements Unbinder {
    private ArtistViewHolder target;

    @UiThread
    public ArtistViewHolder_ViewBinding(ArtistViewHolder target,
                                        View source) {
        this.target = target;

        target.avatar = ViewBindingUtils.findRequiredViewAsType(source, R.id.avatar,
                          "field 'avatar'", ImageView.class);
        target.name = ViewBindingUtils.findRequiredViewAsType(source, R.id.name,
                        "field 'name'", MFontTextView.class);
    }

    @Override
    public void unbind() {
        ArtistViewHolder target = this.target;
        // The binding clears its own holder reference before the holder's fields, and a null
        // target means unbind already ran, which it reports by throwing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.avatar = null;
        target.name = null;
    }
}
