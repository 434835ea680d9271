/*
 * Shows one user in a list row. The constructor binds the avatar and name views, then fills the
 * image loader through a Dagger component built from the app component. bind copies the user's
 * name and profile picture into those views, so construction must finish before bind runs.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.data.user.UniversalUser;
import com.syvinix.soundsapp.ui.common.view.AvatarImageView;

import javax.inject.Inject;

import unnamed.ImageLoader;
import unnamed.ImageUtils;
import unnamed.ComponentBuilder;
import unnamed.Logger;
import unnamed.BaseViewHolder;

public class UserViewHolder extends BaseViewHolder<UniversalUser> {

    private static final String TAG = Logger.tag(UserViewHolder.class);

    @Inject public ImageLoader imageLoader;

    @InjectView(R.id.avatar) AvatarImageView avatar;
    @InjectView(R.id.name) TextView name;

    /**
     * Callers inflate this layout and hand its root to the constructor; the layout must contain
     * the avatar and name ids that the view binding looks up.
     */
    @LayoutRes
    public static int getLayoutId() {
        return R.layout.view_follow_list_item;
    }

    public UserViewHolder(View rootView) {
        super(rootView);

        ButterKnife.inject(this, rootView);

        // Handle Dagger injection
        ComponentBuilder.builder()
                .appComponent(SoundsApp.getInstance().getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    public void bind(UniversalUser user) {
        name.setText(user.getName());
        ImageUtils.loadAvatar(imageLoader, user.getProfilePicture(), avatar);
    }

}
