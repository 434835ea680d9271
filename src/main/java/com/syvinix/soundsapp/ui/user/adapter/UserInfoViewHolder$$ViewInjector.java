/*
 * Binds UserInfoViewHolder's six view fields by id through ButterKnife's finder and clears them
 * all on reset. Five lookups are checked casts to TextView or FollowInfoView, and a missing
 * required view fails the injection.
 */
package com.syvinix.soundsapp.ui.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvinix.soundsapp.ui.user.view.FollowInfoView;

public class UserInfoViewHolder$$ViewInjector<T extends UserInfoViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.userName = (TextView) finder.castView(finder.findRequiredView(source, 2131821027, "field 'userName'"), 2131821027, "field 'userName'");
        target.userBio = (TextView) finder.castView(finder.findRequiredView(source, 2131821129, "field 'userBio'"), 2131821129, "field 'userBio'");
        target.followerCount = (FollowInfoView) finder.castView(finder.findRequiredView(source, 2131821130, "field 'followerCount'"), 2131821130, "field 'followerCount'");
        target.followingCount = (FollowInfoView) finder.castView(finder.findRequiredView(source, 2131821131, "field 'followingCount'"), 2131821131, "field 'followingCount'");
        target.viewCount = (FollowInfoView) finder.castView(finder.findRequiredView(source, 2131821132, "field 'viewCount'"), 2131821132, "field 'viewCount'");
        // editMode is declared as a plain View, so the found view is assigned without a cast.
        target.editMode = finder.findRequiredView(source, 2131821128, "field 'editMode'");
    }

    /**
     * Nulls every injected field so the holder keeps no references to the views it was bound to.
     */
    @Override public void reset(T target) {
        target.userName = null;
        target.userBio = null;
        target.followerCount = null;
        target.followingCount = null;
        target.viewCount = null;
        target.editMode = null;
    }
}
