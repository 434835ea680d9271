/*
 * Binds a FanViewHolder's avatar ImageView and its MFontTextView name, using the same ids as the
 * artist binding, and nulls both on unbind.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder.artist;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView;

import unnamed.ViewBindingUtils;

public final class FanViewHolder_ViewBinding implements Unbinder {
    private FanViewHolder target;

    @UiThread
    public FanViewHolder_ViewBinding(FanViewHolder target, View source) {
        this.target = target;

        target.avatar = ViewBindingUtils.findRequiredViewAsType(source, R.id.avatar,
                          "field 'avatar'", ImageView.class);
        target.name = ViewBindingUtils.findRequiredViewAsType(source, R.id.name,
                        "field 'name'", MFontTextView.class);
    }

    @Override
    public void unbind() {
        FanViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Once these fields are nulled, the holder no longer refers to the item's views, and any
        // later read of avatar or name sees null.
        target.avatar = null;
        target.name = null;
    }
}
