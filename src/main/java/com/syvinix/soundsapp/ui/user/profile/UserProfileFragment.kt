/*
 * Shows a user's profile screen. It loads a profile by id, by name or as the logged-in user's own
 * through profileCacheManager, with the library track sets added for id lookups. The result drives
 * the toolbar menu, a floating action button, the header info, a status row and a list of adapter
 * sections. The companion factories set user, userId or userName before the fragment is attached;
 * onCreate injects dependencies, onViewCreated binds views and draws any user already known, and
 * onResume starts the load. Follow, block and picture-upload actions change local state or caches
 * first, then fire network calls whose results are ignored, and isOwnProfile decides which
 * controls, menus and sections appear.
 */
package com.syvinix.soundsapp.ui.user.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.constraint.Group
import android.support.design.widget.FloatingActionButton
import android.support.v4.widget.NestedScrollView
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.facebook.internal.Utility
import com.squareup.picasso.Picasso
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.music.model.TrackSet
import com.syvinix.soundsapp.data.music.model.TrackSetId
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylistCollectionSection
import com.syvinix.soundsapp.data.sounds.keep.SoundsResponse
import com.syvinix.soundsapp.data.sounds.keep.SoundsUserData
import com.syvinix.soundsapp.data.sounds.keep.SoundsUserMedia
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.data.user.SoundsMessengerUser
import com.syvinix.soundsapp.data.user.SoundsProfile
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.domain.feature.FeatureManager
import com.syvinix.soundsapp.domain.picture.UploadPictureClient
import com.syvinix.soundsapp.ui.common.BaseFragment
import com.syvinix.soundsapp.ui.common.coachmark.CoachMark
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.ArtistListViewHolder
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.HeaderSectionViewHolder
import com.syvinix.soundsapp.ui.findfriends.FindFriendsBottomSheetFragment
import com.syvinix.soundsapp.ui.gallery.UserGalleryActivity
import com.syvinix.soundsapp.ui.home.HomeContext
import com.syvinix.soundsapp.ui.home.TabContextActionView
import com.syvinix.soundsapp.ui.messenger.ChatActivity
import com.syvinix.soundsapp.ui.notification.NotificationsFragment
import com.syvinix.soundsapp.ui.player.full.FullMusicPlayerFragment
import com.syvinix.soundsapp.ui.playlist.mainview.PlaylistActivity
import com.syvinix.soundsapp.ui.share.info.ShareInfoActivity
import com.syvinix.soundsapp.ui.user.adapter.viewholder.MediasViewHolder
import com.syvinix.soundsapp.ui.user.adapter.viewholder.NewMediaViewHolder
import com.syvinix.soundsapp.ui.user.adapter.viewholder.UserMoodsViewHolder
import com.syvinix.soundsapp.ui.user.edit.EditProfileFragment
import com.syvinix.soundsapp.ui.user.list.SoundsUserListActivity
import com.syvinix.soundsapp.ui.user.required.UserRequiredFragment
import com.syvinix.soundsapp.ui.user.view.UserInfoView

import javax.inject.Inject

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

import unnamed.ChoiceDialog
import unnamed.DateFormatter
import unnamed.DeepLinkParser
import unnamed.NamedEmoji
import unnamed.ErrorReporter
import unnamed.EventTracker
import unnamed.FacebookAuth
import unnamed.FirebaseClient
import unnamed.FragmentArgs
import unnamed.ImageLoader
import unnamed.LibraryRequirementsValidator
import unnamed.LibrarySection
import unnamed.MainTab
import unnamed.MultiTypeAdapter
import unnamed.Navigator
import unnamed.ProfileBundle
import unnamed.ProfileCacheManager
import unnamed.ProfilePictureUploader
import unnamed.ProfilePrefs
import unnamed.ProfileStore
import unnamed.ProfileTabsConfig
import unnamed.RemoteConfig
import unnamed.Screen
import unnamed.SoundsPrefs
import unnamed.SoundsRepository
import unnamed.SubscriptionBinder
import unnamed.ToolbarIconProvider
import unnamed.TrackSetSource
import unnamed.TrackSetRepository
import unnamed.UserNotLoggedException
import unnamed.UserProfileAdapterListener
import unnamed.buildTrackSet
import unnamed.isTrue
import unnamed.setClickListenerOnReferencedViews

/**
 * Keeps the last loaded profile in user, userData and userMedias. Each successful load replaces
 * them, and click handlers, menu handlers and the adapter listener read them later.
 */
class UserProfileFragment : BaseFragment() {

