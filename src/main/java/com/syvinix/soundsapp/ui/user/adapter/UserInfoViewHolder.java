/*
 * Renders a user header. bind fills the name, bio and formatted counts, and shows the edit-mode
 * captions and view count only when the user matches the signed-in profile from the injected
 * ProfileStore. It also wires the row and two count views to optional click listeners. The
 * constructor stores the listeners and runs component injection, so profileProvider is ready
 * before any bind call.
 */
package com.syvinix.soundsapp.ui.user.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.InjectView;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.data.user.SoundsProfile;
import com.syvinix.soundsapp.data.user.SoundsUser;
import com.syvinix.soundsapp.ui.user.view.FollowInfoView;

import unnamed.BaseViewHolder;
import unnamed.ClickListener;
import unnamed.ComponentBuilder;
import unnamed.CountFormatter;
import unnamed.ListenerSource;
import unnamed.ProfileStore;

public class UserInfoViewHolder extends BaseViewHolder<SoundsUser> {

    @InjectView(R.id.txt_user_name)
    TextView userName;
    @InjectView(R.id.txt_user_bio) TextView userBio;

    @InjectView(R.id.follower_count) FollowInfoView followerCount;

    @InjectView(R.id.following_count) FollowInfoView followingCount;

    @InjectView(R.id.profile_view_count) FollowInfoView viewCount;

    @InjectView(R.id.edit_mode_captions) View editMode;

    /**
     * Set by the component injection in the constructor. bind reads it on every call.
     */
    @Inject public ProfileStore profileProvider;

    private Context context;

    private ClickListener profileListener;

    private ClickListener followerListener;

    private ClickListener followingListener;

    public UserInfoViewHolder(final View view, final Context context
            , final ListenerSource profileListener
            , final ListenerSource followerListener, final ListenerSource followingListener) {

        super(view);

        this.context = context;

        // Each argument is cast to ClickListener, which throws ClassCastException for any other
        // ListenerSource. A null passes the cast and turns that click into a no-op.
        this.profileListener = (ClickListener) profileListener;
        this.followerListener = (ClickListener) followerListener;
        this.followingListener = (ClickListener) followingListener;

        // This must finish inside the constructor because bind calls profileProvider.getProfile()
        // with no null check on profileProvider.
        ComponentBuilder.builder().module(SoundsApp.getInstance().getModule()).build().inject(this);
    }

    @Override
    public void bind(final SoundsUser user) {

        // edit mode and the view count are only shown on the signed-in user's own profile
        SoundsProfile profile = profileProvider.getProfile();
        // When no profile is signed in, getProfile returns null and both views are hidden.
        // Otherwise the ids are compared with equals, so the profile's id must be non-null.
        if (profile != null
                && profile.getId().equals(user.getId())) {

            editMode.setVisibility(View.VISIBLE);
            viewCount.setVisibility(View.VISIBLE);
        } else {

            editMode.setVisibility(View.GONE);
            viewCount.setVisibility(View.GONE);
        }

        userName.setText(user.getDisplayName(context));
        userBio.setText(user.getBio());

        followerCount.followCount.setText(CountFormatter.format(user.getFollowerCount()));
        followingCount.followCount.setText(CountFormatter.format(user.getFollowingCount()));
        // A count of zero or less leaves the text as it was. That view is hidden anyway unless the
        // user is the signed-in profile.
        if (user.getProfileViewCount() > 0) {
            viewCount.followCount.setText(CountFormatter.format(user.getProfileViewCount()));
        }

        // The titles are upper-cased with String.toUpperCase(), which uses the device's default
        // locale.
        followerCount.followTitle.setText(
                context.getString(R.string.profile_followers).toUpperCase());
        followingCount.followTitle.setText(
                context.getString(R.string.profile_following).toUpperCase());
        viewCount.followTitle.setText(
                context.getString(R.string.profile_view_count).toUpperCase());

        // A click on the whole row goes to the profile listener. The two count views get their own
        // listeners below, so a click on them triggers their action instead.
        itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {

                        onProfileClick(v);
                    }
                });

        followerCount.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {

                        onFollowerClick(v);
                    }
                });

        followingCount.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {

                        onFollowingClick(v);
                    }
                });
    }

    /**
     * The View argument is not read. Only the stored listener decides what happens.
     */
    private void onFollowingClick(final View view) {

        if (followingListener != null) {
            followingListener.onClick();
        }
    }

    private void onFollowerClick(final View view) {

        if (followerListener != null) {
            followerListener.onClick();
        }
    }

    private void onProfileClick(final View view) {

        if (profileListener != null) {
            profileListener.onClick();
        }
    }

    /**
     * The layout must contain every id that the injector looks up, or injection fails.
     */
    @LayoutRes
    public static int getLayoutId() {
        return R.layout.list_item_user_info;
    }


}
