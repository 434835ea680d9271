package com.syvinix.soundsapp.ui.messenger

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v4.app.Fragment
import android.support.v4.util.Pair
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.ralderio.messenger.data.sounds.SoundsConversation
import com.ralderio.messenger.data.sounds.SoundsMessage
import com.ralderio.messenger.domain.MessengerClient
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.HeaderSectionViewHolder
import com.syvinix.soundsapp.ui.feed.FeedFragment
import com.syvinix.soundsapp.ui.feed.viewholder.FindFriendsItemViewHolder
import com.syvinix.soundsapp.ui.findfriends.FindFriendsBottomSheetFragment
import com.syvinix.soundsapp.ui.home.EmptyFragment
import com.syvinix.soundsapp.ui.home.HomeContext
import com.syvinix.soundsapp.ui.invite.InviteSMSActivity
import com.syvinix.soundsapp.ui.messenger.adapter.ActiveUserViewHolder.UserItem as ActiveUser
import com.syvinix.soundsapp.ui.messenger.adapter.ConversationAdapter
import com.syvinix.soundsapp.ui.messenger.dialog.ConversationOptionsDialogFragment
import com.syvinix.soundsapp.ui.messenger.group.GroupChatCreationFragment
import com.syvinix.soundsapp.ui.onboarding.groupchat.OnboardingVideoActivity
import com.syvinix.soundsapp.ui.playlist.dialog.AddToPlaylistDialogFragment
import com.syvinix.soundsapp.ui.user.required.UserRequiredFragment
import com.syvinix.soundsapp.data.sounds.keep.SoundsUserData

import java.util.ArrayList

import javax.inject.Inject

import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.functions.Func1
import rx.functions.Func2
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

import unnamed.ConversationCounts
import unnamed.ErrorReporter
import unnamed.EventTracker
import unnamed.FindFriendsItem
import unnamed.FragmentArgs
import unnamed.DividerDecoration
import unnamed.EndlessScrollListener
import unnamed.FirebaseClient
import unnamed.LocalizedStrings
import unnamed.NotificationsEnabledChecker
import unnamed.OnboardingFeature
import unnamed.OnboardingPrefs
import unnamed.ProfilePrefs
import unnamed.ProfileStore
import unnamed.RemoteConfig
import unnamed.Navigator
import unnamed.Screen
import unnamed.SoundsRepository
import unnamed.SpacingItemDecoration
import unnamed.UserListAdapter
import unnamed.isFalse
import unnamed.isTrue
import unnamed.toVisibility

class ConversationsFragment : RecyclerViewFragment(), MessengerClient.MessengerViewPresenter, ConversationAdapter.ConversationListener {

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var soundsClient: SoundsRepository
    @Inject lateinit var messengerClient: MessengerClient
    @Inject lateinit var conversationAdapter: ConversationAdapter
    @Inject lateinit var activeUsersAdapter: UserListAdapter
    @Inject lateinit var authenticationPrefs: ProfileStore
    @Inject lateinit var statisticsClient: EventTracker
    @Inject lateinit var homeContext: HomeContext
    @Inject lateinit var firebaseClient: FirebaseClient
    @Inject lateinit var profilePrefs: ProfilePrefs
    @Inject lateinit var onboardingPrefs: OnboardingPrefs

    @BindView(R.id.active_users_layout) lateinit var activeUsersLayout: View
    @BindView(R.id.see_all) lateinit var seeAll: View
    @BindView(R.id.active_users) lateinit var activeUsersRecyclerView: RecyclerView
    @BindView(R.id.title) lateinit var activeUsersTitle: TextView
    @BindView(R.id.empty_view) lateinit var emptyView: View
    @BindView(R.id.enable_notification) lateinit var enableNotificationBanner: View
    @BindView(R.id.fab_create_conversation) lateinit var fabCreateConversation: FloatingActionButton
    @BindView(R.id.ll_banner) lateinit var layoutBanner: ViewGroup

    private var currentUser: SoundsUser? = null

