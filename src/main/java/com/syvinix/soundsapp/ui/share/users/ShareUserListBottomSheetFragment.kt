/*
 * Shows a bottom sheet that lists followed users page by page, filters them with a search box, and
 * sends the given track to the selected users or posts it as a status. Pages of followed users
 * come from the repository through an endless scroll listener. When a page yields no user the
 * profile may message, a contacts section is appended instead: either the loaded contacts or a row
 * asking for permission. Every row is a key in the adapter's selectionMap with a Boolean selected
 * flag, and the share action, the share-button check and the caption watcher all read that map.
 * The users list mirrors everyone loaded so the search can filter locally, and
 * contactsSubscriptions holds in-flight requests so a reset or pause can drop them.
 */
package com.syvinix.soundsapp.ui.share.users

import android.app.Dialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.support.annotation.IdRes
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.OnClick

import com.ralderio.messenger.domain.MessengerClient
import com.squareup.picasso.Picasso
import com.vdurmont.emoji.EmojiParser
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.ErrorManager
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.music.model.Source
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.data.user.SoundsContact
import com.syvinix.soundsapp.data.user.SoundsProfile
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.domain.feature.FeatureManager
import com.syvinix.soundsapp.domain.user.FeatureResolver
import com.syvinix.soundsapp.ui.common.BaseBottomSheetDialogFragment
import com.syvinix.soundsapp.ui.common.empty.EmptyData
import com.syvinix.soundsapp.ui.common.mfont.MFontButton
import com.syvinix.soundsapp.ui.common.mfont.MFontEditText
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.RequirementViewHolder
import com.syvinix.soundsapp.ui.share.users.adapter.ShareUserListAdapter
import com.syvinix.soundsapp.ui.share.users.adapter.StatusSelectableViewHolder
import com.syvinix.soundsapp.ui.user.list.SoundsUserListFragment

import javax.inject.Inject

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

import unnamed.AdapterCallbacks
import unnamed.ProfileStore
import unnamed.BranchClient
import unnamed.ContactsManager
import unnamed.CrashReporter
import unnamed.EndlessScrollListener
import unnamed.FeedRegistry
import unnamed.FragmentArgs
import unnamed.SoundsPrefs
import unnamed.PermissionDialogHelper
import unnamed.PermissionUtils
import unnamed.ResourceIds
import unnamed.Screen
import unnamed.SelectableListAdapter
import unnamed.ShareApp
import unnamed.ShareHelper
import unnamed.SoundsRepository
import unnamed.SpacingItemDecoration
import unnamed.Status
import unnamed.TextViewObservables
import unnamed.ToolbarIconProvider
import unnamed.UiHelper
import unnamed.isNotNullOrEmpty
import unnamed.loadImage
import unnamed.toVisibility

/**
 * Bottom sheet that shares a track with followed users, contacts
 * or as a public status.
 */
