/*
 * Shows an artist's profile screen: the profile picture, user info, a playable status track, a
 * toolbar menu and a floating action button that either follows the artist or opens a chat.
 * onCreate injects dependencies and reads the arguments. onViewCreated binds views, adds the
 * section child fragments and binds whatever data already exists. onResume then loads the artist
 * and tracks a screen view. When the load succeeds, the views are rebound only if nothing was
 * cached, and every section that implements ArtistLoadedListener is notified. All steps share the
 * artistUser field: a swipe refresh clears it to force a new fetch, and follow changes mutate it
 * in place.
 */
package com.syvinix.soundsapp.ui.artist

import android.os.Bundle
import android.support.constraint.Group
import android.support.design.widget.FloatingActionButton
import android.support.v4.app.Fragment
import android.support.v4.widget.NestedScrollView
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.artist.SoundsArtist
import com.syvinix.soundsapp.data.artist.SoundsArtistUser
import com.syvinix.soundsapp.data.music.model.Source
import com.syvinix.soundsapp.data.music.model.TrackSet
import com.syvinix.soundsapp.data.music.model.TrackSetId
import com.syvinix.soundsapp.data.sounds.keep.SoundsResponse
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.domain.feature.FeatureManager
import com.syvinix.soundsapp.domain.sounds.SoundsMediasClient
import com.syvinix.soundsapp.ui.messenger.ChatActivity
import com.syvinix.soundsapp.ui.player.full.FullMusicPlayerFragment
import com.syvinix.soundsapp.ui.user.list.SoundsUserListActivity
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity
import com.syvinix.soundsapp.ui.user.view.UserInfoView

import javax.inject.Inject

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

import unnamed.EventTracker
import unnamed.Navigator
import unnamed.ProfileStore
import unnamed.Screen
import unnamed.SectionsConfig
import unnamed.SoundsRepository
import unnamed.ToolbarIconProvider
import unnamed.getSource
import unnamed.getTrackingFrom
import unnamed.loadString
import unnamed.loadImage
import unnamed.putArgs
import unnamed.setClickListenerOnReferencedViews
import unnamed.setTracking

/**
 * The arguments must come from one of the companion newInstance factories, because onCreate
 * dereferences them with !!.
 */
class ArtistUserFragment : Fragment() {

    /**
     * Success handler for the follow and unfollow requests in updateFollowState. The response is
     * discarded because the local followed flag has already been changed before the request is
     * sent.
     */
    object ResponseIgnoringAction : Action1<SoundsResponse> {
        override fun call(response: SoundsResponse) {}
    }

    /**
     * Error handler paired with ResponseIgnoringAction. In RxJava 1, subscribing without an error
     * handler would raise OnErrorNotImplementedException when a follow request fails.
     */
    object ErrorIgnoringAction : Action1<Throwable> {
        override fun call(error: Throwable) {}
    }

    /**
     * Passed as the middle listener to UserInfoView.setListeners, so that slot does nothing on
     * this screen.
     */
    object NoOpAction : Function0<Unit> {
        override fun invoke() {}
    }

