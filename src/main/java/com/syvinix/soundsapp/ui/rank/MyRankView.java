/*
 * Shows the current user's rank card and swaps its content between a ranked layout and a login
 * prompt, depending on whether the user is connected. setFacebookState clears the children and
 * inflates one of the two layouts, injecting the rank views only for the connected one. bind makes
 * sure the connected layout exists before the base class fills it.
 */
package com.syvinix.soundsapp.ui.rank;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import butterknife.ButterKnife;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.data.sounds.keep.SoundsRank;

import unnamed.ImageLoader;
import unnamed.Logger;
import unnamed.ToolbarHost;

/**
 * A view that represent a user from leaderboard (current user)
 */
public class MyRankView extends RankView {

    private static final String TAG = Logger.tag(MyRankView.class);

    public MyRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyRankView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        // In the layout editor the login layout is inflated, so the preview has content to show.
        if (isInEditMode()) {
            // Show the login layout in the layout editor preview
            inflateLayout(R.layout.view_my_rank_login);
        } else {
            Logger.debug(TAG, "Init");
        }
    }

    /**
     * Skips the base class injection after inflation, because the child views exist only once
     * setFacebookState has inflated the connected layout.
     */
    @Override
    protected void injectViews() {
        // do nothing
    }

    @Override
    public void bind(SoundsRank rank, ImageLoader imageLoader, Drawable placeholder, Drawable backgroundPlaceholder) {
        // nameView stays null until the connected layout has been injected, so binding first
        // switches to that layout.
        if (nameView == null) {
            setFacebookState(true);
        }
        super.bind(rank, imageLoader, placeholder, backgroundPlaceholder);
    }

    public void setFacebookState(boolean state) {
        Logger.debug(TAG, "Display state " + state);

        // Removing the old children first keeps repeated state changes from stacking layouts
        // inside this view.
        if (getChildCount() != 0) {
            removeAllViews();
        }
        View view = inflateLayout(state ?
                R.layout.view_my_rank :
                R.layout.view_my_rank_login);

        if (state) {
            ButterKnife.inject(this);
        } else {
            // The login button starts the login flow through the view's context, which must
            // implement ToolbarHost or the cast in showLogin fails.
            view.findViewById(R.id.login_btn).setOnClickListener(this::showLogin);
        }
    }

    private void showLogin(View view) {
        ToolbarHost toolbarHost = (ToolbarHost)getContext();
        toolbarHost.getLoginHelper().login(true, toolbarHost);

    }
}
