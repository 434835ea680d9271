/*
 * Assigns the Button with id btn to RequirementViewHolder.button and clears it on unbind. Unlike
 * the other bindings here, this class is not final and its unbind is marked CallSuper, so a
 * subclass that overrides unbind must call this version. That call also enforces the single-unbind
 * rule by throwing once the target is gone.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public class RequirementViewHolder_ViewBinding
        implements Unbinder {
    private RequirementViewHolder target;

    @UiThread
    public RequirementViewHolder_ViewBinding(RequirementViewHolder
                                                     target, View source) {
        this.target = target;

        target.button = ViewBindingUtils.findRequiredViewAsType(source, R.id.btn,
                          "field 'button'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RequirementViewHolder target = this.target;
        if (target == null) { throw new IllegalStateException(
            "Bindings already cleared.");
        }

        this.target = null;

        target.button = null;
    }
}