    @BindView(R.id.avatar)
    lateinit var avatar: ImageView
    @BindView(R.id.error_layout)
    lateinit var errorView: View
    @BindView(R.id.fab_action)
    lateinit var fabAction: FloatingActionButton
    @BindView(R.id.nested_scroll_view)
    lateinit var nestedScrollView: NestedScrollView
    @BindView(R.id.online)
    lateinit var online: MFontTextView
    /**
     * progressView, errorView and recyclerView are switched against each other by
     * updateContentState, which picks the visible one by view id.
     */
    @BindView(R.id.progress_layout)
    lateinit var progressView: View
    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.status_cover)
    lateinit var statusCover: ImageView
    @BindView(R.id.status_layout)
    lateinit var statusLayout: Group
    @BindView(R.id.status_text)
    lateinit var statusText: TextView
    @BindView(R.id.swipe_refresh)
    lateinit var swipeRefresh: SwipeRefreshLayout
    @BindView(R.id.tab_context_action)
    lateinit var tabContextAction: TabContextActionView
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.user_infos)
    lateinit var userInfos: UserInfoView

    @Inject
    lateinit var picasso: Picasso
    @Inject
    lateinit var generalPrefs: SoundsPrefs
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var soundsClient: SoundsRepository
    @Inject
    lateinit var statisticsClient: EventTracker
    @Inject
    lateinit var homeContext: HomeContext
    @Inject
    lateinit var featureManager: FeatureManager
    /**
     * The list adapter is shared with profileAdapterListener through bindAdapterListeners.
     * populateAdapter clears and refills its items on every load.
     */
    @Inject
    lateinit var adapter: MultiTypeAdapter
    @Inject
    lateinit var profileAdapterListener: UserProfileAdapterListener
    @Inject
    lateinit var profilePrefs: ProfilePrefs
    @Inject
    lateinit var firebaseClient: FirebaseClient
    @Inject
    lateinit var profileCacheManager: ProfileCacheManager
    /**
     * Its profile is the logged-in account. Null there means nobody is logged in, which turns off
     * isOwnProfile, follow, the fan-club action and the block, report and message menu entries.
     */
    @Inject
    lateinit var authenticationPrefs: ProfileStore
    @Inject
    lateinit var facebookClient: FacebookAuth
    @Inject
    lateinit var uploadPictureClient: UploadPictureClient
    @Inject
    lateinit var trackSetResolver: TrackSetRepository
    /**
     * Gates the library track-set load in loadTrackSets and the reload after a permission result.
     */
    @Inject
    lateinit var libraryRequirementsValider: LibraryRequirementsValidator

    /**
     * Holds the picture upload in progress. Cancelling the upload progress dialog and onPause both
     * unsubscribe it.
     */
    private var uploadSubscription: Subscription? = null
    /**
     * Exists only between onResume and onPause and is null otherwise. loadProfile adds to it with
     * a safe call, and Kotlin does not evaluate the argument of a safe call on null, so while
     * paused no load request is even subscribed.
     */
    private var subscriptions: CompositeSubscription? = null
    /**
     * Listener on homeContext.profileUpdates. bindUserInfo replaces it and onPause ends it.
     */
    private var profileSubscription: Subscription? = null
    private var coachMark: CoachMark? = null

    /**
     * Evaluated once, on first use in populateAdapter. The order of this list is the order in
     * which sections appear on screen.
     */
    private val handledSections: List<SoundsUserData.Section> by lazy { HandledSectionsProvider() }

    /**
     * -1 means no id is known. loadProfile treats only values above 0 as an id, and isOwnProfile
     * also needs a positive id. A successful load overwrites this with the loaded user's intId.
     */
    var userId: Int = -1
    /**
     * Set only by newInstanceByName. It is used for the lookup only while no positive userId
     * exists.
     */
    private var userName: String? = null
    /**
     * Last loaded profile data. onActivityResult saves a returned gallery only when this and user
     * are both set.
     */
    private var userData: SoundsUserData? = null

    /**
     * Public, so newInstance can assign it before the view exists and onViewCreated can draw it at
     * once. Each load replaces it, and toggleFollow and toggleBlock change its fields in place.
     */
    var user: SoundsUser? = null
    /**
     * Gallery media of the shown user. It is passed to the edit-profile screen and replaced by
     * loads or by the gallery result in onActivityResult.
     */
    var userMedias = ArrayList<SoundsUserMedia>()

    /**
     * Injection happens here, before onViewCreated, because the view setup reads injected fields.
     * The cast fails with ClassCastException unless the host activity implements
     * HasComponent<ActivityComponent>.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as HasComponent<ActivityComponent>).component().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    /**
     * ButterKnife.bind must run first because every later call touches bound views. A user
     * supplied through newInstance is drawn immediately, before any network result arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        updateToolbar(user)
        updateFabAction()
        setupUserInfoListeners()
        setupRecyclerView()
        bindUserInfo()
        updateStatus()
    }

    /**
     * Ignores the request code and the grant results. Any permission answer reloads the profile as
     * soon as the library requirements validate.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
                                            grantResults: IntArray) {
        if (libraryRequirementsValider.isValid()) {
            loadProfile()
        }
    }

    /**
     * The listener gets this fragment before the load starts. subscriptions is recreated before
     * loadProfile because the load is added to it, and a load started with it null would never
     * subscribe. The resetEvents subscription keeps the notification badge count current.
     */
    override fun onResume() {
        super.onResume()
        bindAdapterListeners()
        if (subscriptions == null) {
            subscriptions = CompositeSubscription()
        }
        loadProfile()
        subscriptions?.add(homeContext.resetEvents.subscribe { updateTabContextAction() })
        updateTabContextAction()
    }

    /**
     * Ends every running subscription and nulls each holder, so onResume starts from fresh state
     * and late results cannot reach a paused view.
     */
    override fun onPause() {
        super.onPause()
        profileSubscription?.unsubscribe()
        profileSubscription = null
        uploadSubscription?.unsubscribe()
        uploadSubscription = null
        subscriptions?.unsubscribe()
        subscriptions = null
        coachMark?.dismiss()
        coachMark = null
    }

    /**
     * Runs on each onResume. It points both adapter callbacks at the shared listener and gives the
     * listener a reference back to this fragment.
     */
    private fun bindAdapterListeners() {
        adapter.moodListener = profileAdapterListener
        adapter.listener = profileAdapterListener
        profileAdapterListener.fragment = this
    }

    private fun loadTrackSets(): Observable<TrackSet> {
        // When the library requirements are not met this emits a single null instead of failing.
        // That keeps Observable.combineLatest in loadProfile emitting, since it only emits once every
        // source has emitted.
        return if (libraryRequirementsValider.isValid()) {
            trackSetResolver.loadTrackSets(TrackSetId.newLibrary())
        } else {
            Observable.just<TrackSet>(null)
        }
    }

    /**
     * Shows the refresh spinner, resolves which profile to load, and subscribes on the io
     * scheduler with results delivered on the main thread. The spinner stops in the error and
     * completion handlers.
     */
    fun loadProfile() {
        swipeRefresh.isRefreshing = true

        // With neither id nor name, the shown profile falls back to the logged-in one. Example:
        // newInstanceById(0) skips this fallback because 0 is not -1, then fails the userId > 0
        // test below and with no name ends in UserNotLoggedException.
        if (userId == -1 && TextUtils.isEmpty(userName)) {
            user = authenticationPrefs.profile as SoundsUser?

            user?.intId?.let { userId = it }
        }

        // An id lets the library track sets load alongside the cached profile, then the fetched one
        // (each of the cache's emissions is shown, the fresh one last). A name-only lookup
        // never loads them, so its bundle always carries a null track set.
        val subscription: Observable<ProfileBundle<SoundsUserData, ArrayList<SoundsUserMedia>, TrackSet?>> =
                if (userId > 0) {
                    // combineLatest emits again whenever either source emits, pairing the newest
                    // profile pair with the newest track set, or with null when loadTrackSets
                    // skipped the load.
                    Observable.combineLatest(
                            profileCacheManager.getProfile(userId),
                            loadTrackSets()) { profile, trackSet ->
                        ProfileBundle(profile.first, profile.second, trackSet)
                    }
                } else if (!TextUtils.isEmpty(userName)) {
                    // The !! holds because this branch runs only after the emptiness check on
                    // userName.
                    profileCacheManager.getProfileByUserName(userName!!)
                            .map { ProfileBundle(it.first, it.second, null) }
                } else {
                    // Sends the missing login straight to the error handler below, which stops the
                    // spinner and reports it.
                    Observable.error(UserNotLoggedException())
                }

        // The safe call on subscriptions means nothing is subscribed while the fragment is paused.
        subscriptions?.add(subscription
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bundle ->
                    // Redirect to artist view
                    if (bundle.first.user.isArtist) {
                        // Artist accounts are opened through the navigator with this fragment's
                        // arguments, and the hosting activity is finished so this screen does not
                        // stay on the back stack.
                        navigator.openUser(bundle.first.user, FragmentArgs.of(this),
                                UserProfileActivity.Via.NONE)
                        activity?.finish()
                        return@subscribe
                    }

                    updateProfileBindings(bundle)
                }, { error ->
                    swipeRefresh.isRefreshing = false
                    // Errors only stop the spinner, log and report. The previously drawn content
                    // stays on screen.
                    Log.error(TAG, "Error while fetching user playlist: ${error.message}", error)
                    ErrorReporter.report(error)
                }) {
                    // The completion handler runs only after the whole stream ends, not on error.
                    // The own-profile branch stores the freshly loaded user as the saved profile
                    // and triggers a Facebook profile fetch whose outcome is discarded.
                    if (isOwnProfile) {
                        authenticationPrefs.saveProfile(SoundsProfile(user!!), statisticsClient)
                        facebookClient.fetchProfile().subscribe({ }, { })
                    }

                    swipeRefresh.isRefreshing = false
                }
        )
    }

    /**
     * Copies the bundle into fragment state, then redraws the toolbar, list, header and status
     * from it, and finally switches the content area to the list.
     */
    private fun updateProfileBindings(bundle: ProfileBundle<SoundsUserData, ArrayList<SoundsUserMedia>, TrackSet?>) {
        observeOnlineStatus()
        userData = bundle.first
        // Taking the id from the loaded data gives name-based lookups a positive userId.
        // isOwnProfile and the playlist endpoints need that id.
        userId = bundle.first.user.intId
        user = bundle.first.user
        userMedias = bundle.second

        user?.let { user ->
            if (!TextUtils.isEmpty(user.profilePicture)) {
                loadAvatar(user)
            }

            // Only the owner keeps the real view count. Other viewers get -1 before the user is
            // passed to UserInfoView.bind.
            if (!isOwnProfile) {
                user.profileViewCount = -1
            }

            // Marking a bot as followed keeps updateFabAction from offering the add-user icon and
            // sends a FAB tap to openChat instead of onFollowClick.
            if (user.isBot()) {
                user.followed = true
            }
        }

        user?.let {
            updateToolbar(it)
            populateAdapter(MultiTypeAdapter.ProfileData(it, bundle.first, bundle.second))
        }

        bindUserInfo()
        updateStatus()
        updateContentState(recyclerView)
    }

    /**
     * Clears the adapter and adds rows for each handled section in order. A section usually adds a
     * header row followed by its content row, and empty sections add nothing. The own profile
     * keeps the playlist and trackset sections even when they are empty.
     */
    private fun populateAdapter(data: MultiTypeAdapter.ProfileData) {
        if (subscriptions == null) {
            subscriptions = CompositeSubscription()
        }

        adapter.items.clear()
        handledSections.forEach {
            when (it) {
                SoundsUserData.Section.ARTISTS -> {
                    val artists = data.userData.artists

                    // Artist headers are built without a target item, unlike the other headers,
                    // which receive their section object and true.
                    if (!artists.isNullOrEmpty()) {
                        adapter.items.add(HeaderSectionViewHolder.HeaderSection<Any>(
                                getString(R.string.recent_artists)))
                        adapter.items.add(ArtistListViewHolder.ArtistListData(artists!!))
                    }
                }
                SoundsUserData.Section.FRIENDS -> {
                    val friends = data.userData.friends

                    if (!friends.isNullOrEmpty()) {
                        val friendsSection = MultiTypeAdapter.Friends(friends!!, isOwnProfile)
                        adapter.items.add(HeaderSectionViewHolder.HeaderSection(getString(R.string.friends),
                                friendsSection, true))
                        adapter.items.add(friendsSection)
                    }
                }

                SoundsUserData.Section.STATUSES -> {
                    // Invalid moods are dropped first, so a list of only invalid moods shows no
                    // moods section.
                    val statuses = data.userData.moods?.filter { it.isValid }

                    if (!statuses.isNullOrEmpty()) {
                        val moodsSection = UserMoodsViewHolder.Moods(statuses!!)
                        adapter.items.add(HeaderSectionViewHolder.HeaderSection(getString(R.string.moods),
                                moodsSection, true))
                        adapter.items.add(moodsSection)
                    }
                }
                SoundsUserData.Section.LIKES -> {
                    // buildTrackSet wraps the likes for this user. The section is added only when
                    // the built set has tracks, and the same rule holds for plays and shares
                    // below.
                    val section = buildTrackSet(data.userData.likes, data.user,
                            TrackSetId.TrackSetType.LIKES)

                    if (section.tracks.isNotEmpty()) {
                        adapter.items.add(HeaderSectionViewHolder.HeaderSection(getString(R.string.playlist_likes),
                                section, true))
                        adapter.items.add(TrackSetSource(section, getString(R.string.playlist_likes), true))
                    }
                }
                SoundsUserData.Section.PLAYS -> {
                    val section = buildTrackSet(data.userData.plays, data.user,
                            TrackSetId.TrackSetType.PLAYS)

                    if (section.tracks.isNotEmpty()) {
                        adapter.items.add(HeaderSectionViewHolder.HeaderSection(getString(R.string.profile_plays_recent),
                                section, true))

                        adapter.items.add(TrackSetSource(section, getString(R.string.profile_plays_recent), true))
                    }
                }
                SoundsUserData.Section.SHARES -> {
                    val sharesSection = buildTrackSet(data.userData.shares, data.user,
                            TrackSetId.TrackSetType.SHARES)

                    if (sharesSection.tracks.isNotEmpty()) {
                        adapter.items.add(HeaderSectionViewHolder.HeaderSection(getString(R.string.profile_option_shares),
                                sharesSection, true))
                        adapter.items.add(TrackSetSource(sharesSection, getString(R.string.profile_option_shares), true))
                    }
                }
                SoundsUserData.Section.PLAYLISTS -> {
                    val playlists = data.userData.playlists

                    // Other users need at least one playlist to get the section, while the owner
                    // always gets it, even with null or empty playlists.
                    if (!playlists.isNullOrEmpty() || isOwnProfile) {
                        val playlistsItem = SoundsPlaylistCollectionSection(
                                getString(R.string.playlists),
                                playlists,
                                isOwnProfile)
                        // The "see all" endpoint is formatted from the string resource with the
                        // current userId. A name lookup gets its id from updateProfileBindings,
                        // which runs before this.
                        playlistsItem.endpoint = getString(R.string.user_playlists_endpoint, userId)
                        adapter.items.add(HeaderSectionViewHolder.HeaderSection(getString(R.string.playlists).toUpperCase(),
                                playlistsItem, true))
                        adapter.items.add(playlistsItem)
                    }
                }

                // Uses the same title string and endpoint as PLAYLISTS. If both sections are
                // handled, both collections appear under identical headers.
                SoundsUserData.Section.TRACKSETS -> {
                    val tracksets = data.userData.tracksets

                    if (!tracksets.isNullOrEmpty() || isOwnProfile) {
                        val tracksetsItem = SoundsPlaylistCollectionSection(
                                getString(R.string.playlists),
                                tracksets,
                                isOwnProfile)
                        tracksetsItem.endpoint = getString(R.string.user_playlists_endpoint, userId)
                        adapter.items.add(HeaderSectionViewHolder.HeaderSection(getString(R.string.playlists).toUpperCase(),
                                tracksetsItem, true))
                        adapter.items.add(tracksetsItem)
                    }
                }

                SoundsUserData.Section.RADIO -> {
                    // The radio item is added as it is, with no header, and only when present.
                    data.userData.radio?.let { adapter.items.add(it) }
                }
                SoundsUserData.Section.LIBRARY -> {
                    // Library entries flagged restrictedToCurrentUser are dropped on other users'
                    // profiles, and the list row is added even when the filter leaves it empty.
                    val librarySections =
                            ProfileTabsConfig.librarySections.filter { section ->
                                isOwnProfile || !section.restrictedToCurrentUser
                            }
                    adapter.items.add(LibrarySection.SectionList(librarySections))
                }
                SoundsUserData.Section.MEDIAS -> {
                    // The gallery header's action label reads as edit for the owner and as see-all
                    // for everyone else.
                    val medias = data.medias
                    val mediasSection = MediasViewHolder.MediasItem(medias)

                    if (mediasSection.pictures.isNotEmpty()) {
                        adapter.items.add(HeaderSectionViewHolder.HeaderSection(
                                getString(R.string.profile_gallery_title),
                                mediasSection,
                                true,
                                getString(if (isOwnProfile) R.string.profile_gallery_edit else R.string.see_all)
                        ))
                        adapter.items.add(mediasSection)
                    }

                    // The owner with no pictures gets a placeholder item in place of the gallery,
                    // while other users get nothing.
                    if (isOwnProfile && mediasSection.pictures.isEmpty()) {
                        adapter.items.add(NewMediaViewHolder.NewMediaItem())
                    }
                }
                // A section with no row here (PHONE_LIBRARY) adds nothing.
                else -> {}
            }
        }
        // A full refresh, because the item list was rebuilt from scratch.
        adapter.notifyDataSetChanged()
    }

    /**
     * Watches the shown user's last-online value and toggles the online label. It is skipped when
     * no user is known or the profile is the viewer's own. The subscription goes to
     * SubscriptionBinder.bind with this fragment, not into subscriptions.
     */
    private fun observeOnlineStatus() {
        val user = user ?: return

        if (isOwnProfile) {
            return
        }

        SubscriptionBinder.bind(firebaseClient
                .observeLastOnline(SoundsMessengerUser(user))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { status ->
                            // Offline users still show as online when last seen less than 15 minutes ago
                            val statusCase = status.first != true &&
                                    (status.second ?: 0L) > 0L
                            val hideStatus = if (statusCase) {
                                val lastSeenDate =
                                        DateFormatter.dateFromMillis(status.second ?: 0L)
                                val elapsedMinutes = DateFormatter.elapsedUnits(lastSeenDate,
                                        DateUtils.MINUTE_IN_MILLIS)
                                elapsedMinutes >= 15
                            } else {
                                status.first != true
                            }

                            online.visibility = if (hideStatus) GONE else VISIBLE
                        },
                        { online.visibility = GONE }
                ),
                this)
    }

    /**
     * Binds the header view and avatar when a user is known. It also, on every call, re-subscribes
     * to profile-picture updates so the avatar follows changes published through homeContext.
     */
    private fun bindUserInfo() {
        user?.let {
            userInfos.visibility = VISIBLE
            userInfos.bind(it)
            loadAvatar(it)
        }

        // Each call unsubscribes the previous profileSubscription before replacing it. onPause
        // unsubscribes the current one.
        profileSubscription?.unsubscribe()
        // Only the avatar image reacts to these updates, and errors are swallowed.
        profileSubscription = homeContext.profileUpdates
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ImageLoader.loadUserPicture(picasso, it, avatar)
                }, { })
    }

    /**
     * Example: a stored profile with intId 42 and userId 42 gives true. userId -1, which is the
     * case before a name lookup finishes, gives false even when someone is logged in.
     */
    val isOwnProfile: Boolean
        get() {
            val ownProfile = authenticationPrefs.profile
            return ownProfile != null && userId > 0 && ownProfile.intId == userId
        }

    /**
     * Loads the avatar and installs a click handler that opens the gallery on that single picture.
     * The empty-picture check runs at click time, against the user captured here.
     */
    private fun loadAvatar(universalUser: UniversalUser) {
        ImageLoader.loadAvatar(picasso, universalUser, avatar)

        avatar.setOnClickListener {
            if (TextUtils.isEmpty(universalUser.profilePicture)) {
                return@setOnClickListener
            }

            val medias = Utility.arrayList(SoundsUserMedia.newPicture(universalUser.profilePicture ?: ""))
            activity?.let {
                // Started from the activity, so the result goes to the host activity's
                // onActivityResult and not directly to this fragment's.
                it.startActivityForResult(
                        UserGalleryActivity.newIntent(it, medias, userId, isOwnProfile, 0),
                        UserGalleryActivity.REQUEST_CODE)
            }
        }
    }

    /**
     * The cancel listener is set on the upload dialog before the upload starts, so cancelling ends
     * the request. On success the returned picture is saved as a one-item gallery and the profile
     * reloads, and errors are ignored.
     */
    private fun uploadPicture(picturePath: Any) {
        uploadPictureClient
                .progressDialog?.setOnCancelListener { uploadSubscription?.unsubscribe() }

        uploadSubscription = uploadPictureClient
                .uploadGalleryPicture(picturePath, context, view)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    profileCacheManager.saveGallery(arrayListOf(
                            SoundsUserMedia.newPicture(it ?: "")))
                    loadProfile()
                }, { })
    }

    /**
     * Plays the set from the given index with -1 and an empty string for the remaining arguments,
     * tagged as coming from the profile screen.
     */
    fun openFullPlayer(trackSet: TrackSet, index: Int, via: FullMusicPlayerFragment.Via) {
        navigator.playTrackSetFrom(trackSet, index, -1, "", Screen.PROFILE, via)
    }

    /**
     * Without a login it shows the user-required screen. Otherwise the followed state of this.user
     * decides: unfollowing asks for confirmation through a one-choice dialog, following happens at
     * once, and each path logs its own statistics event.
     */
    private fun onFollowClick(userProfile: SoundsUser) {
        if (authenticationPrefs.profile == null) {
            navigator.showUserRequired(Screen.PROFILE, UserRequiredFragment.Via.FOLLOWING,
                    UserRequiredFragment.Which.MUSIC_IDENTITY)
            return
        }

        user?.let {
            if (it.followed) {
                statisticsClient.trackRegisterEvent(
                        RegisterActionEventFactory.unfollowUserClick(userProfile.intId))
                ChoiceDialog.show(
                        context,
                        arrayOf(resources.getString(R.string.stop_following) + " " +
                                NamedEmoji.CRYING_CAT.emoji
                        ),
                        arrayOf(Action0 {
                            statisticsClient.trackRegisterEvent(
                                    RegisterActionEventFactory.unfollowUserPerformed(userProfile.intId))

                            toggleFollow(userProfile)
                        })
                )
            } else {
                statisticsClient.trackRegisterEvent(
                        RegisterActionEventFactory.followUserPerformed(userProfile.intId))
                toggleFollow(userProfile)
            }
        }
    }

    /**
     * Flips this.user's follow flag and adjusts its count before the request. Example: followed
     * false with followerCount 10 becomes followed true with count 11. The parameter is only
     * checked for null, and the request uses this.user's id.
     */
    private fun toggleFollow(user: SoundsUser?) {
        this.user?.let {
            if (user == null) {
                return@let
            }

            it.followed = !it.followed
            it.followerCount = it.followerCount + if (!it.followed) -1 else 1

            updateToolbar(this.user)
            updateFabAction()

            // The request follows the new flag value: newly followed calls followUser2, otherwise
            // unfollowUser2. Responses and errors are discarded.
            val action: Observable<SoundsResponse> = if (it.followed) {
                soundsClient.followUser2(it.intId)
            } else {
                soundsClient.unfollowUser2(it.intId)
            }

            action
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            { },
                            { }
                    )
        }
    }

    /**
     * Acts on the passed user, unlike toggleFollow. Blocking also clears followed and lowers
     * this.user's followerCount by one, so 10 becomes 9, while unblocking only flips the flag. The
     * server call matches the new state, and its result is discarded.
     */
    fun toggleBlock(user: SoundsUser?) {
        user ?: return
        user.blocked = !user.blocked
        if (user.blocked) {
            user.followed = false
            this.user?.let { it.followerCount-- }
        }
        Log.log(TAG, "Block user: ${user.intId}")
        updateToolbar(this.user)
        updateFabAction()

        val action: Observable<SoundsResponse> = if (user.blocked) {
            soundsClient.blockUser2(user.intId.toLong())
        } else {
            soundsClient.unblockUser2(user.intId.toLong())
        }

        action
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { },
                        { }
                )
    }

    /**
     * Only the first matching branch runs. The gallery and playlist branches return early and skip
     * super; the others fall through to super.onActivityResult.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Requires RESULT_OK, a data intent and a "user_medias" list. The list is kept and
            // saved only once a profile has been loaded.
            requestCode == 9444 && resultCode == Activity.RESULT_OK -> {
                data ?: return

                val userMedias: ArrayList<SoundsUserMedia>? = data
                        .getParcelableArrayListExtra<SoundsUserMedia>("user_medias")
                if (userMedias != null && user != null && userData != null) {
                    this.userMedias = userMedias
                    profileCacheManager.saveGallery(this.userMedias)
                }
                return
            }
            requestCode == PlaylistActivity.REQUEST_CODE &&
                    (resultCode == 101 || resultCode == 102) -> {
                // Reload the profile after a playlist change
                loadProfile()
                return
            }
            // A taken or picked picture is sent to the cropper with guidelines on. The crop result
            // comes back to this fragment under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
            ProfilePictureUploader.isPictureRequest(requestCode) -> {
                if (resultCode == Activity.RESULT_OK &&
                        (requestCode == ProfilePictureUploader.REQUEST_TAKE_PICTURE ||
                                requestCode == ProfilePictureUploader.REQUEST_PICK_PICTURE)) {
                    // Start cropping activity for pre-acquired image saved on disk
                    val imageUri = ProfilePictureUploader.parseResultUri(data, activity)
                    imageUri?.let {
                        // context!! throws if the fragment is already detached when the result
                        // arrives.
                        CropImage
                                .activity(it).setGuidelines(CropImageView.Guidelines.ON).start(context!!, this)
                    }
                }
            }
            // A successful crop uploads the cropped file's URI string. A crop error is only
            // logged, and other result codes are ignored.
            requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                val result = CropImage.getActivityResult(data)
                if (resultCode == Activity.RESULT_OK) {
                    uploadPicture(result.uri.toString())
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    val error = result.error
                    Log.d(TAG, "Error on cropping image: " + error.message)
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The own profile goes to sharing. Another user's profile follows when the user is not
     * followed and opens chat when followed. With no user, the own branch shows the user-required
     * screen, and shareProfile then returns without sharing.
     */
    @OnClick(R.id.fab_action)
    fun onFabActionClick() {
        when {
            isOwnProfile -> {
                if (user == null) {
                    navigator.showUserRequired(Screen.PROFILE, UserRequiredFragment.Via.FOLLOWING,
                            UserRequiredFragment.Which.MUSIC_IDENTITY)
                }
                shareProfile()
            }
            // Follow other profiles, or chat with the ones already followed
            else -> user?.let {
                if (!it.followed) {
                    onFollowClick(it)
                } else {
                    openChat()
                }
            }
        }
    }

    private fun shareProfile() {
        user ?: return

        navigator.openShareInfo(ShareInfoActivity.InfoType.PROFILE, Screen.PROFILE,
                ShareInfoActivity.Via.SHARE_BUTTON)
    }

    /**
     * Wires the header view's controls. Followers, following, location and edit always navigate,
     * the view-count link only works on the own profile, and the fan button has its own checks.
     */
    private fun setupUserInfoListeners() {
        userInfos.location.setOnClickListener {
            navigator.openFindFriendsSheet(Screen.PROFILE, FindFriendsBottomSheetFragment.Via.PROFILE_LOCALIZATION)
        }
        userInfos.setListeners(
                {
                    navigator.openFollowers(userId, Screen.PROFILE, SoundsUserListActivity.Via.FOLLOWERS)
                },
                {
                    navigator.openFollowing(userId, Screen.PROFILE, SoundsUserListActivity.Via.FOLLOWING)
                }
        )
        userInfos.userViews.setOnClickListener {
            if (isOwnProfile) {
                navigator.openUserViews(userId)
            }
        }
        userInfos.edit.setOnClickListener {
            navigator.openEditProfile(this, userMedias, Screen.PROFILE, EditProfileFragment.Via.FAB)
        }
        userInfos.getFansBtn.setOnClickListener {
            // The fan-club button does nothing while remote config disables the feature.
            if (!RemoteConfig.isFanClubEnabled(generalPrefs)) {
                return@setOnClickListener
            }

            if (isOwnProfile) {
                navigator.openShareInfo(ShareInfoActivity.InfoType.GET_PAID, Screen.PROFILE,
                        ShareInfoActivity.Via.GET_FANS)
            } else {
                // Another user's fan link needs both the logged-in profile and the shown user. A
                // tap is dropped silently when either is missing.
                val ownProfile = authenticationPrefs.profile ?: return@setOnClickListener
                val profileUser = user ?: return@setOnClickListener

                statisticsClient
                        .trackRegisterEvent(RegisterActionEventFactory.fanClubButtonTapped(profileUser, true))
                navigator.openUrl(DeepLinkParser.buildFanUrl(ownProfile, profileUser))
            }
        }
    }

    /**
     * Nested scrolling is turned off because the list scrolls inside nestedScrollView. Switching
     * to the current-user profile screen scrolls that container back to the top.
     */
    private fun setupRecyclerView() {
        setupSwipeRefresh()
        recyclerView.adapter = adapter
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        homeContext.screenChanges.subscribe({
            if (it == Screen.CURRENT_USER_PROFILE) {
                nestedScrollView.scrollTo(0, 0)
            }
        }, { })
    }

    /**
     * Pull-to-refresh reruns loadProfile, which stops the spinner when it errors or completes.
     */
    private fun setupSwipeRefresh() {
        swipeRefresh.isEnabled = true
        swipeRefresh.setColorSchemeResources(R.color.pink_vivid,
                R.color.white, R.color.pink_vivid)
        swipeRefresh.setOnRefreshListener {
            loadProfile()
        }
    }

    /**
     * Picks the FAB icon. Example: the own profile shows share, another user not yet followed
     * shows add-user, a followed user the viewer may message shows chat, and any other case hides
     * the button and returns before it is tinted.
     */
    private fun updateFabAction() {
        val icon = when {
            isOwnProfile -> R.drawable.ic_share
            else -> {
                val user = authenticationPrefs.profile
                val userProfile = this.user

                when {
                    userProfile != null && !userProfile.followed -> {
                        R.drawable.ic_add_user
                    }
                    user != null && user.canSendMessageByFeature(featureManager, userProfile) -> {
                        R.drawable.ic_chat
                    }
                    else -> {
                        fabAction.visibility = GONE
                        return
                    }
                }
            }
        }

        fabAction.visibility = VISIBLE
        fabAction.setImageDrawable(ToolbarIconProvider.tintedDrawable(context, icon, android.R.color.white))
    }

    /**
     * Shows the last-status row only when the status has a valid track. Otherwise the whole group
     * is hidden, and that covers a null user or status too.
     */
    private fun updateStatus() {
        val status = user?.lastStatus

        if (status?.track?.isValid != true) {
            statusLayout.visibility = GONE
            return
        }

        ImageLoader.loadImage(picasso, status.track.bigArtworkUri, statusCover)
        statusText.text = status.caption
        // The Group itself takes no clicks, so the play listener goes onto each view the group
        // references.
        statusLayout.setClickListenerOnReferencedViews(PlayTrackClickListener(status, this))
        statusLayout.visibility = VISIBLE
    }

    private fun openChat() {
        val user = authenticationPrefs.profile
        if (user != null && user.canSendMessageByFeature(featureManager, this.user)) {
            navigator.openChatWithUser(this.user!!, Screen.PROFILE, ChatActivity.Via.FAB)
        }
    }

    /**
     * Rebuilds the toolbar from scratch on each call. It clears the menu and inflates menus in a
     * fixed order, so the order of the inflate calls sets the item order. Callers pass the user to
     * draw, which can be null before a load.
     */
    fun updateToolbar(userProfile: SoundsUser?) {
        fabAction.bringToFront()
        toolbar.menu.clear()

        // The refresh spinner starts one small spacing from the top and ends at twice that.
        val smallSpace = resources.getDimension(R.dimen.spacing_microscopic).toInt()
        swipeRefresh.setProgressViewOffset(false, smallSpace, smallSpace * 2)

        // Other users' profiles get a back action
        if (!isOwnProfile) {
            toolbar.navigationIcon = ToolbarIconProvider.navigationIcon(context, android.R.color.white)
            toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
            tabContextAction.visibility = GONE
        }

        toolbar.inflateMenu(R.menu.menu_profile_info)

        val me = authenticationPrefs.profile
        // A null profile counts as not blocked.
        val blocked = userProfile?.blocked.isTrue
        // Block, report, message and unfollow entries appear only when someone is logged in and
        // looking at a different account, compared by id.
        if (me != null && userProfile != null && me.id != userProfile.id) {
            // Bots can't be blocked or reported
            if (!userProfile.isBot()) {
                toolbar.inflateMenu(if (blocked) R.menu.menu_blocked else R.menu.menu_block)
                toolbar.inflateMenu(R.menu.menu_report)
            }

            // Send message action only for users that can be messaged and aren't blocked
            if (userProfile.canMessageUser && !blocked) {
                toolbar.inflateMenu(R.menu.menu_msg)
            }

            if (userProfile.followed && !userProfile.isBot()) {
                toolbar.inflateMenu(R.menu.menu_unfollow)
            }
        }

        // Returns true for handled items. Block returns false after toggling, and unknown items go
        // to the host activity, or false when there is none.
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_unfollow -> {
                    statisticsClient.trackRegisterEvent(
                            RegisterActionEventFactory.unfollowUserPerformed(userId))
                    toggleFollow(userProfile)
                    true
                }
                R.id.menu_message -> {
                    userProfile?.let { openChat() }
                    true
                }
                R.id.menu_report -> {
                    navigator.reportUser(userProfile)
                    true
                }
                R.id.menu_block, R.id.menu_blocked -> {
                    toggleBlock(userProfile)
                    false
                }
                R.id.menu_invite -> {
                    navigator.openFindFriendsSheet(Screen.PROFILE, FindFriendsBottomSheetFragment.Via.INVITE)
                    true
                }
                else -> {
                    activity?.onOptionsItemSelected(item) ?: false
                }
            }
        }

        // If is own profile show notifications icon
        if (isOwnProfile) {
            // On the own profile the navigation icon becomes the notifications bell, replacing any
            // back action, and the tab action view opens the same notifications screen.
            toolbar.setNavigationIcon(R.drawable.ic_notifications)
            toolbar.setNavigationOnClickListener { navigator.openNotifications(Screen.CURRENT_USER_PROFILE, NotificationsFragment.Via.TOOLBAR) }

            updateTabContextAction()
            tabContextAction.visibility = VISIBLE
            tabContextAction.setOnClickListener {
                navigator.openNotifications(Screen.CURRENT_USER_PROFILE, NotificationsFragment.Via.TOOLBAR)
            }
        }

        // The FAB is refreshed on every toolbar rebuild, so follow and block changes reach both
        // places.
        updateFabAction()
    }

    /**
     * Shows the stored notification count on the notification tab action.
     */
    private fun updateTabContextAction() {
        tabContextAction.setContextAction(MainTab.NOTIFICATION,
                profilePrefs.notificationsCount)
    }

    /**
     * Shows the progress layout, then reloads the profile.
     */
    @OnClick(R.id.error_retry)
    internal fun onErrorClick() {
        updateContentState(progressView)
        loadProfile()
    }

    /**
     * Shows exactly one of list, error or progress, chosen by the passed view's id, and ignores
     * any other id. The list case leaves the FAB untouched, so the visibility set by
     * updateFabAction stays.
     */
    private fun updateContentState(view: View) {
        when (view.id) {
            R.id.progress_layout -> {
                recyclerView.visibility = GONE
                fabAction.visibility = GONE
                errorView.visibility = GONE
                progressView.visibility = VISIBLE
            }
            R.id.error_layout -> {
                recyclerView.visibility = GONE
                fabAction.visibility = GONE
                errorView.visibility = VISIBLE
                progressView.visibility = GONE
            }
            R.id.recycler_view -> {
                recyclerView.visibility = VISIBLE
                errorView.visibility = GONE
                progressView.visibility = GONE
            }
        }
    }

    companion object {
        @JvmField
        val TAG = Log.tag(UserProfileFragment::class.java)

        @JvmStatic
        fun newInstance(user: SoundsUser?): UserProfileFragment {
            val profileFragment = UserProfileFragment()
            profileFragment.user = user
            profileFragment.userId = user?.intId ?: -1
            return profileFragment
        }

        @JvmStatic
        fun newInstanceById(id: Int): UserProfileFragment {
            val profileFragment = UserProfileFragment()
            profileFragment.userId = id
            return profileFragment
        }

        @JvmStatic
        fun newInstanceByName(userName: String): UserProfileFragment {
            val profileFragment = UserProfileFragment()
            profileFragment.userName = userName
            return profileFragment
        }

        @JvmStatic
        fun getFriendsEndpoint(userId: Int): String {
            return "/users/${userId}/friends"
        }
    }
}
