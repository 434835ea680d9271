/*
 * Hosts a nested, horizontally scrolling list of share apps inside one row of the outer list. Each
 * bind builds an AppListAdapter from the given list and passes on the context and the optional
 * SelectListener. It installs that adapter together with a horizontal layout manager.
 */
package com.syvinix.soundsapp.ui.share.select.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.syvinix.soundsapp.R;

import java.util.List;

import unnamed.AppListAdapter;
import unnamed.BaseViewHolder;
import unnamed.ShareApp;
import unnamed.SelectListener;

/**
 * View holder for a application list container.
 */
public class AppListViewHolder extends BaseViewHolder<List<ShareApp>> {
    private Context context;
    @Nullable
    private SelectListener listener;

    @InjectView(R.id.viewpager)
    RecyclerView recyclerView;

    public AppListViewHolder(View root, Context context, @Nullable SelectListener listener) {
        super(root);
        this.context = context;
        this.listener = listener;
    }

    @LayoutRes
    public static int getLayoutId() {
        return 2130968697;
    }

    @Override
    public void bind(List<ShareApp> item) {
        // A new adapter and layout manager are created on every bind, so rebinding a recycled
        // holder replaces whatever list it showed before.
        AppListAdapter adapter = new AppListAdapter(context, item, listener);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

}
