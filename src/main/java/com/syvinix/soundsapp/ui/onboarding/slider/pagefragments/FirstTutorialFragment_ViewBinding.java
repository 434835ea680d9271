/*
 * Binds the user-count and policy text views of the first tutorial page from its root view, and
 * nulls both on unbind.
 */
package com.syvinix.soundsapp.ui.onboarding.slider.pagefragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ViewBindingUtils;

public final class FirstTutorialFragment_ViewBinding implements Unbinder {
    private FirstTutorialFragment target;

    @UiThread
    public FirstTutorialFragment_ViewBinding(FirstTutorialFragment target, View source) {
        this.target = target;

        // Both ids are integer literals, and each view is requested as a TextView.
        target.userCount = ViewBindingUtils.findRequiredViewAsType(source, 2131231686, "field 'userCount'", TextView.class);
        target.policy = ViewBindingUtils.findRequiredViewAsType(source, 2131231683, "field 'policy'", TextView.class);
    }

    @Override
    public void unbind() {
        FirstTutorialFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so unbind can succeed only once per binding.
        this.target = null;

        target.userCount = null;
        target.policy = null;
    }
}
