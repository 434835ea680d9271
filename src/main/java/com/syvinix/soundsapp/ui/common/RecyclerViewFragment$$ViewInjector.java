package com.syvinix.soundsapp.ui.common;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The list views of RecyclerViewFragment in the older injector form its subclasses' injectors
 * extend: the same views RecyclerViewFragment_ViewBinding binds.
 */
public class RecyclerViewFragment$$ViewInjector<T extends RecyclerViewFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        new RecyclerViewFragment_ViewBinding(target, (View) source);
    }

    @Override
    public void reset(T target) {
        target.swipeRefreshLayout = null;
        target.progress = null;
        target.error = null;
        target.empty = null;
    }
}
