/*
 * Looks up the title TextView and the Switch under a SwitchViewHolder's root view and stores them
 * in titleView and switchView; unbind clears both along with the binding's own target.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class SwitchViewHolder_ViewBinding implements Unbinder {
    private SwitchViewHolder target;

    @UiThread
    public SwitchViewHolder_ViewBinding(SwitchViewHolder target, View source) {
        this.target = target;

        target.titleView = ViewBindingUtils.findRequiredViewAsType(source, com.facebook.R.id.title, "field 'titleView'",
                             TextView.class);
        target.switchView = ViewBindingUtils.findRequiredViewAsType(source, R.id.switch_view, "field 'switchView'",
                              Switch.class);
    }

    @Override
    public void unbind() {
        SwitchViewHolder target = this.target;
        // Target is null only after an earlier unbind, so this guard limits each binding to one
        // unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.titleView = null;
        target.switchView = null;
    }
}
