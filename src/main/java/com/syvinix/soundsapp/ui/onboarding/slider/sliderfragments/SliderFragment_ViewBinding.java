/*
 * Binds the continue button and an optional progress view for slider fragments and is meant to be
 * extended. Subclasses call this constructor first and this unbind last.
 */
package com.syvinix.soundsapp.ui.onboarding.slider.sliderfragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public class SliderFragment_ViewBinding implements Unbinder {
    private SliderFragment target;

    @UiThread
    public SliderFragment_ViewBinding(SliderFragment target, View source) {
        this.target = target;

        target.ctaContinue = ViewBindingUtils.findRequiredViewAsType(source, R.id.cta_continue_2, "field 'ctaContinue'", TextView.class);
        // Plain findViewById returns null when the layout has no such id, so progress may be null,
        // unlike the required lookup above.
        target.progress = source.findViewById(R.id.progress_3);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing this reference first means a second call, including one reached through a
        // subclass, throws.
        SliderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctaContinue = null;
        target.progress = null;
    }
}
