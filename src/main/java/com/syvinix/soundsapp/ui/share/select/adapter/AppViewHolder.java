/*
 * Shows one share app as a clickable icon. bind remembers the app and draws its icon. The click
 * handler set up in the constructor forwards the remembered app to the SelectListener, and does
 * nothing when either the listener or the app is null.
 */
package com.syvinix.soundsapp.ui.share.select.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.syvinix.soundsapp.R;

import unnamed.BaseViewHolder;
import unnamed.ShareApp;
import unnamed.SelectListener;

/**
 * View holder for an application item.
 */
public class AppViewHolder extends BaseViewHolder<ShareApp> {
    private Context context;
    @Nullable
    private ShareApp item;

    @InjectView(R.id.app)
    ImageView appIcon;

    public AppViewHolder(View root, Context context, SelectListener listener) {
        super(root);
        this.context = context;

        // The listener is captured by the lambda rather than stored in a field, so it stays fixed
        // for this holder's lifetime.
        appIcon.setOnClickListener(view -> onIconClicked(listener, view));
    }

    @LayoutRes
    public static int getLayoutId() {
        return 2130968719;
    }

    /**
     * Handles icon click event.
     */
    private void onIconClicked(SelectListener listener, View view) {
        if (listener != null && item != null) {
            listener.select(item);
        }
    }

    @Override
    public void bind(ShareApp invite) {
        this.item = invite;
        appIcon.setImageDrawable(invite.getIcon(context));
    }

}
