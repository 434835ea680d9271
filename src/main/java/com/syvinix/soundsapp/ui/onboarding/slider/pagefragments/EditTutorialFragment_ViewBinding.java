/*
 * Binds the title and subtitle text views of the edit tutorial page and clears them on unbind; the
 * two lookups do not depend on each other, so their order does not matter.
 */
package com.syvinix.soundsapp.ui.onboarding.slider.pagefragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.R;

import unnamed.ViewBindingUtils;

public final class EditTutorialFragment_ViewBinding implements Unbinder {
    private EditTutorialFragment target;

    @UiThread
    public EditTutorialFragment_ViewBinding(EditTutorialFragment target, View source) {
        this.target = target;

        target.title = ViewBindingUtils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.subtitle = ViewBindingUtils.findRequiredViewAsType(source, R.id.sub_title, "field 'subtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        EditTutorialFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first turns any second unbind into an IllegalStateException.
        this.target = null;

        target.title = null;
        target.subtitle = null;
    }
}
