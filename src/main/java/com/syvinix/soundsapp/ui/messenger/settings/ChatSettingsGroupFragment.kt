/*
 * Runs the settings screen of a group conversation: a members section, a paged list of tracks
 * shared in the chat, a notification switch, and name and icon editing. onResume calls
 * resetAndReload while no track is listed, which rebuilds the members rows, refetches the
 * conversation and loads the first track page; the endless scroll listener loads later pages
 * through pageCursor. All rows live in the adapter's items list, members rows first. The loads and
 * the share request join one CompositeSubscription, which onPause drops and each of them
 * recreates. A non-null playlistInfo turns off name and icon editing and is the only case where
 * sharing runs.
 */
package com.syvinix.soundsapp.ui.messenger.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v4.widget.SwipeRefreshLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.ralderio.messenger.data.sounds.SoundsConversation
import com.ralderio.messenger.data.sounds.SoundsMimeType
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.groupchat.GroupChatIconData
import com.syvinix.soundsapp.data.groupchat.GroupChatMetadata
import com.syvinix.soundsapp.data.music.model.Source
import com.syvinix.soundsapp.data.music.model.TrackSet
import com.syvinix.soundsapp.data.music.model.TrackSetId
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylistInfo
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.HeaderSectionViewHolder
import com.syvinix.soundsapp.ui.emoji.MGroupChatIconView
import com.syvinix.soundsapp.ui.groupchat.CreateGroupChatIconActivity
import com.syvinix.soundsapp.ui.messenger.group.GroupChatCreationFragment
import com.syvinix.soundsapp.ui.messenger.settings.viewholder.MembersViewHolder
import com.syvinix.soundsapp.ui.player.full.FullMusicPlayerFragment
import com.syvinix.soundsapp.ui.user.list.SoundsUserListActivity
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import unnamed.AuthTokenManager
import unnamed.BranchLinkManager
import unnamed.ClickableViewHolder
import unnamed.EndlessScrollListener
import unnamed.ErrorReporter
import unnamed.RemoteConfig
import unnamed.Screen
import unnamed.SettingsAdapter
import unnamed.SoundsLikeManager
import unnamed.joinTrackIds
import unnamed.originScreen
import unnamed.originVia
import unnamed.trackScreenView

class ChatSettingsGroupFragment : ChatSettingsFragment() {

    @Inject
    internal lateinit var conversationRepository: AuthTokenManager

    /**
     * Used only by shareBranchLink to create the playlist link that is shared.
     */
    @Inject
    internal lateinit var branchClient: BranchLinkManager

    @BindView(R.id.icon_group_chat)
    lateinit var iconGroupChat: MGroupChatIconView

    @BindView(R.id.group_chat_edit_text)
    lateinit var groupChatEditText: EditText

    /**
     * Its items list holds the members header at 0, the member count at 1 and, for chats without
     * playlistInfo, a clickable item at 2; after the first track page it goes on with the
     * shared-tracks header and then the SoundsTrack rows.
     */
    @Inject internal lateinit var adapter: SettingsAdapter
    @Inject internal lateinit var likeManager: SoundsLikeManager

    /**
     * Non-null marks a chat bound to a playlist: the name field is disabled, icon clicks are
     * ignored, the clickable members row is left out, and shareBranchLink can run.
     */
    private var playlistInfo: SoundsPlaylistInfo? = null
    private var userCount: Int = 0

    private lateinit var endlessScrollListener: EndlessScrollListener
    /**
     * Id of the last message of the previous page after it was reversed; null requests the first
     * page and is restored by resetAndReload.
     */
    private var pageCursor: String? = null

    /**
     * Nulled in onPause, so every loader checks for null and creates a new one before adding its
     * request.
     */
    private var subscriptions: CompositeSubscription? = null
    @BindView(R.id.header_section_title) lateinit var headerSectionTitle: TextView
    @BindView(R.id.recycler_view) lateinit var recyclerView: RecyclerView
    @BindView(R.id.swipe_refresh_layout) lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /**
     * Starts as the conversation's own icon, is replaced only by a valid icon returned from the
     * icon editor, and is what saveGroupChat sends.
     */
    private var groupChatIcon: GroupChatIconData? = null


