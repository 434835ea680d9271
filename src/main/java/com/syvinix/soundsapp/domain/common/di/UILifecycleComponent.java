/*
 * Declares a Dagger component that injects dependencies into objects the framework or adapters
 * create themselves, such as views, view holders, services and broadcast receivers. Dagger
 * generates the implementation. That implementation must be built with an AppComponent instance
 * before any inject call, because every binding not declared here comes from that parent. Callers
 * pass an already-created object to the inject overload for its type, and the generated code
 * assigns its @Inject members.
 */
package com.syvinix.soundsapp.domain.common.di;

import com.syvinix.soundsapp.app.AppComponent;
import com.syvinix.soundsapp.common.di.UILifecycleScope;
import com.syvinix.soundsapp.domain.notification.musicinfo.MusicInfoBroadcastReceiver;
import com.syvinix.soundsapp.domain.radio.RadioPlayerService;
import com.syvinix.soundsapp.ui.common.MessengerPreviewLinkView;
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.AppListViewHolder;
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.ArtistListViewHolder;
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.HorizontalPlaylistCollectionViewHolder;
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.PlaylistViewHolder;
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.VerticalTrackViewHolder;
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.track.TrackViewHolder;
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.user.DeprecatedSoundsUserViewHolder;
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.user.ProfileInfoArtistViewHolder;
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.user.SelectableSoundsUserViewHolder;
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.user.UniversalUserViewHolder;
import com.syvinix.soundsapp.ui.edit.views.FormatView;
import com.syvinix.soundsapp.ui.feed.FeedHeaderView;
import com.syvinix.soundsapp.ui.feed.viewholder.FeedRadiosViewHolder;
import com.syvinix.soundsapp.ui.feed.viewholder.FindFriendsItemViewHolder;
import com.syvinix.soundsapp.ui.home.TabContextActionView;
import com.syvinix.soundsapp.ui.player.full.view.MediaControllerButtonView;
import com.syvinix.soundsapp.ui.player.full.view.QuickActionView;
import com.syvinix.soundsapp.ui.player.service.PlayerService;
import com.syvinix.soundsapp.app.receiver.SoundsGcmReceiver;
import com.syvinix.soundsapp.ui.search.adapter.UserListViewHolder;
import com.syvinix.soundsapp.ui.user.view.UserInfoView;

import dagger.Component;

import unnamed.ListItemViewHolder;

/**
 * Bindings marked with this scope are created once per component instance. Objects injected
 * through the same component share them, while a new component gives new instances.
 */
@UILifecycleScope
@Component(
        dependencies = AppComponent.class
)
public interface UILifecycleComponent {

    void inject(final MusicInfoBroadcastReceiver object);
    void inject(final RadioPlayerService object);
    void inject(final com.syvinix.soundsapp.ui.share.service.ShareService object);
    void inject(final MessengerPreviewLinkView object);
    void inject(final AppListViewHolder object);
    void inject(final ArtistListViewHolder object);
    void inject(final HorizontalPlaylistCollectionViewHolder object);
    void inject(final PlaylistViewHolder object);
    void inject(final VerticalTrackViewHolder object);
    void inject(final TrackViewHolder object);
    void inject(final DeprecatedSoundsUserViewHolder object);
    void inject(final ProfileInfoArtistViewHolder object);
    void inject(final SelectableSoundsUserViewHolder object);
    void inject(final UniversalUserViewHolder object);
    /**
     * Two different classes share the simple name InviteUserViewHolder, so both overloads use
     * fully qualified names to keep the parameter types distinct.
     */
    void inject(final com.syvinix.soundsapp.ui.invite.adapter.InviteUserViewHolder object);
    void inject(final com.syvinix.soundsapp.ui.common.recyclerview.viewholder.InviteUserViewHolder object);
    void inject(final com.syvinix.soundsapp.ui.common.recyclerview.viewholder.SelectableUserListViewHolder object);
    void inject(final com.syvinix.soundsapp.ui.common.recyclerview.viewholder.SlideShowListViewHolder object);
    void inject(final FormatView object);
    void inject(final FeedHeaderView object);
    void inject(final FeedRadiosViewHolder object);
    void inject(final FindFriendsItemViewHolder object);
    void inject(final TabContextActionView object);
    void inject(final MediaControllerButtonView object);
    void inject(final QuickActionView object);
    void inject(final PlayerService object);
    void inject(final SoundsGcmReceiver object);
    void inject(final UserListViewHolder object);
    void inject(final UserInfoView object);
    void inject(final ListItemViewHolder object);
    void inject(final com.syvinix.soundsapp.ui.user.adapter.UserInfoViewHolder object);
}
