/*
 * Supplies the app rows of the share list as one section of a composite RecyclerView adapter. Rows
 * are inflated from list_item_application and bound from the apps list. When a row is clicked,
 * updateSelection hands the choice to the AppSelectionListener and then refreshes the badge on
 * every row on screen. Rows bound later read the choice from the listener themselves.
 */
package com.syvinix.soundsapp.ui.share.select.app;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvinix.soundsapp.R;

import java.util.List;

import unnamed.AppInfo;
import unnamed.AppSelectionListener;
import unnamed.CompositeAdapter;
import unnamed.Logger;
import unnamed.SocialApp;
import unnamed.SubAdapter;
import unnamed.SubViewHolder;

/**
 * Allows selecting the target application to share the message to. The
 * selection is forwarded to an {@link AppSelectionListener}, such as
 * {@link com.syvinix.soundsapp.ui.share.select.app.AppsSubFragment}.
 */
public class AppsSubAdapter implements SubAdapter {

    static final String TAG = Logger.tagOf(AppsSubAdapter.class);

    private final List<AppInfo> apps;
    private final RecyclerView recyclerView;
    private final PackageManager packageManager;
    final Drawable selectedBadge;
    final AppSelectionListener appSelector;
    private LayoutInflater inflater;

    public AppsSubAdapter(RecyclerView recyclerView,
                          AppSelectionListener appSelector,
                          List<AppInfo> apps) {
        this.recyclerView = recyclerView;
        this.appSelector = appSelector;
        this.apps = apps;
        // The package manager and badge are taken from the RecyclerView's context once, so every
        // row shares the same badge drawable.
        this.packageManager = recyclerView.getContext().getPackageManager();
        this.selectedBadge = recyclerView.getContext().getResources()
                .getDrawable(R.drawable.ic_menu_done);
    }

    @Override
    public void onAttachedTo(CompositeAdapter adapter) {
    }

    @Override
    public SubViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return createViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(SubViewHolder viewHolder, int i) {
        bindViewHolder((AppsSubAdapter$AppViewHolder) viewHolder, i);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public AppsSubAdapter$AppViewHolder createViewHolder(ViewGroup viewGroup) {
        // The inflater is created on the first row and then kept.
        if (inflater == null) {
            inflater = LayoutInflater.from(recyclerView.getContext());
        }
        View view = inflater.inflate(R.layout.list_item_application, viewGroup,
                false);
        return new AppsSubAdapter$AppViewHolder(this, view);
    }

    /**
     * i must index this adapter's own apps list, from 0 to getItemCount() - 1, because it goes
     * straight to apps.get.
     */
    public void bindViewHolder(AppsSubAdapter$AppViewHolder holder, int i) {
        AppInfo info = apps.get(i);
        holder.bind(info, i);
    }

    /**
     * If the listener refuses the choice by returning false, the rows are updated with null; for
     * example, a refused Instagram pick leaves every visible row without a badge.
     */
    public void updateSelection(@Nullable SocialApp selected) {
        // Broadcast selection change
        SocialApp effectiveApp = appSelector.selectApp(selected)
                ? selected : null;

        // Update the visual selection of the visible children
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // Only children currently laid out are visited; holders off screen pick up the selection
        // when bind runs again.
        int childCount = lm.getChildCount();
        Logger.debug(TAG, "New app selected: " + effectiveApp +
                " ("+selected+")" + " for " + childCount + " childs");

        for (int i = 0; i < childCount; i++) {
            View childView = recyclerView.getChildAt(i);
            if (childView == null) continue;

            RecyclerView.ViewHolder childVH = recyclerView.getChildViewHolder(childView);
            // Rows from other sections of the same RecyclerView fail this type check and are
            // skipped.
            if (childVH instanceof AppsSubAdapter$AppViewHolder) {
                ((AppsSubAdapter$AppViewHolder) childVH).updateSelected(effectiveApp);
            }
        }
    }

    /**
     * An icon already held in the AppInfo is used first; otherwise it is fetched through the
     * package manager on each bind.
     */
    protected Drawable loadIcon(AppInfo app) {
        return app.icon == null
                ? app.app.getIcon(packageManager)
                : app.icon;
    }

    protected String loadLabel(AppInfo app) {
        return app.app.getDisplayName();
    }
}
