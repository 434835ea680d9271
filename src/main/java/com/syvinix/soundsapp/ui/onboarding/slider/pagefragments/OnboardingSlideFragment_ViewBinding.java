/*
 * Binds a slide fragment's title text view and its content image view, and clears both on unbind
 * so the fragment no longer holds them.
 */
package com.syvinix.soundsapp.ui.onboarding.slider.pagefragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.R;

import unnamed.ViewBindingUtils;

public final class OnboardingSlideFragment_ViewBinding implements Unbinder {
    private OnboardingSlideFragment target;

    @UiThread
    public OnboardingSlideFragment_ViewBinding(OnboardingSlideFragment target, View source) {
        this.target = target;

        target.title =
                ViewBindingUtils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // The requested class is passed so the found view is cast to ImageView, the type of the
        // content field.
        target.content =
                ViewBindingUtils.findRequiredViewAsType(source, R.id.content, "field 'content'", ImageView.class);
    }

    @Override
    public void unbind() {
        OnboardingSlideFragment target = this.target;
        // Released first; a later unbind fails at the check above instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.content = null;
    }
}