    override fun getLayoutResId() = R.layout.fragment_messenger

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity as HasComponent<ActivityComponent>).component().inject(this)
        // This subscription is not added to the composite, so onPause does not cancel it.
        homeContext.screenChanges.subscribe({ selected ->
            if (selected == Screen.MESSENGER) {
                scrollToTop()
            }
        }, { error ->
            Log.d(TAG, "Error on scrollToTop: ${error.message}")
        })
        this.currentUser = authenticationPrefs.user
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupActiveUsers()
        setupInviteBanner()
    }

    private fun setupInviteBanner() {

        val inviteBanner = view!!.findViewById<View>(R.id.invite_friends_banner)
        inviteBanner.setVisibility(RemoteConfig.isInviteFriendsBannerEnabled().toVisibility())
        val image = inviteBanner.findViewById<ImageView>(R.id.banner_img)
        image.setImageResource(R.drawable.ic_invite_friends)

        val titleView = inviteBanner.findViewById<MFontTextView>(R.id.banner_title)
        val title = LocalizedStrings.getReferralBannerString(context, R.string.invite_friends_banner_title)
        titleView.setText(title)

        val descView = inviteBanner.findViewById<MFontTextView>(R.id.banner_desc)
        val desc = LocalizedStrings.getReferralBannerString(context, R.string.invite_friends_banner_desc)
        descView.setText(desc)

        val descText = descView.getText().toString()
        // The string that was actually set is checked, so a blank localized value hides the
        // description instead of leaving an empty gap.
        if (descText.trim().isEmpty()) {
            descView.setVisibility(View.GONE)
        }

        inviteBanner.findViewById<MFontTextView>(R.id.banner_btn).setVisibility(View.GONE)
        inviteBanner.findViewById<MFontTextView>(R.id.banner_desc).setTextColor(context!!.getResources().getColor(R.color.mainColor))
        inviteBanner.findViewById<MFontTextView>(R.id.banner_title).setTextColor(context!!.getResources().getColor(R.color.mainColor))
        inviteBanner.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                navigator.inviteFriends(Screen.MESSENGER, InviteSMSActivity.Via.BANNER)
            }
        })
        layoutBanner.setBackground(context!!.getResources().getDrawable(R.drawable.shape_paywall))
    }

    override fun onResume() {
        super.onResume()
        // Without a user the screen cannot work, so it sends the user to the user-required flow
        // and closes the host activity.
        if (currentUser != null) {
            messengerClient!!.addViewPresenter(this)
            loadData()
            updateUnreadBadge()

            var subs: CompositeSubscription? = subscriptions
            if (subs != null) {
                // This is registered again on every resume, because onPause unsubscribes the whole
                // composite and clears it.
                subs!!.add(homeContext!!.screenChanges.subscribe(Action1<Screen> { selected ->
                    if (selected == Screen.MESSENGER) {
                        scrollToTop()
                    }
                }, FeedScrollToTopErrorHandler))

            }
            enableNotificationBanner.setVisibility(
                    NotificationsEnabledChecker.areNotificationsEnabled(context).isFalse.toVisibility())
        } else {
            navigator.showUserRequired(Screen.CONVERSATION, UserRequiredFragment.Via.CONVERSATION, UserRequiredFragment.Which.SHARE)
            val activity = activity
            activity?.finish()
        }
    }

    override fun onPause() {
        super.onPause()
        messengerClient.removeViewPresenter(this)
        // Unsubscribing a CompositeSubscription makes it reject further adds, so the reference is
        // set to null. The null checks in the loaders then skip work until a new composite is
        // supplied.
        val subs: CompositeSubscription? = subscriptions
        subs?.unsubscribe()
        subscriptions = null
    }

    override fun displayMessage(soundsMessage: SoundsMessage) {
        val idx: Int = conversationAdapter.items.indexOfFirst { conversationHolder ->
            conversationHolder is SoundsConversation &&
                    conversationHolder.conversation.id == soundsMessage.message.conversationId
        }
        if (idx < 0) {
            // The message belongs to a conversation that is not listed, reload list
            updateLayoutForView(0)
            return
        }

        val conversationToUpdate = conversationAdapter.items.get(idx) as SoundsConversation
        // currentUser is non-null here, because onResume only registers this presenter when a user
        // exists.
        conversationToUpdate.onNewMessage(soundsMessage, currentUser!!.id)
        conversationAdapter.items.removeAt(idx)
        conversationAdapter.notifyItemRemoved(idx)

        // Move the updated conversation right below the header
        conversationAdapter.items.add(1, conversationToUpdate)
        conversationAdapter.notifyItemInserted(1)
        updateUnreadBadge()
    }

    /**
     * Always returns true, so every incoming message is reported as handled by this screen while
     * it is registered.
     */
    override fun isMessageHandled(soundsMessage: SoundsMessage): Boolean {
        return true
    }

    override fun updateState() {

    }

    override fun loadData() {
        updateLayoutForView(0)
        loadActiveUsers(0)
    }

    private fun updateLayoutForView(page: Int) {
        val subs: CompositeSubscription? = subscriptions
        if (subs != null) {
            subs!!.add(messengerClient!!.loadConversations(page)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ conversations ->
                        showConversations(conversations, page)
                    }, { e ->
                        swipeRefreshLayout?.setRefreshing(false)
                        Log.d(TAG, "Error while getting conversations list")
                        ErrorReporter.report(e)
                    }, {
                        swipeRefreshLayout?.setRefreshing(false)
                        // An empty list only counts as the empty state on the first page. Later
                        // pages finishing with no items must not hide an existing list.
                        // showConversations returns early on empty input, so a first page with no
                        // conversations leaves the adapter empty and ends up here.
                        if (page == 0 && conversationAdapter.items.isEmpty()) {
                            showEmptyState()
                        }
                    }))
        }
    }


    private fun loadActiveUsers(page: Int) {
        val users: Observable<List<SoundsUser>>
        if (page == 0) {
            val s1 = soundsClient!!.getFollowing2(0)
            val s2 = soundsClient!!.getUserData(1)
            // zip waits for both sources and pairs them one to one. The user from getUserData is
            // then put in front of the following list. If either source errors, the whole page
            // fails.
            users = Observable.zip(s1, s2, Func2<List<SoundsUser>, SoundsUserData, List<SoundsUser>> { followingList, userData -> UserListMerger.mergeWithUser(followingList, userData) })
        } else {
            users = soundsClient!!.getFollowing2(page)
        }

        val subs: CompositeSubscription? = subscriptions
        if (subs != null) {
            subs!!.add(users.flatMap { usersList ->
                Observable.create<List<ActiveUser>> { subscriber ->
                    // Show every user as offline first
                    if (page == 0 && activeUsersAdapter.items.isEmpty()) {
                        subscriber.onNext(usersList.map { ActiveUser(it, false) })
                    }
                    // Then load each user's presence and emit the list once all have been loaded
                    Observable.from(usersList)
                            .flatMap { user ->
                                firebaseClient.observeLastOnline(user.id).map(ActiveUserMapper(user))
                            }.toList()
                            .subscribe(ListForwarder(subscriber),
                                    ErrorForwarder(subscriber),
                                    CompletionForwarder(subscriber))
                }
            }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Action1<List<ActiveUser>> { displayedUsers ->
                        showActiveUsers(displayedUsers, page)
                    }, ActiveUsersErrorHandler))
        }
    }

    private fun updateUnreadBadge() {
        val subs: CompositeSubscription? = subscriptions
        if (subs != null) {
            subs?.add(messengerClient.getCurrentUser()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Action1<ConversationCounts?> { conversationStats ->
                        conversationStats?.let { updateUnreadBadge(it) }

                    }, ConversationStatsErrorHandler))
        }
    }

    private fun updateUnreadBadge(conversationStats: ConversationCounts) {
        val previousCount = profilePrefs.unreadConversationCount
        // The diff is against the last persisted count. For example, a stored 2 and a new 5 give a
        // diff of 3, and a drop from 5 to 1 gives -4. The stored value is overwritten before
        // selectTab, so the next call diffs against 5.
        val diff = conversationStats.nbUnreadConversations - previousCount
        profilePrefs.unreadConversationCount = conversationStats.nbUnreadConversations
        homeContext.selectTab(conversationStats.nbUnreadConversations, diff)
    }

    private fun showEmptyState() {
        progress?.setVisibility(View.GONE)
        emptyView!!.setVisibility(View.VISIBLE)
        fabCreateConversation.setVisibility(View.GONE)
        emptyView.findViewById<TextView>(R.id.title)?.setText(getString(R.string.friends))
    }

    private fun showConversations(conversations: List<SoundsConversation>, page: Int) {
        Log.i(TAG, "Receive page $page on next $conversations")
        // Returning early keeps the existing items and the progress and empty views untouched. The
        // empty state is decided when the stream completes.
        if (conversations.isEmpty()) {
            return
        }

        progress?.setVisibility(View.GONE)
        emptyView!!.setVisibility(View.GONE)
        fabCreateConversation.setVisibility(View.VISIBLE)

        if (page == 0) {
            // The scroll listener is reset on page 0, so endless paging restarts from the first
            // page after a refresh.
            endlessRecyclerOnScrollListener.reset()

            conversationAdapter.items.clear()
            val title: String = getString(R.string.friends)
            conversationAdapter.items.add(0, HeaderSectionViewHolder.HeaderSection<Any>(title))
            val addFriendsMsg: String = getString(R.string.feed_add_friends_msg)
            conversationAdapter.items.add(FindFriendsItemViewHolder.Companion.FindFriendsItem(addFriendsMsg))
        }

        var idx: Int = conversationAdapter.items.indexOfFirst { it is FindFriendsItemViewHolder.Companion.FindFriendsItem }
        if (idx < 0) {
            idx = conversationAdapter.itemCount - 1
        }
        // Conversations are inserted before the AddFriends row, so it always stays last. If that
        // row is missing, the insert goes before the final item. On a fresh page 0 the list is
        // [header, AddFriends] and 5 conversations land at indexes 1..5.
        conversationAdapter.items.addAll(idx, conversations)
        conversationAdapter.notifyDataSetChanged()
    }

    private object ConversationStatsErrorHandler : Action1<Throwable> {
        override fun call(error: Throwable) {
            logError(error)
        }

        fun logError(error: Throwable) {
            Log.d(TAG, "Error while getting conversationStats: " + error.message)
            ErrorReporter.report(error)
        }
    }

    private class ActiveUserMapper(private val user: SoundsUser) : Func1<Pair<Boolean, Long>, ActiveUser> {
        override fun call(it: Pair<Boolean, Long>): ActiveUser {
            return ActiveUser(user, it.first == true)
        }
    }

    private class ListForwarder(private val subscriber: Subscriber<in List<ActiveUser>>) : Action1<List<ActiveUser>> {
        override fun call(activeUsersList: List<ActiveUser>) {
            subscriber.onNext(activeUsersList)
        }
    }

    private class ErrorForwarder(private val subscriber: Subscriber<in List<ActiveUser>>) : Action1<Throwable> {
        override fun call(error: Throwable) {
            subscriber.onError(error)
        }
    }

    private class CompletionForwarder(private val subscriber: Subscriber<in List<ActiveUser>>) : Action0 {
        override fun call() {
            subscriber.onCompleted()
        }
    }

    private fun showActiveUsers(newActiveUsers: List<ActiveUser>, page: Int) {
        if (page == 0) {
            // Page 0 starts over from a single FindFriendsItem. Offline users are inserted before
            // it, and online users go to index 0, so the FindFriendsItem stays last. Online users
            // from later pages are also put at the very front, ahead of earlier pages.
            activeUsersAdapter.items.clear()
            activeUsersAdapter.items.add(FindFriendsItem())
        }
        // Online users appear on top of the list
        val usersLists = newActiveUsers.groupByTo(mutableMapOf(), ActiveUser::isActive)
        val onlineUsers = usersLists[true]
        if (onlineUsers != null) {
            // Pair.first is a nullable Boolean, so ActiveUserMapper compares it with == true and
            // treats null as offline.
            activeUsersAdapter.items.addAll(0, onlineUsers)
            activeUsersAdapter.notifyDataSetChanged()
        }
        // Offline users go before the last item of the list
        val offlineUsers = usersLists[false]
        if (offlineUsers != null) {
            val idx = activeUsersAdapter.itemCount - 1
            activeUsersAdapter.items.addAll(idx, offlineUsers)
            activeUsersAdapter.notifyDataSetChanged()
        }

        // Display the active titles if relevant
        if (!activeUsersAdapter.items.isEmpty()) {
            // Only ActiveUser rows are counted. The FindFriendsItem and any other types fail the
            // safe cast and count as not online.
            val onlineCount = activeUsersAdapter.items.count { (it as? ActiveUser)?.isActive.isTrue }
            activeUsersTitle.setText(getString(R.string.active_users, onlineCount))
            activeUsersLayout.setVisibility(View.VISIBLE)
        }
    }

    private object ActiveUsersErrorHandler : Action1<Throwable> {
        override fun call(error: Throwable) {
            logError(error)
        }

        fun logError(error: Throwable) {
            Log.d(TAG, "Error while getting active user list: " + error.message)
            ErrorReporter.report(error)
        }
    }

    private fun setupActiveUsers() {
        progress?.setVisibility(View.VISIBLE)
        seeAll.setVisibility(View.GONE)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Load the next page of active users while scrolling
        activeUsersRecyclerView.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int) {
                loadActiveUsers(page)
            }
        })
        // Only the first spacing argument is non-zero here, while the main list below sets only
        // the last one.
        activeUsersRecyclerView.addItemDecoration(SpacingItemDecoration(30, 0, 0, 0, 0, 0, 0, 0))
        activeUsersRecyclerView.adapter = activeUsersAdapter
        activeUsersRecyclerView.layoutManager = layoutManager

        activeUsersAdapter.listener = UserListAdapter.UserListListener(Action1<SoundsUser> { user ->
            openChat(user)
        }, Action0 {
            navigator.inviteFriends(FragmentArgs.getSource(this), InviteSMSActivity.Via.MESSENGER_ACTIVE_USERS)
        })

        recyclerView.addItemDecoration(SpacingItemDecoration(0, 0, 0, 0, 0, 0, 0, 160))
        recyclerView.addItemDecoration(DividerDecoration(resources.getDrawable(R.drawable.divider_line)))

        // Pull to refresh is switched off here, even though getOnRefreshListener supplies a reload
        // action.
        swipeRefreshLayout?.setEnabled(false)
        currentUser?.let {
            // This runs only when a user is present. The adapter's current user, the find-friends
            // listener and the click listeners are all left unset otherwise.
            MessengerClient.currentUserId = it.id.toLong()
            conversationAdapter.user = it
            conversationAdapter.listener = (ConversationAdapter.FindFriendsAdapterListener(Action0 {
                navigator.openFindFriendsSheet(FragmentArgs.getSource(this), FindFriendsBottomSheetFragment.Via.MESSENGER)
            }))
            conversationAdapter.conversationListener = this
        }
    }

    @OnClick(R.id.fab_create_conversation, R.id.empty_create_conversation)
    fun onCreateConversation() {
        if (!OnboardingFeature.GROUP_CHAT.showIfNeeded(navigator, onboardingPrefs!!,
                Screen.CONVERSATION_LIST, OnboardingVideoActivity.Via.CREATE_GROUP)) {
            GroupChatCreationFragment.newInstance(
                    Screen.CONVERSATION_LIST, GroupChatCreationFragment.Via.FAB
            ).show(childFragmentManager, GroupChatCreationFragment.logTag)
        }
    }

    private fun openChat(user: SoundsUser) {
        navigator.openChatWithUser(user, Screen.CONVERSATION_LIST, ChatActivity.Via.USER_LIST_ITEM)
    }

    @OnClick(R.id.enable_notification)
    internal fun onEnableNotificationClick() {
        navigator.openAppNotificationSettings()
    }

    override fun onConversationClick(conversation: SoundsConversation) {
        navigator.openConversation(conversation, Screen.CONVERSATION_LIST, ChatActivity.Via.CONVERSATION_LIST_ITEM)
    }

    override fun onConversationLongClick(conversation: SoundsConversation, view: View) {
        val dialog = ConversationOptionsDialogFragment.create(conversation,
                Screen.CONVERSATION, ConversationOptionsDialogFragment.Via.CONVERSATION_LIST)
        // Request code 10 must match the check in onActivityResult, which removes the returned
        // conversation.
        dialog.setTargetFragment(this, 10)
        dialog.show(fragmentManager, AddToPlaylistDialogFragment.TAG)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A conversation returned by the options dialog is removed from the list
        if (requestCode == 10 && resultCode == Activity.RESULT_OK && data != null) {
            val conversation: SoundsConversation? = data.getParcelableExtra("extra_conversation")
            if (conversation != null) {
                removeConversation(conversation)
            }
        }
    }

    private fun removeConversation(conversation: SoundsConversation) {
        val idx = conversationAdapter.items.indexOfFirst { conversationHolder ->
            conversationHolder is SoundsConversation &&
                    conversationHolder.conversation.id == conversation.conversation.id
        }
        // No conversation to delete
        if (idx < 0) {
            return
        }
        conversationAdapter.items.removeAt(idx)
        conversationAdapter.notifyItemRemoved(idx)
        // The unread count is fetched again, because the removed conversation may have had unread
        // messages.
        updateUnreadBadge()
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        return conversationAdapter!!
    }

    override fun getOnRefreshListener(): SwipeRefreshLayout.OnRefreshListener {
        return SwipeRefreshLayout.OnRefreshListener { loadData() }
    }

    override val onScrollAction: Action1<Int>?
        get() = Action1 { page -> updateLayoutForView(page) }

    private object FeedScrollToTopErrorHandler : Action1<Throwable> {
        override fun call(error: Throwable) {
            logError(error)
        }

        fun logError(error: Throwable) {
            Log.d(FeedFragment.TAG, "Error on scrollToTop: " + error.message)

        }
    }

    private object UserListMerger {
        fun mergeWithUser(followingList: List<SoundsUser>, userData: SoundsUserData): List<SoundsUser> {
            // The copy leaves the source list untouched. The current user is placed at index 0.
            val result = ArrayList<SoundsUser>(followingList)
            result.add(0, userData.user)
            return result
        }
    }

    companion object {

        private val TAG = Log.forClass(ConversationsFragment::class.java)

        @JvmStatic
        fun newInstance(authenticationPrefs: ProfileStore): Fragment {
            // Without a stored profile a placeholder fragment is returned, so this class is only
            // created when a profile exists.
            return if (authenticationPrefs.profile != null) ConversationsFragment() else EmptyFragment()
        }
    }
}
