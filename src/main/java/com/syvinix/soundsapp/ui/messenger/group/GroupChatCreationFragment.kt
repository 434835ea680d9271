/*
 * Shows a bottom-sheet picker of followed users that either collects a name, an optional icon and
 * members for a new group chat or, in invite mode, adds each tapped user straight to an existing
 * conversation. setupDialog wires the adapter callbacks and toolbar, then loadPage fills the list
 * with header rows followed by one row per user and caches messageable users in soundsUsers.
 * Typing in the search header goes through filterUsers, which trims the list back to its headers
 * and re-adds cached matches, optionally appending server results. The name header sets query,
 * which together with selectedUsers and iconData feeds startChatActivity when the FAB or done
 * action is pressed. All Rx work is held in compositeSubscription, which is dropped on pause and
 * rebuilt on resume.
 */
package com.syvinix.soundsapp.ui.messenger.group

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.OnClick

import com.ralderio.messenger.data.sounds.SoundsConversation
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.groupchat.GroupChatIconData
import com.syvinix.soundsapp.data.groupchat.GroupChatMetadata
import com.syvinix.soundsapp.data.user.SoundsContact
import com.syvinix.soundsapp.data.user.SoundsProfile
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.domain.feature.FeatureManager
import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.common.BaseBottomSheetDialogFragment
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.user.SelectableSoundsUserViewHolder
import com.syvinix.soundsapp.ui.groupchat.CreateGroupChatIconActivity
import com.syvinix.soundsapp.ui.messenger.ChatActivity
import com.syvinix.soundsapp.ui.messenger.group.adapter.GroupChatNameViewHolder
import com.syvinix.soundsapp.ui.messenger.group.adapter.GroupChatSearchViewHolder

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.functions.Action2
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

import unnamed.ColorFormatter
import unnamed.FragmentArgs
import unnamed.GroupChatCreationAdapter
import unnamed.ProfileStore
import unnamed.Screen
import unnamed.SoundsRepository
import unnamed.SpacingItemDecoration
import unnamed.ToolbarHelper
import unnamed.ToolbarIconProvider
import unnamed.toArrayList
import unnamed.trackScreenView

class GroupChatCreationFragment : BaseBottomSheetDialogFragment() {

    companion object {

        val logTag: String = Log.tag(GroupChatCreationFragment::class.java)

        /**
         * Sent with the icon editor request in openIconEditor and matched in onActivityResult, so
         * results from other requests are ignored.
         */
        val requestCode = 1972

        private val conversationExtraKey = "extra_conversation"

        private val inviteModeExtraKey = "extra_invite_mode"

        /**
         * The conversation and invite flag are written into the arguments bundle left after
         * FragmentArgs.setArgs; with no bundle the safe calls skip them, so isInviteMode reads
         * false and getConversation returns null.
         */
        @JvmStatic
        fun newInstance(from: Screen, via: GroupChatCreationFragment.Via, conversation: SoundsConversation? = null, inviteMode: Boolean = false): GroupChatCreationFragment {
            val fragment = GroupChatCreationFragment()
            FragmentArgs.setArgs(fragment, from, via)
            fragment.arguments?.putParcelable(conversationExtraKey, conversation)
            fragment.arguments?.putBoolean(inviteModeExtraKey, inviteMode)
            return fragment
        }
    }

    /**
     * Each constant supplies the id string required by the shared Via interface; newInstance
     * stores the chosen one and onResume reads it back for screen tracking.
     */
    enum class Via(override val id: String) : com.syvinix.soundsapp.data.common.Via {
        FAB("fab"),
        INVITE("invite"),
        MEMBERS("members");
    }

    override fun getFragmentLayoutId() =
            R.layout.fragment_user_picker

    @Inject
    lateinit var soundsClient: SoundsRepository

    @Inject
    lateinit var adapter: GroupChatCreationAdapter

    @Inject
    lateinit var authenticationPrefs: ProfileStore

