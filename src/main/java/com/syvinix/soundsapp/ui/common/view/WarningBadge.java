/*
 * A warning badge view: each of its four constructors first runs the matching superclass
 * constructor, then inflates the warning badge layout and binds this view's annotated members
 * against the inflated tree.
 */
package com.syvinix.soundsapp.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.ButterKnife;

import com.syvinix.soundsapp.R;

public class WarningBadge extends View {

    public WarningBadge(Context context) {
        super(context);
        bindInflatedLayout(context);
    }

    public WarningBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindInflatedLayout(context);
    }

    public WarningBadge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindInflatedLayout(context);
    }

    public WarningBadge(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        bindInflatedLayout(context);
    }

    /**
     * The layout is inflated with a null parent, so ButterKnife searches only the returned
     * standalone tree when it resolves this view's bindings.
     */
    private void bindInflatedLayout(Context context) {
        ButterKnife.bind(this, inflate(context, R.layout.layout_warning_badge, null));
    }
}