    companion object Factory {

        private val playlistInfoKey = "playlist_info_extra"
        private val userCountKey = "user_count_extra"

        /**
         * The conversation, optional playlist info and user count go into the arguments, so
         * onCreate reads them back when the system recreates the fragment.
         */
        @JvmStatic
        fun newInstance(soundsConversation: SoundsConversation,
                        info: SoundsPlaylistInfo?,
                        userCount: Int): ChatSettingsGroupFragment {
            val fragment = ChatSettingsGroupFragment()
            val args = Bundle()
            args.putParcelable(ChatSettingsFragment.conversationKey, soundsConversation)
            args.putParcelable(playlistInfoKey, info)
            args.putInt(userCountKey, userCount)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as HasComponent<ActivityComponent>).component().inject(this)
        playlistInfo = arguments?.getParcelable(playlistInfoKey)
        userCount = arguments?.getInt(userCountKey) ?: 0
        // A fragment created without a conversation argument fails here at once.
        soundsConversation = arguments?.getParcelable(ChatSettingsFragment.conversationKey) ?: throw NullPointerException()

        val icon = soundsConversation.conversation.icon
        groupChatIcon = if (icon != null) GroupChatIconData(icon) else null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.conversation_settings_group_chat, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter.listener = (SettingsAdapter.SettingsListener(
            onNotificationEnabledClick = { onNotificationsChanged(it) },
            onUserClicked = { openUserProfile(it) },
            onShareClick = { shareBranchLink() },
            onMembersClick = { openMembersList() },
            onInviteClick = { openInviteDialog() },
            onTrackClicked = { position ->

                val tracks = adapter.items.filterIsInstance<SoundsTrack>()
                val offset = adapter.items.size - tracks.size - 1
                val positionTrack = position - offset - 1

                if (positionTrack in tracks.indices) {
                    val currentTrack = tracks[positionTrack]
                    // The set carries every listed track, and playback starts at the clicked one.
                    val tracksSet = TrackSet(TrackSetId.newSingleTrack(Source.SOUNDS, currentTrack.id),tracks)
                    navigator.playTrackSet(tracksSet,positionTrack, Screen.CONVERSATION_SETTINGS, FullMusicPlayerFragment.Via.TRACK_ITEM)
                }
            },
            onTrackLikeClicked = {
                toggleLike(it)
            }
        ))

        headerSectionTitle.text = getString(R.string.header_section_group_name)


        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The page number only decides whether loadTracks rebuilds the list (page 0) or appends;
        // the actual position comes from pageCursor.
        endlessScrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int) {
                loadTracks(page)
            }
        }


        // The scroll listener's paging is reset before reloading, so its next onLoadMore counts
        // again from the first page.
        swipeRefreshLayout.setOnRefreshListener {
            endlessScrollListener.reset()
            resetAndReload()
        }


        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.addOnScrollListener(endlessScrollListener)

        soundsConversation.conversation.icon?.let {
            iconGroupChat.setGroupChatIcon(GroupChatIconData(it), 18.0F)
        }
        groupChatEditText.setText(soundsConversation.conversation.title)

        // Chats bound to a playlist keep their name read-only.
        if (playlistInfo != null) {
            groupChatEditText.isEnabled = false
        }

    }

    /**
     * Reload only while no track is listed, so returning to a filled list keeps it as it is; the
     * screen view is tracked on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (adapter.items.none { it is SoundsTrack }) {
            resetAndReload()
        }

        eventLogger.trackScreenView(
            Screen.CONVERSATION_SETTINGS,
            originScreen().trackingName,
            originVia()
        )
    }

    override fun onPause() {
        super.onPause()
        // Unsubscribing drops pending loads, and onResume reloads only if no tracks are listed yet.
        subscriptions?.unsubscribe()
        subscriptions = null
    }

    /**
     * pageCursor must be cleared before loadTracks(0), or the first page would start after the old
     * cursor. The conversation and track requests then run side by side.
     */
    private fun resetAndReload() {
        pageCursor = null
        refreshMembersSection()
        loadConversation()
        loadTracks(0)
    }

    /**
     * On an empty list it inserts the members header, count and (without playlistInfo) the
     * clickable item; otherwise it only updates the count in place, assuming it sits at index 1.
     */
    private fun refreshMembersSection() {
        if (adapter.items.isNotEmpty()) {
            val oldHolder = adapter.items.filterIsInstance<MembersViewHolder.MemberCount>().firstOrNull()
            if (oldHolder != null && oldHolder.count != soundsConversation.nbUsers) {
                oldHolder.count = soundsConversation.nbUsers
                adapter.notifyItemChanged(1)
            }
        } else {
            adapter.items.add(0, HeaderSectionViewHolder.HeaderSection<Any>(context?.getString(R.string.header_section_members) ?: throw NullPointerException()))

            adapter.items.add(1, MembersViewHolder.MemberCount(soundsConversation.nbUsers))
            if(playlistInfo == null){
                adapter.items.add(2, ClickableViewHolder.ItemModel())
            }
            adapter.notifyDataSetChanged()
        }
    }

    private fun loadConversation() {
        if (subscriptions == null)
            subscriptions = CompositeSubscription()

        // The first observeOn places the map on the main thread so it can touch the switch, and
        // the map compares against the old soundsConversation before subscribe replaces it.
        subscriptions?.add(messengerClient
            .loadConversation(soundsConversation.conversation.id)
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // The listener is removed while the switch changes, so setting it here does not
                // trigger onNotificationsChanged again; it is set back after. The switch shows the
                // opposite of muted.
                if (soundsConversation.conversation.muted != it.conversation.muted) {
                    notificationsSwitch.setOnCheckedChangeListener(null)
                    notificationsSwitch.isChecked = !it.conversation.muted
                    notificationsSwitch.setOnCheckedChangeListener { _, isChecked -> onNotificationsChanged(isChecked) }
                }
                it
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                swipeRefreshLayout.isRefreshing = false
                // Storing the fresh conversation lets refreshMembersSection pick up its member
                // count.
                soundsConversation = it
                refreshMembersSection()
            }, {
                swipeRefreshLayout.isRefreshing = false
            })
        )
    }

    private fun loadTracks(page: Int) {

        if (subscriptions == null)
            subscriptions = CompositeSubscription()


        subscriptions?.add(messengerClient
            .loadFilteredMessages(soundsConversation, pageCursor, listOf(SoundsMimeType.MUSIC))
            .map(ReverseMessagesFunc)
            .flatMap {
                // An empty page emits an empty list and leaves the cursor where it was.
                if (it.isEmpty()) {
                    Observable.just(emptyList<SoundsTrack>())
                } else {
                    // The cursor moves as soon as messages arrive, even if the track search then
                    // finds nothing.
                    pageCursor = it.last().message.id
                    val trackIds: String = it.joinTrackIds()
                    // Messages that carry no track id produce an empty string, and the search is
                    // skipped.
                    if (trackIds.isEmpty()) Observable.just(emptyList<SoundsTrack>())
                    else
                        soundsClient.searchTracks2(trackIds).map(ValidTrackFilter)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // An empty result leaves the list and the refresh spinner as they are.
                if (it.isNotEmpty()) {
                    if (page == 0) {
                        // Clearing before refreshMembersSection makes it rebuild the members rows
                        // from an empty list, so they stay at the start, ahead of the tracks
                        // header and tracks.
                        adapter.items.clear()
                        val header = HeaderSectionViewHolder.HeaderSection<Any>(context?.getString(R.string.header_section_shared_tracks) ?: throw NullPointerException())
                        refreshMembersSection()
                        adapter.items.add(header)
                    }
                    adapter.items.addAll(it)
                    adapter.notifyDataSetChanged()
                    swipeRefreshLayout.isRefreshing = false
                }

            }, {
                // Failures stop the spinner and are logged and reported; the list keeps its
                // current rows.
                swipeRefreshLayout.isRefreshing = false
                Log.d(ChatSettingsFragment.TAG, "Error while getting conversation ${soundsConversation.conversation}: ${it.message}")
                ErrorReporter.logException(it)
            }))
    }

    private fun openUserProfile(user: SoundsUser) {
        navigator.openUserProfile(user, Screen.CONVERSATION_SETTINGS, UserProfileActivity.Via.NONE)
    }


    /**
     * Does nothing for chats without playlistInfo; otherwise it creates a link off the main
     * thread, builds the share text from it, logs the share event and opens the share action.
     */
    fun shareBranchLink() {
        if (playlistInfo == null) return

        if (subscriptions == null) subscriptions = CompositeSubscription()

        val playlist = SoundsPlaylist(playlistInfo ?: throw NullPointerException())
        subscriptions?.add(branchClient.createPlaylistLink(playlist)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val intentText = RemoteConfig.buildPlaylistShareMessage(context ?: throw NullPointerException(), (playlistInfo ?: throw NullPointerException()).name, it)

                eventLogger.trackRegisterEvent(RegisterActionEventFactory.playlistShared(playlist, intentText))

                navigator.shareUrl(intentText)

            }, BranchLinkErrorLogger))

    }

    /**
     * A non-null field always gives a name, even an empty one after trimming; the stored title is
     * used only when the field's text is null. The update is sent on the io scheduler with both
     * results ignored, and the activity finishes without waiting for it.
     */
    fun saveGroupChat() {
        val groupName = groupChatEditText.text?.toString()?.trim() ?: soundsConversation.conversation.title ?: throw NullPointerException()
        val metadata = GroupChatMetadata(groupName, emptyList(), GroupChatMetadata.Metadata(groupChatIcon))
        soundsClient.updateGroupConversation2(soundsConversation, metadata)
            .subscribeOn(Schedulers.io())
            .subscribe(EmptySuccessAction, EmptyErrorAction)

        activity?.finish()
    }

    /**
     * Icon changes are blocked for playlist chats; the editor opens with the current icon and
     * replies through onActivityResult under the same request code.
     */
    @OnClick(R.id.icon_group_chat)
    internal fun onIconGroupChatClicked() {
        if(playlistInfo != null) return
        context?.let {
            startActivityForResult(CreateGroupChatIconActivity.createIntent(Screen.CONVERSATION_SETTINGS, CreateGroupChatIconActivity.Via.UPDATE, it, groupChatIcon), GroupChatCreationFragment.requestCode)
        }
    }

    /**
     * The action depends on the track's current isLiked flag: liked tracks are unliked, others
     * liked.
     */
    private fun toggleLike(track: SoundsTrack) {
        if (track.isLiked) {
            likeManager.unlikeTrack(track)
        } else {
            likeManager.likeTrack(track)
        }
    }

    /**
     * The icon is replaced only for an OK result with the matching request code and a valid icon;
     * any other result keeps the current one.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == GroupChatCreationFragment.requestCode){
                val icon: GroupChatIconData? = data?.getParcelableExtra(CreateGroupChatIconActivity.EXTRA_GROUP_CHAT_ICON)
                if(icon?.isValid() == true){
                    groupChatIcon = icon
                    iconGroupChat.setGroupChatIcon(icon, 18.0F)
                }
            }
        }
    }

    /**
     * The last argument is true only for chats without playlistInfo.
     */
    private fun openMembersList() {
        activity?.let {
            it.startActivity(SoundsUserListActivity.createMessengerIntent(
                context ?: throw NullPointerException(),
                soundsConversation,
                soundsConversation.displayName,
                Screen.CONVERSATION_SETTINGS,
                SoundsUserListActivity.Via.MEMBERS,
                playlistInfo == null))
        }
    }

    private  fun openInviteDialog(){
        GroupChatCreationFragment.newInstance(Screen.CONVERSATION_SETTINGS, GroupChatCreationFragment.Via.INVITE,soundsConversation, true).show(childFragmentManager,GroupChatCreationFragment.logTag)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
