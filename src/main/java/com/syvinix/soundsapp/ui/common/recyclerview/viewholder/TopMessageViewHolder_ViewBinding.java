/*
 * Gives a TopMessageViewHolder its welcomeMessage view, found by id under the root view and typed
 * as MFontTextView, and clears that reference on unbind.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView;

import unnamed.ViewBindingUtils;

public final class TopMessageViewHolder_ViewBinding implements Unbinder {
    private TopMessageViewHolder target;

    @UiThread
    public TopMessageViewHolder_ViewBinding(TopMessageViewHolder target,
                                            View source) {
        this.target = target;

        target.welcomeMessage = ViewBindingUtils.findRequiredViewAsType(source, R.id.welcome_message,
                                  "field 'welcomeMessage'", MFontTextView.class);
    }

    @Override
    public void unbind() {
        // Copying the target into a local first lets the binding drop its own reference before the
        // holder's field is cleared.
        TopMessageViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.welcomeMessage = null;
    }
}
