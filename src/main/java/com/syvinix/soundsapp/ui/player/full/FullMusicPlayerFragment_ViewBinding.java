/*
 * Binds the full player screen's eight views from the fragment's root view and nulls all eight on
 * unbind: the toolbar, the pager, the track list, the loading and up-next areas, the arrow, the
 * confetti container and the shake counter. None of them gets a click listener, so unbinding only
 * has to clear fields. The confetti container is bound as a ViewGroup, so it can hold child views.
 * The loading and up-next areas are kept as plain Views.
 */
package com.syvinix.soundsapp.ui.player.full;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class FullMusicPlayerFragment_ViewBinding implements Unbinder {
    private FullMusicPlayerFragment target;

    @UiThread
    public FullMusicPlayerFragment_ViewBinding(FullMusicPlayerFragment target, View source) {
        this.target = target;

        target.toolbar = ViewBindingUtils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.viewPager = ViewBindingUtils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.recyclerView = ViewBindingUtils.findRequiredViewAsType(source, R.id.recycler_view_sounds_list, "field 'recyclerView'", RecyclerView.class);
        // No class is passed here, so the field receives the view as a plain View with no cast.
        target.loadingView = ViewBindingUtils.findRequiredView(source, R.id.loading_layout, "field 'loadingView'");
        target.scrollDownArrow = ViewBindingUtils.findRequiredViewAsType(source, R.id.scroll_down_arrow, "field 'scrollDownArrow'", ImageView.class);
        target.upNextLayout = ViewBindingUtils.findRequiredView(source, R.id.up_next_layout, "field 'upNextLayout'");
        target.confettiContainer = ViewBindingUtils.findRequiredViewAsType(source, R.id.confetti_container, "field 'confettiContainer'", ViewGroup.class);
        target.shakeCounterView = ViewBindingUtils.findRequiredViewAsType(source, R.id.shake_count_view, "field 'shakeCounterView'", TextView.class);
    }

    @Override
    public void unbind() {
        FullMusicPlayerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Released before the fields, so a repeated unbind stops at the check above instead of
        // clearing the fields twice.
        this.target = null;

        target.toolbar = null;
        target.viewPager = null;
        target.recyclerView = null;
        target.loadingView = null;
        target.scrollDownArrow = null;
        target.upNextLayout = null;
        target.confettiContainer = null;
        target.shakeCounterView = null;
    }
}