    @Inject
    lateinit var featureManager: FeatureManager

    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.fab)
    lateinit var fab: FloatingActionButton

    @BindView(R.id.empty)
    lateinit var empty: TextView

    @BindView(R.id.error)
    lateinit var error: View

    @BindView(R.id.progress)
    lateinit var progress: View

    private lateinit var profile: SoundsProfile

    /**
     * Null while paused. loadPage creates one on demand and onResume recreates it; calls made
     * through ?.add while it is null do not evaluate their argument, so no request starts.
     */
    private var compositeSubscription: CompositeSubscription? = null
    /**
     * True from setupDialog until the first page arrives or fails; onResume uses it to restart a
     * first load cut off by onPause.
     */
    private var initialLoadPending = false
    /**
     * The list, progress, error and empty views, among which showOnlyView makes only the one with
     * the requested id visible.
     */
    private val visibilityViews: MutableSet<View> = HashSet<View>()

    override fun getSourcePlatform() =
            Screen.CONVERSATION_USER_PICKER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        (activity as HasComponent<ActivityComponent>).component().inject(this)
    }

    override fun onResume() {
        super.onResume()
        // When loadPage has already created the subscription no second request is made; the reload
        // happens only after onPause cleared it.
        if (compositeSubscription == null) {
            compositeSubscription = CompositeSubscription()
            if (initialLoadPending) {
                loadPage(0)
            }
        }
        // Reports a screen view on every resume, using the origin screen and via stored by
        // newInstance.
        statisticsClient.trackScreenView(Screen.CONVERSATION_USER_PICKER, FragmentArgs.getFrom(this).getId(), FragmentArgs.getVia(this))
    }

    override fun onPause() {
        super.onPause()
        // Subscriptions die with the pause; onResume creates a fresh compositeSubscription and
        // restarts the initial load if it had not finished.
        compositeSubscription?.unsubscribe()
        compositeSubscription = null
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        setupToolbar()
        // Icon taps open the editor, name edits go to setQuery, search edits with their remote
        // flag go to filterUsers, user taps toggle selection and contact taps show a toast.
        adapter.listener = (GroupChatCreationAdapter.GroupChatCallbacks(
                Action0 { openIconEditor() },
                Action1<String> { setQuery(it) },
                Action2<String, Boolean> { name, forceSearch -> searchUsersWithFlag(name, forceSearch) },
                Action1<SoundsUser> { toggleSelection(it) },
                Action1<SoundsContact> { showContactName(it) }))

        fab.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.bright_purple))
        fab.setRippleColor(resources.getColor(android.R.color.white))
        recyclerView.addItemDecoration(SpacingItemDecoration(context, -1, -1, -1, -1, -1, -1, -1, 80))
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        recyclerView.isNestedScrollingEnabled = true

        visibilityViews += recyclerView
        visibilityViews += progress
        visibilityViews += error
        visibilityViews += empty

        // Must be set before loadPage runs, since its filter and toggleSelection use it for
        // permission checks; a null profile throws here.
        profile = authenticationPrefs.getProfile()!!

        // Progress stays until the first page swaps in the list or the error view.
        showOnlyView(R.id.progress)
        initialLoadPending = true
        loadPage(0)
    }

    private fun loadPage(page: Int) {
        if (compositeSubscription == null) {
            compositeSubscription = CompositeSubscription()
        }

        // Holds the invite-mode flag: in invite mode with a conversation, users whose id matches a
        // member in firstUsers are dropped.
        val includeContacts = isInviteMode()
        val conversation = getConversation()

        // Each followed user on the page must pass canSendMessage; the stream is collected into
        // one list so the adapter is updated once, on the main thread.
        compositeSubscription?.add(CompositeSubscription(soundsClient.getFollowingLimited(page)
                .flatMapIterable { it }
                .filter { profile.canSendMessage(featureManager, it) }
                // In invite mode, skip users who are already members of the conversation
                .filter { user ->
                    !includeContacts || conversation == null || !conversation.firstUsers.any { it.soundsId == user.intId.toLong() }
                }
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    // Add data
                    if (page == 0) {
                        // Page 0 resets the list to just the header rows and records their count,
                        // so trimItems and refreshChangedItems know where user rows start.
                        initialLoadPending = false
                        adapter.items.clear()
                        headerCount = addInitialItems()
                        showOnlyView(R.id.recyclerView)
                    }

                    // Only users passing canMessageUser enter the search cache, keyed by id, while
                    // the rows below take every user in the list except those already selected.
                    soundsUsers.putAll(list.filter(SoundsUser::canMessageUser).associateBy(SoundsUser::id))
                    adapter.items.addAll(list.filterNot { selectedUsers.contains(it) }.map(::createUserViewHolder))

                    adapter.notifyDataSetChanged()
                }, {
                    Log.e(logTag, "Error while getting mutual follow: ${it.message}", it)
                    // A failed first page also clears the pending flag, so a later resume does not
                    // retry it.
                    if (page == 0) initialLoadPending = false
                    showOnlyView(R.id.error)
                })))
    }

    // Initial items
    private fun addInitialItems() = if (isInviteMode()) {
        // Each add result is mapped only so .size yields the header count: 1 here (search row
        // only) and 2 in the else branch (name row, then search), which is why the name row is
        // looked for at index 0.
        listOf(
                GroupChatSearchViewHolder.SearchModel()).map { adapter.items.add(it) }
    } else {
        listOf(
                GroupChatNameViewHolder.NameModel(),
                GroupChatSearchViewHolder.SearchModel()).map { adapter.items.add(it) }
    }.size

    // Initial items are at the top of list
    private var headerCount = 0

    // Number of items removed by the last trim
    private var removedCount = 0

    /**
     * Cuts the list back to the header rows. Example: headerCount 2 and 7 items gives removed 5;
     * indices 0 and 1 are kept in a new list and 5 rows from position 2 are reported removed. With
     * only headers present nothing is notified.
     */
    private fun trimItems() {
        // Minus initial items
        var removed = adapter.items.size - headerCount

        // Nothing past the headers to remove
        if (removed <= 0) {
            // Ignore if unnecessary
            removedCount = removed
            return
        }

        adapter.items = toArrayList(adapter.items.filterIndexed { i, _ ->
            i < headerCount
        })

        removedCount = removed
        adapter.notifyItemRangeRemoved(headerCount, removed)
    }

    private fun refreshChangedItems() {
        // Pairs with trimItems: after a trim every row past the headers is new, e.g. headerCount 1
        // and 4 items reports 3 inserted at position 1.
        val added = adapter.items.size - headerCount
        if (added > 0) {
            // Every row after the headers was added since the last trim.
            adapter.notifyItemRangeInserted(headerCount, added)
        }
    }

    private fun updateFabVisibility() {
        // Shown only when creating a group and a name has been typed; selection is not checked
        // here but in startChatActivity.
        if (!query.isNullOrEmpty() && !isInviteMode()) {
            fab.visibility = View.VISIBLE
            toolbar.menu.findItem(R.id.action_done)?.isVisible = true
        } else {
            fab.visibility = View.GONE
            toolbar.menu.findItem(R.id.action_done)?.isVisible = false
        }
    }

    /**
     * Invite mode only: each selected user is sent to the server at once; success changes nothing,
     * failure removes the user from selectedUsers and redraws the list.
     */
    private fun addUserToConversation(user: SoundsUser) {
        if (isInviteMode()) {
            val conversation = getConversation()

            if (conversation == null) {
                // Without a conversation there is nothing to add to, so the picker closes.
                dismiss()
                return
            }

            compositeSubscription?.add(soundsClient.addUsersToGroupConversation(conversation, listOf(user))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ }, {
                        Log.e(logTag, "Error while adding user to group: ${it.message}", it)
                        selectedUsers.remove(user)
                        adapter.notifyDataSetChanged()
                    }))
        }
    }

    /**
     * Shared by the FAB and the toolbar done action; in invite mode it does nothing because users
     * are added on tap.
     */
    private fun onFabClicked() {
        if (!isInviteMode()) {
            startChatActivity()
        }
    }

    @OnClick(R.id.fab)
    internal fun onFabClick() {
        onFabClicked()
    }

    private fun startChatActivity() {
        val ids = selectedUsers.map(SoundsUser::id).toList()

        // Needs a non-blank trimmed name and at least one selected user; otherwise the click is
        // ignored and the sheet stays open.
        if (!TextUtils.isEmpty(query?.trim()) && ids.isNotEmpty()) {
            // The image carries the emoji and a hex color from the edited icon, both null when no
            // icon was applied.
            val metadata = GroupChatMetadata(query!!.trim(), ids, GroupChatMetadata.Metadata(
                    GroupChatMetadata.MetadataImage(iconData?.emoji,
                            iconData?.let { ColorFormatter.toHexColor(it.color) })))

            activity?.let {
                it.startActivity(ChatActivity.newIntent(it, metadata, Screen.CONVERSATION_USER_PICKER, ChatActivity.Via.FAB))
            }

            dismiss()
        }
    }

    private fun openIconEditor() {
        context?.let {
            // Passes the icon already on the name row so the editor starts from it; in invite mode
            // row 0 is the search row, so null is passed.
            val iconData = if (adapter.items.size > 0) {
                (adapter.items[0] as? GroupChatNameViewHolder.NameModel)?.let { holder ->
                    holder.groupChatIcon
                }
            } else {
                null
            }

            startActivityForResult(CreateGroupChatIconActivity.newIntent(getSourcePlatform(),
                    CreateGroupChatIconActivity.Via.UPDATE,
                    it, iconData), requestCode)
        }
    }

    private var iconData: GroupChatIconData? = null

    /**
     * Only a valid icon from this fragment's request is applied: it goes onto the name row
     * together with the current query as the name, and into iconData for startChatActivity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Check the requestCode matches and that the result was successful
        if (resultCode == Activity.RESULT_OK && requestCode == GroupChatCreationFragment.requestCode) {
            data?.getParcelableExtra<GroupChatIconData>(CreateGroupChatIconActivity.EXTRA_ICON_DATA)?.let { iconData ->
                if (iconData.isValid() && adapter.items.size >= 1) {
                    (adapter.items[0] as? GroupChatNameViewHolder.NameModel)?.let { holder ->
                        holder.apply {
                            this.groupChatIcon = iconData
                            this.name = query
                        }
                        this@GroupChatCreationFragment.iconData = iconData
                    }
                    // Row 0 is redrawn even when it is not the name row.
                    adapter.notifyItemChanged(0)
                }
            }
        }
    }

    // Group name typed in the name item
    private var query: String? = ""
    /**
     * Called on each edit of the name row, so the FAB and done action follow the text.
     */
    private fun setQuery(query: String) {
        this.query = query
        updateFabVisibility()
    }

    /**
     * Cache searched by filterUsers, keyed by user id; filled by loadPage and by server search
     * results.
     */
    private val soundsUsers = HashMap<String, SoundsUser>()
    /**
     * Users picked so far, matched by SoundsUser equality; their ids become the group members in
     * startChatActivity.
     */
    private val selectedUsers = HashSet<SoundsUser>()

    /**
     * Each row gets isSoundsUserSelected as a function, so its selected state is read from
     * selectedUsers when asked rather than stored in the row.
     */
    private fun createUserViewHolder(user: SoundsUser) =
            SelectableSoundsUserViewHolder.SelectableUser(user, this::isSoundsUserSelected, R.drawable.ic_do_not_send_message_to_this_user, R.drawable.ic_selection)

    private fun isSoundsUserSelected(user: SoundsUser) =
            selectedUsers.contains(user)

    private fun searchUsersWithFlag(query: String, includeRemote: Boolean) {
        filterUsers(query, includeRemote)
    }

    /**
     * In invite mode a selected user cannot be unselected, since the add request was already sent.
     * An unselected user is selected only if canSendMessage allows it; otherwise
     * checkMessagePermission runs against the hosting BaseActivity, its result is not used here,
     * and the user stays unselected.
     */
    private fun toggleSelection(user: SoundsUser) {
        if (selectedUsers.contains(user)) {
            if (!isInviteMode()) {
                selectedUsers.remove(user)
            }
        } else {
            // Permission checks happen here
            if (profile.canSendMessage(featureManager, user)) {
                selectedUsers.add(user)
                addUserToConversation(user)
            } else if (activity != null) {
                profile.checkMessagePermission(featureManager, user, activity as BaseActivity, Screen.CONVERSATION_USER_PICKER)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe()
            }
        }

        updateFabVisibility()
    }

    private fun showContactName(contact: SoundsContact) {
        Toast.makeText(context, contact.name, Toast.LENGTH_SHORT).show()
    }

    /**
     * Appends the first page of server matches after the local ones. Users already in the cache
     * are skipped by value equality, so cached rows are not repeated, and new users are cached for
     * later local searches.
     */
    private fun fetchUsersFromServer(query: String) {
        compositeSubscription?.add(CompositeSubscription(soundsClient.searchFollowing(0, query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    removedCount = 0
                    val newUsers = list.filterNot { soundsUsers.containsValue(it) }
                    soundsUsers.putAll(newUsers.associateBy(SoundsUser::id))
                    adapter.items.addAll(newUsers.map(::createUserViewHolder))
                    adapter.notifyDataSetChanged()
                }, {
                    Log.e(logTag, "Error while getting mutual follow: ${it.message}", it)
                })))
    }

    /**
     * Rebuilds the user rows for a search. Example: query "an" keeps cached users whose display
     * name or username contains it ignoring case, such as "Dana"; an empty query re-adds every
     * cached user, selected ones included. With forceSearch the server is also asked and its rows
     * arrive later.
     */
    private fun filterUsers(query: String, forceSearch: Boolean) {
        trimItems()

        var updated = false

        // Search locally
        if (query.isEmpty()) {
            adapter.items.addAll(soundsUsers.values.map(::createUserViewHolder))
            updated = true
        } else {
            val results = soundsUsers.values
                    .filter {
                        it.displayName.contains(query, ignoreCase = true) ||
                                (it.username?.contains(query, ignoreCase = true) ?: false)
                    }
                    .toList()

            // Add according to the local search results
            if (results.isNotEmpty()) {
                adapter.items.addAll(results.map(::createUserViewHolder))
                updated = true
            }

            if (forceSearch) {
                fetchUsersFromServer(query)
            } else if (results.isEmpty()) {
                // Only the headers remain here, so this trim removes nothing and the list stays at
                // headers only.
                trimItems()
                return
            }
        }

        if (updated) {
            // Announces every row after the headers as inserted, matching the removal trimItems
            // reported.
            refreshChangedItems()
        }
    }

    /**
     * Views whose id differs are hidden, so an id outside visibilityViews hides all four.
     */
    private fun showOnlyView(id: Int) {
        visibilityViews.forEach {
            it.visibility = if (it.id == id) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Title is add-to-group in invite mode, create-group otherwise. Both menus are inflated into
     * one toolbar; done starts hidden, any other item goes to onOptionsItemSelected, and the back
     * icon dismisses the sheet.
     */
    private fun setupToolbar() =
            ToolbarHelper.setupTitle(context, toolbar, getString(if (isInviteMode()) {
                R.string.add_to_group
            } else {
                R.string.create_group
            }).capitalize()).let {
                (toolbar.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = 0
                }

                toolbar.inflateMenu(R.menu.menu_done)
                toolbar.inflateMenu(R.menu.menu_close)

                toolbar.menu.findItem(R.id.action_done)?.isVisible = false
                toolbar.setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.action_done -> {
                            onFabClicked()
                            true
                        }
                        else -> super.onOptionsItemSelected(it)
                    }
                }

                toolbar.setNavigationOnClickListener { dismiss() }
                toolbar.navigationIcon = ToolbarIconProvider.getTintedDrawable(context, R.drawable.ic_back, android.R.color.white)

                // Runs after the menus exist, so the done item matches the current query from the
                // start.
                updateFabVisibility()
            }

    /**
     * False when there are no arguments or no flag was stored.
     */
    private fun isInviteMode() =
            arguments?.getBoolean(inviteModeExtraKey) ?: false

    /**
     * Null unless newInstance was given a conversation.
     */
    private fun getConversation() =
            arguments?.getParcelable<SoundsConversation>(conversationExtraKey)
}