    @BindView(R.id.user_info_view)
    lateinit var userInfos: UserInfoView

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.avatar)
    lateinit var avatar: ImageView

    @BindView(R.id.swipe_refresh)
    lateinit var swipeRefresh: SwipeRefreshLayout

    @BindView(R.id.artist_container)
    lateinit var container: LinearLayout

    @BindView(R.id.nested_scroll_view)
    lateinit var nestedScrollView: NestedScrollView

    @BindView(R.id.error_view)
    lateinit var errorView: View

    /**
     * updateFab sets its visibility and icon from the follow state, and onFabClick chooses the
     * action.
     */
    @BindView(R.id.fab_action)
    lateinit var fabAction: FloatingActionButton

    // -- Status

    @BindView(R.id.status_layout)
    lateinit var statusLayout: Group

    /**
     * This view and statusCover are filled only when lastStatus carries a valid track; otherwise
     * bindStatus hides the whole group.
     */
    @BindView(R.id.status_text)
    lateinit var statusText: TextView

    @BindView(R.id.status_cover)
    lateinit var statusCover: ImageView

    /**
     * This field and the other injected fields are set in onCreate; touching any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit internal var picasso: Picasso

    @Inject
    lateinit internal var navigator: Navigator

    @Inject
    lateinit internal var soundsClient: SoundsRepository

    @Inject
    lateinit internal var mediasClient: SoundsMediasClient

    @Inject
    lateinit internal var authenticationPrefs: ProfileStore

    @Inject
    lateinit internal var statisticsClient: EventTracker

    @Inject
    lateinit internal var featureManager: FeatureManager

    /**
     * Input for getArtistUser when no artistUser was passed in.
     */
    private var artist: SoundsArtist? = null
    /**
     * The loaded profile. Null means createArtistObservable must fetch it, and a swipe refresh
     * sets it back to null.
     */
    private var artistUser: SoundsArtistUser? = null

    /**
     * Stays 0 when the argument is absent. It is used for the by-id fetch and for screen tracking.
     */
    private var userId: Int = 0

    /**
     * Kept so that a new load cancels the previous one and onDestroyView can drop it.
     */
    private var artistSubscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity as HasComponent<ActivityComponent>)
                .component()
                .inject(this)

        // Each value is read from the extra its factory stores it under; a failed cast leaves it null
        artistUser = try {
            arguments!!.getParcelable<SoundsArtistUser>(ARG_USER)
        } catch (e: Exception) {
            null
        }
        artist = try {
            arguments!!.getParcelable<SoundsArtist>(ARG_ARTIST)
        } catch (e: Exception) {
            null
        }
        // Bundle.getInt returns 0 when the key is missing, as it is for the SoundsArtist factory.
        userId = arguments!!.getInt(ARG_USER_ID)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_user, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before the three calls below, since all of them touch the lateinit views.
        ButterKnife.bind(this,view)

        setupChildFragments()
        setupSwipeRefresh()
        // With only an artist or an id, artistUser is still null here: the profile stays unbound,
        // the status group is hidden and the FAB can show only the send icon.
        updateViews()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. When artistUser is cached, the observable just re-emits it and no
        // request is made.
        loadArtist()
        // Loading is asynchronous, so on a first resume without a passed-in artistUser the
        // artistId sent here is null.
        statisticsClient.trackScreenView(
                Screen.PROFILE,
                getTrackingFrom().screenName,
                getSource(),
                RegisterActionEventFactory.userOrArtistJson(userId,
                        artistId = artistUser?.artistId,
                        isArtist = true)
        )
    }

    private fun loadArtist() {
        // Both callbacks below clear the spinner again.
        swipeRefresh.isRefreshing = true

        // Cancels any load still in flight so that only the latest result is applied.
        artistSubscription?.unsubscribe()
        artistSubscription = createArtistObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { user ->
                            if (artistUser == null) {
                                // The field is assigned only when it was empty. A cached value
                                // comes back as the same object, so the views are not rebound for
                                // it.
                                artistUser = user
                                updateViews()
                            }

                            // Runs after every successful load, including cached ones, so the
                            // sections can receive the same user more than once.
                            dispatchArtistLoaded()
                            swipeRefresh.isRefreshing = false
                        },
                        { error ->
                            swipeRefresh.isRefreshing = false
                            context?.let {
                                // context is null once the fragment is detached, and in that case
                                // no toast is shown.
                                Toast.makeText(it, "Error during loading", Toast.LENGTH_LONG).show()
                            }
                        })
    }

    private fun createArtistObservable(): Observable<SoundsArtistUser> {
        // Source precedence is: the cached artistUser, then a lookup from artist, then a fetch by
        // userId (which may be 0).
        return if (artistUser != null) {
            Observable.just(artistUser)
        } else if (artist != null) {
            soundsClient.getArtistUser(artist!!)
        } else {
            soundsClient.getArtistProfile(userId)
        }
    }

    private fun setupChildFragments() {
        // Tabs whose tag already exists in the child manager are skipped, so a recreated view adds
        // no duplicate section fragments. map is used only for its side effect of adding
        // fragments.
        childFragmentManager?.beginTransaction()?.let { transaction ->
            container.removeAllViews()

            SectionsConfig
                    .getArtistProfileTabs()
                    .filter { childFragmentManager?.findFragmentByTag(it.name) == null }
                    .map { transaction.add(container.id, it.createFragment(), it.name) }

            transaction.commit()
        }
    }

    /**
     * Each tab is looked up by its tag. Tabs that are missing or do not implement
     * ArtistLoadedListener become null through as? and are skipped.
     */
    private fun dispatchArtistLoaded() {
        childFragmentManager?.let { fragmentManager ->
            artistUser?.let { artistUser ->
                SectionsConfig
                        .getArtistProfileTabs()
                        .map { fragmentManager.findFragmentByTag(it.name) as? ArtistLoadedListener }
                        .forEach { it?.onArtistUserLoaded(artistUser) }
            }
        }
    }

    /**
     * Can be called repeatedly, for example after a load; each binder reads the current
     * artistUser.
     */
    private fun updateViews() {
        setupToolbar()
        bindProfile()
        bindStatus()
        updateFab()
    }

    private fun bindProfile() {
        // Nothing is bound while artistUser is null.
        artistUser?.let {
            picasso.loadString(it.profilePicture, avatar)
            userInfos.bind(it)
            userInfos.setListeners(
                    {
                        // The first listener opens the follower list for this user's id.
                        navigator.openFollowers(it.intId, Screen.PROFILE, SoundsUserListActivity.Via.FOLLOWERS)
                    },
                    NoOpAction,
                    {
                        // The tap is tracked before the URL check, so it is recorded even when the
                        // artist has no fan club link.
                        statisticsClient.trackRegisterEvent(RegisterActionEventFactory.fanClubButtonTapped(it, true))
                        val url = it.permalinks.fanClub
                        if (url != null) {
                            navigator.openUrl(url)
                        }
                    }
            )
        }
    }

    private fun bindStatus() {
        // Example: a refresh that returns a user without a status, or whose status track is
        // invalid, hides the group again.
        val validStatus = artistUser?.lastStatus?.takeIf { it.track.isValid }
        if (validStatus != null) {
            val track = validStatus.track
            picasso.loadImage(track.bigArtworkUri, statusCover)
            statusText.text = validStatus.caption

            // When clicked, the listener checks the track's validity again and then plays a
            // one-track set built from it.
            statusLayout.setClickListenerOnReferencedViews(View.OnClickListener {
                validStatus.track?.takeIf { it.isValid }?.let {
                    // The set id is derived from the track's source and id, and the list contains
                    // only that track.
                    val moodSet = TrackSet(
                            TrackSetId.Companion.newSingleTrack(Source.fromString(it.source), it.id),
                            arrayListOf(it))

                    navigator.playTrackSetFromStart(moodSet, Screen.PROFILE, FullMusicPlayerFragment.Via.MOOD)
                }
            })

            statusLayout.visibility = View.VISIBLE
        } else {
            statusLayout.visibility = View.GONE
        }
    }

    private fun updateFab() {
        val profile = authenticationPrefs.profile
        val artistUser = this.artistUser
        // Cases: if the user is not loaded or is followed, the send icon is shown only when a
        // profile exists and canSendMessageByFeature allows it, otherwise null. If the user is
        // loaded and not followed, the confirm icon is shown.
        val iconRes = when {
            artistUser == null || artistUser.followed -> {
                profile
                        ?.takeIf { it.canSendMessageByFeature(featureManager, artistUser) }
                        ?.let { R.drawable.ic_action_send }
            }
            else -> R.drawable.ic_action_confirm
        }

        // A null icon hides the FAB entirely.
        if (iconRes != null) {
            fabAction.visibility = View.VISIBLE
            fabAction.setImageDrawable(ToolbarIconProvider.getIcon(context, iconRes, android.R.color.white))
        } else {
            fabAction.visibility = View.GONE
        }
    }

    private fun setupToolbar() {
        // Keeps the FAB drawn above its sibling views.
        fabAction.bringToFront()

        // The menu is cleared first because this method runs again after each follow change, and
        // the inflates below would otherwise stack duplicate items.
        toolbar.menu.clear()

        // The refresh spinner starts at the toolbar height and travels to twice that height; for
        // example, a 56px dimension gives 56 to 112.
        val offset = resources.getDimension(R.dimen.toolbar_height).toInt()
        swipeRefresh.setProgressViewOffset(false, offset, offset * 2)

        toolbar.navigationIcon =
                ToolbarIconProvider.getIcon(context, android.R.color.white)
        toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        toolbar.inflateMenu(R.menu.home_main)
        toolbar.inflateMenu(R.menu.artist_profile)
        if (artistUser?.followed == true) {
            toolbar.inflateMenu(R.menu.user_profile)
        }

        // Unfollow and send-message are handled here. Any other item goes to the activity, or
        // returns false when the fragment is detached.
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_unfollow -> {
                    updateFollowState(false)
                    true
                }
                R.id.action_send_message -> {
                    startChat()
                    true
                }
                else -> activity?.onOptionsItemSelected(item) ?: false
            }
        }
    }

    private fun setupSwipeRefresh() {
        swipeRefresh.apply {
            isEnabled = true
            setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorPrimary)
            setOnRefreshListener {
                // Clearing the cache forces a fetch, and because the field is now null, the
                // fetched user is stored and the views are rebound.
                artistUser = null
                loadArtist()
            }
        }
    }

    @OnClick(R.id.fab_action)
    internal fun onFabClick() {
        // There is no branch for a null artistUser, so a click before loading finishes does
        // nothing, even when the FAB shows the send icon.
        when {
            artistUser != null && !artistUser!!.followed -> {
                updateFollowState(true)
            }
            artistUser != null && artistUser!!.followed -> {
                startChat()
            }
        }
    }

    private fun updateFollowState(isFollowed: Boolean) {
        // Does nothing until the profile has loaded.
        val user = artistUser ?: return

        // The flag is changed and the FAB and toolbar are rebuilt before the request. Because the
        // result is ignored, the local flag keeps its new value whatever the server returns.
        user.followed = isFollowed
        updateFab()
        setupToolbar()

        (if (isFollowed) {
            soundsClient.followUser2(user.intId)
        } else {
            soundsClient.unfollowUser2(user.intId)
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResponseIgnoringAction, ErrorIgnoringAction)
    }

    private fun startChat() {
        artistUser?.let { navigator.openChatWithUser(it, Screen.PROFILE, ChatActivity.Via.FAB) }
    }

    override fun onDestroyView() {
        // Stops a pending load from calling back into views that no longer exist.
        artistSubscription?.unsubscribe()
        artistSubscription = null
        super.onDestroyView()
    }

    companion object {

        /**
         * Argument keys; each factory below writes only a subset of them.
         */
        private const val ARG_ARTIST = "artist_extra"
        private const val ARG_USER = "user_profile_extra"
        private const val ARG_USER_ID = "user_id_extra"

        /**
         * Stores the full user plus its intId (0 when the user is null), so no fetch is needed
         * when the user is non-null.
         */
        fun newInstance(artist: SoundsArtistUser?, from: Screen, via: UserProfileActivity.Via): ArtistUserFragment {
            val instance = ArtistUserFragment()
            instance.setTracking(from, via)
            instance.putArgs {
                putParcelable(ARG_USER, artist)
                putInt(ARG_USER_ID, artist?.intId ?: 0)
            }
            return instance
        }

        /**
         * Stores only the artist, so userId reads 0 and the profile is fetched through
         * getArtistUser.
         */
        fun newInstance(artist: SoundsArtist?, from: Screen, via: UserProfileActivity.Via): ArtistUserFragment {
            val instance = ArtistUserFragment()
            instance.setTracking(from, via)
            instance.putArgs {
                putParcelable(ARG_ARTIST, artist)
            }
            return instance
        }

        /**
         * Stores only the id, so the profile is fetched through getArtistProfile.
         */
        fun newInstance(artistId: Int, from: Screen, via: UserProfileActivity.Via): ArtistUserFragment {
            val instance = ArtistUserFragment()
            instance.setTracking(from, via)
            instance.putArgs {
                putInt(ARG_USER_ID, artistId)
            }
            return instance
        }
    }

}
