package com.syvinix.soundsapp.ui.common;

import android.app.Dialog;
import android.support.annotation.LayoutRes;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import unnamed.Navigator;
import unnamed.Screen;
import unnamed.EventTracker;

/**
 * A bottom sheet whose content is the layout given by the subclass, bound with Butterknife when the
 * dialog is set up. Subclasses name the screen they stand for, used for tracking.
 */
public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

    @Inject
    public EventTracker statisticsClient;
    @Inject
    public Navigator navigator;

    private View contentView;
    private Unbinder unbinder;

    @LayoutRes
    public abstract int getFragmentLayoutId();

    public abstract Screen getSourcePlatform();

    public View getContentView() {
        return contentView;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // With no parent given, the layout's root loses its layout_ attributes, and the dialog
        // decides the content's size.
        contentView = View.inflate(getContext(), getFragmentLayoutId(), null);
        dialog.setContentView(contentView);
        // This must run after inflation because the bindings look up views inside contentView. It
        // stays null if setupDialog never runs.
        unbinder = ButterKnife.bind(this, contentView);
    }

    /** Forgets views cached by the subclass; nothing by default. */
    public void clearViewCache() {
    }

    @Override
    public void onDestroyView() {
        // onDestroyView can come without setupDialog having run. Clearing the field makes a second
        // call do nothing instead of unbinding twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
