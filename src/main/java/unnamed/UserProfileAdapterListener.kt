/*
 * Routes clicks from the rows of a user profile list to navigation, dialogs, statistics and like
 * requests. The adapter asks getCallbackForView for a view type and gets back an array of prebuilt
 * actions. Those actions read the attached profile fragment to decide whether and where to go.
 * resolveSource turns that fragment's own-profile flag into the screen reported with every
 * navigation. The fragment must be set after construction, because most actions do nothing while
 * it is null.
 */
package unnamed

import android.support.v4.app.Fragment
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.music.model.TrackSet
import com.syvinix.soundsapp.data.radio.SoundsRadio
import com.syvinix.soundsapp.data.sounds.keep.SoundsHomeSection
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylistCollectionSection
import com.syvinix.soundsapp.data.sounds.keep.SoundsProfileInfoArtist
import com.syvinix.soundsapp.data.sounds.keep.SoundsStatus
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener
import com.syvinix.soundsapp.ui.common.recyclerview.listener.MoodListener
import com.syvinix.soundsapp.ui.invite.InviteSMSActivity
import com.syvinix.soundsapp.ui.moods.adapter.UserMoodsActivity
import com.syvinix.soundsapp.ui.player.full.FullMusicPlayerFragment
import com.syvinix.soundsapp.ui.playlist.collection.PlaylistCollectionActivity
import com.syvinix.soundsapp.ui.playlist.dialog.NewPlaylistDialogFragment
import com.syvinix.soundsapp.ui.playlist.mainview.PlaylistActivity
import com.syvinix.soundsapp.ui.radio.RadioActivity
import com.syvinix.soundsapp.ui.search.SearchActivity
import com.syvinix.soundsapp.ui.tracks.TracksActivity
import com.syvinix.soundsapp.ui.user.adapter.viewholder.MediasViewHolder
import com.syvinix.soundsapp.ui.user.adapter.viewholder.UserMoodsViewHolder
import com.syvinix.soundsapp.ui.user.edit.EditProfileFragment
import com.syvinix.soundsapp.ui.user.list.SoundsUserListActivity
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity
import com.syvinix.soundsapp.ui.user.profile.UserProfileFragment
import javax.inject.Inject
import kotlin.jvm.JvmField
import rx.functions.Action
import rx.functions.Action0
import rx.functions.Action1
import rx.functions.Action2
import unnamed.ViewHolderFactory.TYPE_ARTIST_LIST
import unnamed.ViewHolderFactory.TYPE_HEADER
import unnamed.ViewHolderFactory.TYPE_PLAYLIST
import unnamed.ViewHolderFactory.TYPE_PLAYLIST_COLLECTION
import rx.schedulers.Schedulers

