/*
 * Binds the title, subtitle and image view of a tutorial page fragment from the fragment's root
 * view, and sets the three fields back to null on unbind.
 */
package com.syvinix.soundsapp.ui.onboarding.slider.pagefragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.R;

import unnamed.ViewBindingUtils;

public final class CommonTutorialFragment_ViewBinding implements Unbinder {
    private CommonTutorialFragment target;

    @UiThread
    public CommonTutorialFragment_ViewBinding(CommonTutorialFragment target, View source) {
        this.target = target;

        target.title = ViewBindingUtils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // On this line and the next, the id is written as an integer literal rather than taken
        // from an R field; the lookup itself works the same way.
        target.subTitle = ViewBindingUtils.findRequiredViewAsType(source, 2131231726, "field 'subTitle'", TextView.class);
        target.phone = ViewBindingUtils.findRequiredViewAsType(source, 2131231455, "field 'phone'", ImageView.class);
    }

    @Override
    public void unbind() {
        CommonTutorialFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a repeated unbind throws rather than
        // nulling the fields twice.
        this.target = null;

        target.title = null;
        target.subTitle = null;
        target.phone = null;
    }
}
