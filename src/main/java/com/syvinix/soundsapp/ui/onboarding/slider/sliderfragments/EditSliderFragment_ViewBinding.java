/*
 * Extends the base slider binding with one more text view. The base constructor binds its own
 * fields first, then the policy view is bound; unbind reverses this by clearing policy before
 * handing off to the base unbind.
 */
package com.syvinix.soundsapp.ui.onboarding.slider.sliderfragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class EditSliderFragment_ViewBinding extends SliderFragment_ViewBinding {
    /**
     * Shadows the base class's private reference; each class clears its own copy, so both unbind
     * methods must run for a full release.
     */
    private EditSliderFragment target;

    @UiThread
    public EditSliderFragment_ViewBinding(EditSliderFragment target, View source) {
        super(target, source);
        this.target = target;

        target.policy = ViewBindingUtils.findRequiredViewAsType(source, R.id.description_2, "field 'policy'", TextView.class);
    }

    @Override
    public void unbind() {
        EditSliderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.policy = null;

        // Must run last and must not be left out: the base method is marked CallSuper and clears
        // the continue button and progress fields.
        super.unbind();
    }
}