class UserProfileAdapterListener @Inject constructor(
        private val statisticsClient: EventTracker,
        private val galleryManager: PictureChooser,
        private val navigator: Navigator,
        private val soundsClient: SoundsRepository
) : IAdapterListener, MoodListener {
    companion object {
        @JvmField
        val TAG: String = Log.tag(UserProfileAdapterListener::class.java)
    }

    /**
     * Assigned from outside after injection. Because it is a mutable property, the null checks
     * below do not smart-cast it, which is why later reads use !! or ?.
     */
    var fragment: UserProfileFragment? = null

    /**
     * Records the statistics event before opening search for the artist's name. It does not check
     * the fragment, so with no fragment the source falls back to PROFILE.
     */
    private val artistAction: Action1<SoundsProfileInfoArtist> = Action1 { artistInfo ->
        statisticsClient.trackRegisterEvent(RegisterActionEventFactory.artistSearchOpened())
        navigator.openSearch(artistInfo.name, true, resolveSource(), SearchActivity.Via.ARTIST)

    }

    /**
     * The Via comes from the calling view holder, so one action serves both view types that
     * register it.
     */
    private val radioAction: Action2<SoundsRadio, RadioActivity.Via> = Action2 { soundsRadio, radioActivityVia ->
        if (fragment == null) return@Action2
        navigator.openRadio(soundsRadio, resolveSource(), radioActivityVia)
    }

    private val playlistAction: Action1<SoundsPlaylist> = Action1 { soundsPlaylist ->
        if (fragment == null) return@Action1
        // The fragment is the navigation origin here, unlike the other actions, which go through
        // the navigator alone.
        navigator.openPlaylistFromFragment(fragment as Fragment?, soundsPlaylist, resolveSource(), PlaylistActivity.Via.NONE)
    }

    private val newPlaylistAction: Action0 = Action0 {
        if (fragment == null) return@Action0
        // Shown on the fragment's own fragmentManager; the !! holds because the null check just
        // above returned early.
        NewPlaylistDialogFragment.newInstance(null, false, resolveSource(), NewPlaylistDialogFragment.Via.BUTTON).also {
            it.show(fragment!!.fragmentManager, NewPlaylistDialogFragment.TAG)
        }
    }

    /**
     * Dispatches on the runtime type of the header's data. Any type not listed falls through and
     * does nothing.
     */
    private val seeAllAction: Action2<Any?, String?> = Action2 { listData, titleText ->
        if (fragment == null) return@Action2
        when (listData) {
            is TrackSet -> navigator.openTrackSet(listData, titleText, resolveSource(), TracksActivity.Via.SEE_ALL)
            is SoundsPlaylistCollectionSection -> navigator.openPlaylistSection(listData, resolveSource(), PlaylistCollectionActivity.Via.PLAYLISTS)
            is MediasViewHolder.MediasItem -> {
                // takeIf with also returns the fragment only on its own profile, so the edit
                // screen opens. Otherwise also yields null and the elvis opens the read-only
                // gallery. The !! there cannot fail after the check at the top.
                fragment.takeIf { it != null && it.isOwnProfile }?.also {
                    navigator.openEditProfile(it, listData.pictures, resolveSource(), EditProfileFragment.Via.EDIT_GALLERY)
                } ?: navigator.openUserGallery(listData.pictures.toArrayList(), fragment!!.userId, false)
            }
            is MultiTypeAdapter.Friends -> {
                statisticsClient.trackScreenView(Screen.FRIENDS)
                // The endpoint is built from the profiled user's id, and the list title is read
                // from the fragment's string resources.
                UserProfileFragment.getFriendsEndpoint(fragment!!.userId).let { friendsEndpoint ->
                    navigator.openSectionUsers(SoundsHomeSection.UserListSection(friendsEndpoint), fragment!!.getString(R.string.friends), resolveSource(), SoundsUserListActivity.Via.SEE_ALL)
                }
            }
            is UserMoodsViewHolder.Moods -> fragment?.user?.let { navigator.openUserMoods(it, resolveSource(), UserMoodsActivity.Via.SEE_ALL) }
        }
    }

    /**
     * Hands the set and the clicked index to the fragment, which opens the full player itself.
     */
    private val likeTrackAction: Action2<TrackSet, Int> = Action2 { trackSet, position ->
        if (fragment == null) return@Action2
        fragment!!.openFullPlayer(trackSet, position, FullMusicPlayerFragment.Via.LIKE)
    }

    private val trackPositionAction: Action1<Int> = Action1 { positionClick ->
        if (fragment == null) return@Action1
        // positionClick is the index into userMedias. The user must be loaded, or the !! on user
        // throws.
        navigator.openUserGalleryAt(fragment!!.userMedias, fragment!!.user!!.intId, fragment!!.isOwnProfile, positionClick)
    }

    /**
     * Picture options are shown against the fragment, so they attach to it and not to an activity.
     */
    private val galleryAction = Action0 {
        if (fragment == null) return@Action0
        galleryManager.showPictureOptions(fragment!!)
    }

    /**
     * The user arrives as nullable and is cast, not checked, here: a null user throws.
     */
    private val friendAction: Action1<SoundsUser?> = Action1 { soundsUser ->
        navigator.openUser(soundsUser as UniversalUser, resolveSource(), UserProfileActivity.Via.FRIENDS)
    }

    /**
     * Needs no fragment. With none attached, the source resolves to PROFILE.
     */
    private val findFriendsAction = Action0 {
        navigator.inviteFriends(resolveSource(), InviteSMSActivity.Via.FIND_FRIENDS)
    }

    /**
     * Silently skips when either the fragment or its user is missing. The section object itself
     * chooses the destination.
     */
    private val sectionAction: Action1<LibrarySection> = Action1 { librarySection ->
        fragment?.user?.also {
            librarySection.navigate(navigator, it, resolveSource())
        }
    }

    // Helpers

    private fun resolveSource() = if (fragment.takeIf { it != null }?.isOwnProfile == true) Screen.CURRENT_USER_PROFILE
    else Screen.PROFILE

    // MoodListener Implementation
    override fun onMoodClick(status: SoundsStatus) {
        // Plays the status's track directly, with no fragment check.
        navigator.playTrack(status.track, resolveSource(), FullMusicPlayerFragment.Via.MOODS)
    }

    override fun onLikeClick(status: SoundsStatus) {
        // The request runs on the io scheduler, and both handlers are empty, so neither the result
        // nor an error changes anything here.
        soundsClient.getLikeStatus(status.id).subscribeOn(Schedulers.io()).subscribe({ }, { })
    }

    override fun onUnLikeClick(status: SoundsStatus) {
        soundsClient.getUnlikeStatus(status.id).subscribeOn(Schedulers.io()).subscribe({ }, { })
    }

    /**
     * The returned array is positional: each view holder reads its callbacks by index, so their
     * order matters. Some entries are padded with nulls to four slots, and unknown types get four
     * nulls. For example, view type 3005 matches the range branch and yields a one-element array
     * holding trackPositionAction.
     */
    override fun getCallbackForView(viewType: Int): Array<Action?> = when (viewType) {
        TYPE_ARTIST_LIST -> arrayOf<Action?>(artistAction, null, null, null)
        TYPE_HEADER -> arrayOf<Action?>(seeAllAction)
        TYPE_PLAYLIST -> arrayOf<Action?>(likeTrackAction, null, null, null)
        TYPE_PLAYLIST_COLLECTION -> arrayOf<Action?>(radioAction, playlistAction, newPlaylistAction)
        in 3000..3020 -> arrayOf<Action?>(trackPositionAction)
        2225 -> arrayOf<Action?>(galleryAction)
        // Index 0 opens a tapped friend, and index 1 starts the invite flow.
        2222 -> arrayOf<Action?>(friendAction, findFriendsAction)
        2226 -> arrayOf<Action?>(radioAction)
        2224 -> arrayOf<Action?>(sectionAction)
        else -> arrayOfNulls(4)
    }
}