class ShareUserListBottomSheetFragment : BaseBottomSheetDialogFragment() {
    /**
     * setupDialog reads these bound views right after super.setupDialog, so they must be bound by
     * the time its body runs.
     */
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.empty)
    lateinit var empty: EmptyData

    @BindView(R.id.profile_list)
    lateinit var usersRecyclerView: RecyclerView

    @BindView(R.id.caption_artwork)
    lateinit var captionArtwork: ImageView

    /**
     * Filled in setupDialog through the activity's component, like every other Inject field; the
     * cast there throws if the activity does not implement HasComponent.
     */
    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var soundsClient: SoundsRepository

    @BindView(R.id.caption_edit)
    lateinit var captionEdit: EditText

    @BindView(R.id.edit)
    lateinit var edit: MFontEditText

    /**
     * Despite its name this is the share action: shareTrack is bound to the same id through
     * OnClick, and updateShareButton sets its alpha and enabled state.
     */
    @BindView(R.id.cancel)
    lateinit var share: TextView

    @BindView(R.id.progress)
    lateinit var progress: View

    @BindView(R.id.search_img)
    lateinit var searchImg: ImageView

    @BindView(R.id.header_layout)
    lateinit var headerLayout: LinearLayout

    @BindView(com.facebook.R.id.title)
    lateinit var headerTitle: TextView

    @BindView(R.id.bottom_sheet_view)
    lateinit var bottomSheetView: View

    /**
     * Holds every row; this fragment puts users, contacts, section headers, status items and
     * requirement items into selectionMap, each with a selected flag.
     */
    @Inject
    lateinit var adapter: ShareUserListAdapter

    @Inject
    lateinit var authenticationPrefs: ProfileStore

    @Inject
    lateinit var contactsManager: ContactsManager

    @Inject
    lateinit var branchClient: BranchClient

    @Inject
    lateinit var messengerClient: MessengerClient

    @Inject
    lateinit var generalPrefs: SoundsPrefs

    @Inject
    lateinit var feedContext: FeedRegistry

    @Inject
    lateinit var featureResolver: FeatureResolver

    @Inject
    lateinit var featureManager: FeatureManager

    /**
     * Read from the arguments in onCreate; the non-null assertion there throws if "extra.track" is
     * missing.
     */
    private lateinit var track: SoundsTrack
    /**
     * True once a following page comes back empty or a request fails; onLoadMore then stops paging
     * and falls back to contacts, and onResume will not reload an empty list.
     */
    private var endReached: Boolean = false
    /**
     * Set once a contacts section (loaded contacts or the permission row) has been appended, so
     * later empty pages or scroll events don't append it again; resetAndLoadUsers clears it.
     */
    private var awaitingPermission: Boolean = false

    private var profile: SoundsProfile? = null
    private var scrollListener: EndlessScrollListener? = null
    /**
     * Progress, list and empty views; showOnlyView makes at most one of them visible.
     */
    private val viewsToToggle = HashSet<View>()
    /**
     * Everything loaded so far, followed users plus contacts, used as the source for the search
     * filter.
     */
    private var users: ArrayList<UniversalUser> = ArrayList()
    /**
     * Owns the page, contacts and SMS-link requests; cleared on pause and replaced on every reset.
     */
    private var contactsSubscriptions: CompositeSubscription? = null

    private var contactsSubscription: Subscription? = null
    /**
     * Text-change stream of the search box; unsubscribed before re-subscribing and again in
     * onDestroyView.
     */
    private var searchSubscription: Subscription? = null

    /**
     * While false, addPublicOption returns at once, the header stays hidden and updateShareButton
     * needs only a selected user.
     */
    private var moodEnabled: Boolean = false

    override fun getSourcePlatform(): Screen = Screen.MUSIC_SHARE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        track = arguments?.getParcelable<SoundsTrack>("extra.track")!!

        // The mood option stays disabled whatever the arguments say
        moodEnabled = false
    }

    /**
     * Injection comes first because every later step uses injected objects, and profile must be
     * read before any page loads, since load filters users by it.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        (activity as HasComponent<ActivityComponent>).component().inject(this)
        profile = authenticationPrefs.profile

        viewsToToggle.add(progress)
        viewsToToggle.add(usersRecyclerView)
        viewsToToggle.add(empty)

        (empty.findViewById<View>(ResourceIds.Id.no_data_btn) as MFontButton)
            .setOnClickListener {
                // The empty view's button clears the search query and restarts from page 0.
                edit.text.clear()
                resetAndLoadUsers()
            }

        // Artwork is loaded only when the track supplies a non-null URL.
        track.getBigOrDefaultArtwork()?.let {
            picasso.loadImage(it, captionArtwork)
        }

        searchImg.setColorFilter(
            ContextCompat.getColor(
                context!!,
                R.color.light_grey_share
            )
        )
        // A null artist name is shown as an empty string rather than "null".
        headerTitle.text =
            getString(R.string.whom_want_share, track.artistName ?: "", track.title)
        headerLayout.visibility = moodEnabled.toVisibility()

        setupSearch()
        setupRecyclerView()
        setupToolbar()
    }

    override fun onResume() {
        super.onResume()
        // Reports a screen view on every resume, using the origin and via stored in the arguments
        // by newInstance.
        statisticsClient.trackScreenView(
            sourcePlatform,
            FragmentArgs.getOrigin(this).screenName,
            FragmentArgs.getVia(this)
        )

        // Loads only when nothing is shown and the list has not ended, so returning from another
        // screen keeps the current rows.
        if (adapter.itemCount <= 0 && !endReached) {
            resetAndLoadUsers()
        }
    }

    override fun onPause() {
        super.onPause()
        // clear cancels pending requests but keeps the composite open, so requests added after
        // resuming still run.
        contactsSubscriptions?.clear()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Hides the keyboard that the search or caption field may have opened.
        UiHelper.hideKeyboard(activity, edit)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // If the requestCode is the correct one and the result is affirmative
        if (55 == requestCode
            && PermissionDialogHelper.handlePermissionResult(requestCode, context, statisticsClient)
        ) {
            // On grant the list is rebuilt from page 0; resetAndLoadUsers clears
            // awaitingPermission, so the contacts section can be appended again, now from real
            // contacts instead of the permission row.
            scrollListener?.reset()
            awaitingPermission = false
            endReached = true
            resetAndLoadUsers()
        } else {
            // On denial only the scroll listener is reset; the permission row stays and
            // awaitingPermission stays true, so the row is not added a second time.
            scrollListener?.reset()
            Log.i(TAG, "SoundsContact permission declined")
        }
    }

    /**
     * Clears the list and loads page 0 again.
     */
    private fun resetAndLoadUsers() {
        // Pending loads are cancelled by unsubscribing the composite. An unsubscribed
        // CompositeSubscription also unsubscribes anything added later, so a fresh one must exist
        // before load(0) adds to it.
        awaitingPermission = false
        contactsSubscription?.unsubscribe()
        contactsSubscriptions?.unsubscribe()
        contactsSubscriptions = CompositeSubscription()

        showOnlyView(R.id.progress)

        // Both the local list and the adapter's map are emptied, so old rows and selections are
        // gone before page 0 arrives.
        users.clear()
        adapter.selectionMap
            .clear()
        adapter.notifyDataSetChanged()

        load(0)
    }

    /**
     * This is a convenience method that is used when we fail
     * to obtain any data to show when we try to load Following
     * data. We switch to contacts loading in this case.
     */
    private fun loadContacts() {
        // Contacts are read only when every permission in PermissionUtils.PERMISSIONS is granted.
        val hasPermissions = PermissionUtils.hasPermissions(activity, *PermissionUtils.PERMISSIONS)
        if (hasPermissions) {
            // toSortedList gathers all contacts into one sorted list, which is delivered once on
            // the main thread.
            contactsSubscriptions?.add(
                contactsManager.observeContacts()
                    .toSortedList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ contacts ->
                        contacts?.let {
                            // An empty contact list adds nothing and leaves awaitingPermission
                            // false, so a later empty page or scroll end tries again.
                            if (it.isNotEmpty()) {
                                // The size is taken before the two header rows go in, so the
                                // notified range covers headers and contacts; e.g. a growth of
                                // itemCount from 12 to 44 notifies 32 rows starting at 12.
                                val currentSize = adapter.selectionMap.size
                                adapter.selectionMap.put(ShareUserListAdapter.EmptySection(), false)
                                adapter.selectionMap
                                    .put(
                                        ShareUserListAdapter.ShareUserSection(getString(R.string.share_list_contacts)),
                                        false
                                    )

                                // Earlier contacts are dropped before the fresh ones are added, so
                                // the search source never holds the same loaded contacts twice.
                                users.removeAll { u -> u is SoundsContact }
                                users.addAll(it)

                                adapter.addItems(it)
                                adapter.notifyItemRangeInserted(currentSize, adapter.itemCount - currentSize)
                                awaitingPermission = true
                                showOnlyView(if (adapter.itemCount > 0) R.id.profile_list else R.id.empty)
                            }
                        }
                    }) { Log.e(TAG, "Error on loadContactsData: " + it.message, it) }
            )
        } else {
            // Without permission the same two headers are followed by a requirement row whose
            // action asks for contacts permission; the answer arrives in
            // onRequestPermissionsResult.
            adapter.selectionMap
                .put(ShareUserListAdapter.EmptySection(), false)
            adapter.selectionMap
                .put(
                    ShareUserListAdapter.ShareUserSection(getString(R.string.share_list_contacts)),
                    false
                )
            adapter.selectionMap.put(
                RequirementViewHolder.RequirementItem(
                    getString(R.string.share_contacts_permission_ask),
                    Action0 { PermissionDialogHelper.ensureContactsPermission(this) }
                ), false
            )
            adapter.notifyDataSetChanged()
            awaitingPermission = true
        }
    }

    /**
     * Loads a specific page of data from the server
     * @param page The page number
     */
    private fun load(page: Int) {
        // Cleared before each request; the result sets it again from the page it receives.
        endReached = false
        // Requests pages of 50 followed users.
        contactsSubscriptions?.add(
            soundsClient.getFollowingPage(page, 50)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ users ->
                    val shareableUsers: ArrayList<SoundsUser> = ArrayList()
                    // Inside this lambda, users is the page just received, not the field. A user
                    // is kept only when a profile exists and allows messaging that user through
                    // the feature manager; with no profile every user is dropped and the contacts
                    // path runs.
                    for (user in users) {
                        profile?.takeIf { it.canSendMessageByFeature(featureManager, user) }?.run {
                            shareableUsers.add(user)
                        }
                    }

                    // Page 0 restarts the scroll listener's page count and clears the adapter
                    // through clearKeepSelected before new rows are added.
                    if (page == 0) {
                        scrollListener?.reset()
                        adapter.clearKeepSelected()
                    }

                    // When no user on this page can receive shares, the contacts section is
                    // appended unless it was already added. This can happen on any page.
                    if (shareableUsers.isEmpty()) {
                        if (!awaitingPermission) loadContacts()
                    } else {
                        // The public option and the message header come before the users, and only
                        // on the first page.
                        if (page == 0) {
                            addPublicOption()
                            addMessageHeader()
                        }

                        this@ShareUserListBottomSheetFragment.users.addAll(shareableUsers)
                        adapter.addItems(shareableUsers)
                        adapter.notifyDataSetChanged()
                    }

                    // Uses the raw page before filtering: a page of 50 with no shareable user
                    // still lets paging continue; only an empty page ends it.
                    endReached = users.isEmpty()
                    showOnlyView(if (adapter.itemCount > 0) R.id.profile_list else R.id.empty)
                }) { t ->
                    endReached = true
                    Log.e(TAG, "Error on getFollowing: " + t.message, t)
                    ErrorManager.showError(context, R.string.api_generic_error)
                    dismiss()
                }
        )
    }

    /**
     * Rebuilds rows from a search result: the public option, the matching users and contacts, then
     * loadContacts, which is not guarded by awaitingPermission here, so with permission the whole
     * contact list is appended after the matches.
     */
    private fun replaceItems(users: List<UniversalUser>) {
        adapter.clearKeepSelected()
        addPublicOption()

        adapter.addItems(users)
        loadContacts()
        showOnlyView(R.id.profile_list)
        adapter.notifyDataSetChanged()
        // The final visibility depends on whether any row remains after the rebuild.
        showOnlyView(if (adapter.itemCount <= 0) R.id.empty else R.id.profile_list)
    }

    /**
     * Common method for selectable items in the UserList
     * @param item The item we want to mark as selected
     */
    private fun onItemSelected(item: Any?) {
        // A user toggles its selection; a contact is never selected but starts an SMS share at
        // once; status and other selectable items toggle.
        if (item is SoundsUser) {
            addUser(item)
        } else if (item is SoundsContact) {
            shareViaSms(item)
        } else if (item is StatusSelectableViewHolder.StatusItem) {
            adapter.toggleSelection(item)
        } else if (item is SelectableListAdapter.SelectableItem) {
            adapter.toggleSelection(item)
        }
        // The button state is recomputed after every tap.
        updateShareButton()
    }

    /**
     * Starts sharing the current track with each of the currently
     * selected items via Direct Messages
     */
    @OnClick(R.id.cancel)
    internal fun shareTrack() {
        // A blank caption becomes an empty string.
        val caption =
            if (captionEdit.text.toString().isNotNullOrEmpty())
                captionEdit.text.toString()
            else ""
        // Check for public state and force to introduce a message
        for ((key, value) in adapter.selectionMap) {
            // Only the first StatusItem is checked. If it is selected and the caption is empty,
            // focus moves to the caption and nothing is sent.
            if (key is StatusSelectableViewHolder.StatusItem) {
                if (value && TextUtils.isEmpty(caption)) {
                    captionEdit.requestFocus()
                    UiHelper.showKeyboard(context, captionEdit)
                    return
                }
                break
            }
        }

        // Nothing is sent when no row is selected, but the toast and dismiss below still run.
        val messageAmount = adapter.getSelectedCount()
        if (messageAmount > 0) {
            // Falls back to a fixed short link string when the track has no deeplink.
            val link: String = track.getDeeplink(context) ?: getString(R.string.short_url_fall_back)

            adapter.selectionMap
                .filterValues { it }
                .forEach { entry ->
                    val item = entry.key
                    if (item is SoundsUser) {
                        // Each selected user gets its own chain: create a conversation in the
                        // repository, load it in the messenger client, send the track message, and
                        // pair the result with the conversation for the statistics event. These
                        // subscriptions are not added to the composite, so pausing does not cancel
                        // them.
                        soundsClient.createConversationWith(item)
                            .flatMap { chat ->
                                messengerClient.loadConversation(chat.conversationId)
                            }.flatMap { conversation ->
                                messengerClient
                                    .sendTrackMessage(
                                        conversation,
                                        track.title,
                                        track.artistName ?: "",
                                        link
                                    )
                                    .map { Pair(it, conversation) }
                            }.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { pair ->
                                    val (first, second) = pair

                                    // Share and message events are logged only when the message
                                    // reports it was sent.
                                    if (first.message.sent) {
                                        logShareEvent(ShareApp.MESSENGER)
                                        statisticsClient.trackRegisterEvent(
                                            RegisterActionEventFactory.messageSent(
                                                first,
                                                second
                                            )
                                        )
                                    }
                                }
                            ) { error ->
                                CrashReporter.report(error)
                                // A failure is reported to the crash reporter and shown, and the
                                // sheet closes if it is still attached.
                                showSendError(error)
                            }
                    } else if (item is SelectableListAdapter.SelectableItem) {
                        // A selected status item posts the caption as a status; a null global id
                        // is sent as an empty string.
                        soundsClient.sendStatus(track.globalId() ?: "", "", caption)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                {
                                    // On success a local Status with id 0 is pushed to the feed
                                    // registry's onStatusCreated stream.
                                    val status = Status(0, caption, "", track)
                                    feedContext.onStatusCreated
                                        .onNext(
                                            feedContext.feedFactory
                                                .createFeedStatusCreated(status, profile as SoundsUser?)
                                        )
                                    statisticsClient.trackRegisterEvent(
                                        RegisterActionEventFactory.statusPosted(
                                            track,
                                            caption
                                        )
                                    )
                                }
                            ) { showSendError(it) }
                    }
                }

            // Reports the share count once with the total number selected, e.g. three selected
            // rows report 3; errors are only logged.
            soundsClient.shareTrack(
                track.sourceType, track.id,
                ShareApp.MESSENGER, messageAmount
            )
                .subscribeOn(Schedulers.io())
                .subscribe({}) { Log.d(TAG, "Error on update share count: $it") }
        }
        // The toast and dismiss run at once, before any send has finished.
        context?.let {
            Toast.makeText(it, R.string.message_sent, Toast.LENGTH_SHORT).show()
        }

        dismiss()
    }

    /**
     * Shares the track link with the contact via SMS.
     */
    private fun shareViaSms(item: SoundsContact) {
        // Requests an SMS share link, builds a caption around it with emoji removed, and opens SMS
        // to the contact's firstValidPhone.
        contactsSubscriptions?.add(
            branchClient.createShareLink(track, ShareApp.SMS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { link ->
                        val phones = item.phones?.toTypedArray() ?: arrayOf<String>()
                        val caption = ShareHelper.createCaption(
                            generalPrefs,
                            track,
                            Uri.parse(link),
                            false,
                            false
                        )
                        navigator.sendSms(
                            EmojiParser.removeAllEmojis(caption).trim(),
                            item.firstValidPhone
                        )

                        // The event counts every phone the contact has, 0 when phones is null,
                        // although only one number receives the SMS.
                        statisticsClient.trackRegisterEvent(RegisterActionEventFactory.musicSharedBySms(track, phones.size))
                    }
                ) { Log.e(TAG, "Error while getting links: " + it.message, it) }
        )
    }

    /**
     * Adds the publicly accessible option into the data
     */
    private fun addPublicOption() {
        if (!moodEnabled) return

        // Library tracks never get a public option.
        if (track.sourceType === Source.LIBRARY) return

        // Any earlier public row is removed first, so repeated calls leave only one.
        removePublicOption()
        // Put PUBLIC as a selectable tile
        adapter.selectionMap
            .put(ShareUserListAdapter.ShareUserSection(getString(R.string.share_share)), false)
        // The public status row starts selected.
        adapter.selectionMap.put(
            StatusSelectableViewHolder.StatusItem(
                SpannableString(getString(R.string.sends_messages_note)),
                getString(R.string.share_public)
            ), true
        )
    }

    /**
     * Finds the public status row by matching its subtitle against the share_public string and
     * removes the first match.
     */
    private fun removePublicOption() {
        var statusKey: StatusSelectableViewHolder.StatusItem? = null
        for (key in adapter.selectionMap.keys) {
            if (key is StatusSelectableViewHolder.StatusItem && key.subTitle == getString(R.string.share_public)) {
                statusKey = key
                break
            }
        }

        statusKey?.let {
            adapter.selectionMap.remove(it)
        }
    }

    /**
     * Adds the message header into the data
     */
    private fun addMessageHeader() {
        // Section header placed above the followed users on page 0.
        adapter.selectionMap
            .put(
                ShareUserListAdapter.ShareUserSection(getString(R.string.share_message)),
                false
            )
    }

    /**
     * Common error for when we fail to send a message.
     * @param ex The exception that triggered the error
     */
    private fun showSendError(ex: Throwable) {
        // Always logs; the error and dismiss are skipped once the fragment is no longer attached.
        Log.e(TAG, "Error while sending music message: " + ex.message, ex)
        if (!isAdded) return
        ErrorManager.showError(activity, R.string.api_generic_error)

        dismiss()
    }

    private fun logShareEvent(destination: ShareApp) {
        statisticsClient
            .trackRegisterEvent(RegisterActionEventFactory.musicShared(destination, track, false))
    }

    /**
     * Convenience method to add a UniversalUser to the list
     * @param item A not-null instance of UniversalUser
     */
    private fun addUser(item: UniversalUser) {
        // The cast throws for anything other than SoundsUser; onItemSelected passes only
        // SoundsUser here.
        adapter.toggleSelection(item as SoundsUser)
    }

    /**
     * Checks the current list state in order to enable or disable
     * the share button depending on whether there is at least one
     * item selected on it.
     */
    private fun updateShareButton() {
        // Share button state control
        var enable = false
        // Walks every row. A selected user sets hasProfileSelected, and once a selectable row has
        // set hasSharingOption, any later user sets it too. A selectable row sets hasSharingOption
        // when unselected, or when selected with caption text. With mood disabled, one selected
        // user is enough to enable the button.
        if (adapter.getSelectedCount() > 0) {
            var hasProfileSelected = false
            var hasSharingOption = false

            adapter.selectionMap
                .forEach {

                    val item = it.key
                    val isSelected = it.value
                    if (item is SoundsUser) {
                        hasProfileSelected = if (hasProfileSelected || hasSharingOption || isSelected) {
                            true
                        } else {
                            false
                        }
                    } else if (item is SelectableListAdapter.SelectableItem) {
                        val msg = captionEdit.text.toString()
                        val hasMessage = msg.isNotNullOrEmpty()
                        hasSharingOption = if (hasSharingOption || isSelected && hasMessage || !isSelected) {
                            true
                        } else {
                            false
                        }
                    }
                }
            enable = hasProfileSelected && (hasSharingOption || !moodEnabled)
        }

        // A disabled button is drawn at half opacity.
        share.alpha = if (enable) 1f else .5f
        share.isEnabled = enable
    }

    /**
     * Sets up all search related events and structure
     */
    private fun setupSearch() {
        // The header returns only when the keyboard listener passes true and mood is enabled.
        edit.setIsKeyboardClosedListener(Action1 { show ->
            headerLayout.visibility = if (show && moodEnabled) View.VISIBLE else View.GONE
        })

        searchSubscription?.unsubscribe()
        // Each change filters users by a case-insensitive substring of the name; e.g. "an" matches
        // "Ana" and "Dan". Results reach replaceItems on the main thread, and an error ends the
        // stream silently.
        searchSubscription = TextViewObservables.textChanges(edit)
            .map { query ->
                val results = ArrayList<UniversalUser>()
                for (user in users) {
                    if (user.name.contains(query.toString(), ignoreCase = true)) {
                        results.add(user)
                    }
                }
                return@map results.toList()
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { replaceItems(it) },
                { /* Do Nothing */ }
            )

        captionEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Ignore
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // When the caption becomes empty and the public row is selected, focus and
                // keyboard return to it; this path does not recompute the button.
                if ((s?.length ?: 0) <= 0) {
                    for ((item, isSelected) in adapter.selectionMap) {
                        if (item is StatusSelectableViewHolder.StatusItem) {
                            if (isSelected && TextUtils.isEmpty(s)) {
                                captionEdit.requestFocus()
                                UiHelper.showKeyboard(context, captionEdit)
                            }
                            // Only the first StatusItem is examined.
                            return
                        }
                    }
                } else {
                    // Any non-empty caption recomputes the button, since a selected status needs
                    // text.
                    updateShareButton()
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Ignore
            }
        })
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Keeps paging while the list has not ended; after that it appends contacts, once per
        // reset.
        scrollListener = object : EndlessScrollListener(layoutManager, 10) {
            override fun onLoadMore(page: Int) {
                if (!endReached) {
                    load(page)
                } else if (!awaitingPermission) {
                    loadContacts()
                }
            }
        }

        usersRecyclerView.layoutManager = layoutManager
        usersRecyclerView.addOnScrollListener(scrollListener!!)
        usersRecyclerView.adapter = adapter
        usersRecyclerView.addItemDecoration(SpacingItemDecoration(context, -1, -1, -1, -1, -1, -1, -1, 65))

        adapter.selectable = true

        // Both item callbacks route to onItemSelected, so either kind of tap selects or shares.
        adapter.listener = (
            AdapterCallbacks(
                null,
                Action1<Any?> { onItemSelected(it) },
                Action1<Any?> { onItemSelected(it) },
                Action0 { }
            )
        )
    }

    /**
     * Convenience method to show only one of the [viewsToToggle]
     * and hide the rest.
     * @param id A member of [viewsToToggle] or 0 to hide all
     */
    private fun showOnlyView(@IdRes id: Int) {
        // Every visibility change also recomputes the share button.
        updateShareButton()
        for (v in viewsToToggle) {
            // Views are matched by id, so an id outside viewsToToggle, such as 0, hides all three.
            v.visibility = if (v.id == id) View.VISIBLE else View.GONE
        }
    }

    /**
     * Creates the fragment's toolbar and all navigation related
     * listeners.
     */
    private fun setupToolbar() {
        UiHelper.setTitle(context, toolbar, getString(R.string.share_title))
        toolbar.inflateMenu(R.menu.search_menu)
        // Menu clicks are forwarded to the activity; with no activity attached they report
        // unhandled.
        toolbar.setOnMenuItemClickListener { item ->
            activity?.onOptionsItemSelected(item) ?: false
        }
        toolbar.navigationIcon = ToolbarIconProvider.get(context)
        toolbar.setNavigationOnClickListener { dismiss() }
        // This later assignment replaces the icon set just above, so this one is what shows.
        toolbar.navigationIcon = ToolbarIconProvider.get(
            context,
            R.drawable.ic_back_gray,
            android.R.color.white
        )
    }

    override fun getFragmentLayoutId(): Int = R.layout.dialog_share_user_list

    /**
     * Values passed to newInstance to describe where the share started; id exposes the text
     * identifier.
     */
    enum class Via(private val identifier: String) : com.syvinix.soundsapp.data.common.Via {

        SHARE("share"),
        EXTERNAL_MUSIC("external music");

        override val id: String
            get() = identifier
    }

    /**
     * Emptied through clearCache when the view is destroyed.
     */
    private var cachedViews: HashMap<Int, View>? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // The search stream watches the edit view, so it ends together with the view.
        searchSubscription?.unsubscribe()

        clearCache()
    }

    fun clearCache() {
        cachedViews?.clear()
    }

    companion object {

        /**
         * Log tag, taken from SoundsUserListFragment rather than this class.
         */
        @JvmField
        val TAG: String = Log.tag(SoundsUserListFragment::class.java)

        /**
         * Creates a new instance of this Dialog bundled with the
         * track and mood extras.
         *
         * @param track The track we want to share
         * @param via [Via] describing the [Screen] that originated
         * the share received by this dialog.
         */
        @JvmStatic
        fun newInstance(
            track: SoundsTrack,
            moodEnabled: Boolean,
            from: Screen,
            via: Via
        ): ShareUserListBottomSheetFragment {
            // Stores the screen and via, then the track and mood flag; onCreate reads
            // "extra.track" back, so the key must stay the same in both places.
            val userListBottomSheetFragment = ShareUserListBottomSheetFragment()
            FragmentArgs.putScreen(userListBottomSheetFragment, from, via)
            FragmentArgs.putArguments(userListBottomSheetFragment) {
                putParcelable("extra.track", track)
                putBoolean("extra.mood_enabled", moodEnabled)
            }

            return userListBottomSheetFragment
        }
    }
}
