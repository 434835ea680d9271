/*
 * Hosts one user-list screen whose content depends on the Type carried in the launch intent.
 * Callers build that intent with the companion's create methods, which store the type by name,
 * plus ids, titles and parcelables, under private extra keys. On first creation onCreate reads
 * them back, picks a fragment for the type, adds it to the container and then sets up the toolbar
 * title. The floating button starts hidden and is shown only for messenger lists with invites
 * enabled, where it opens a group-chat members dialog.
 */
package com.syvinix.soundsapp.ui.user.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v4.app.FragmentManager
import android.support.v7.widget.Toolbar
import android.view.View
import butterknife.BindView
import butterknife.ButterKnife
import com.ralderio.messenger.data.sounds.SoundsConversation
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.artist.SoundsArtistUser
import com.syvinix.soundsapp.data.sounds.keep.SoundsHomeSection.UserListSection
import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment
import com.syvinix.soundsapp.ui.messenger.group.GroupChatCreationFragment
import com.syvinix.soundsapp.ui.messenger.user.SoundsMessengerUserListFragment
import unnamed.Screen
import unnamed.ToolbarHelper
import unnamed.ToolbarIconProvider
import unnamed.getLaunchSource

class SoundsUserListActivity : BaseActivity() {
    @BindView(R.id.fab_action) lateinit var fabAction: FloatingActionButton
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar


    /**
     * Each constant's id is the string written into the via extra; NONE uses an empty id.
     */
    enum class Via(override val id: String) : com.syvinix.soundsapp.data.common.Via {
        NONE(""),
        MEMBERS("members"),
        SEE_ALL("see all"),
        PLAYLIST_USERS_THUMBNAIL("playlist users thumbnail"),
        FOLLOWERS("followers"),
        FOLLOWING("following");

        companion object {

            @JvmStatic
            fun fromString(s: String) : Via? {
                return values().firstOrNull { it.id.equals(s, ignoreCase = true) }
            }
        }
    }

    /**
     * Stored in the intent by name and parsed back with valueOf in onCreate, so the name
     * createIntent writes must still be a constant when it is read.
     */
    enum class Type {
        FOLLOWER,
        FOLLOWING,
        SEARCH,
        DYNAMIC,
        MESSENGER,
        TOP_FANS,
        FEATURED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sounds_user_list)

        getOrCreateComponent().inject(this)
        ButterKnife.bind(this)

        // Runs only on first creation; after recreation the fragment manager restores the added
        // fragment, so adding it again here would stack a second copy.
        if (savedInstanceState == null) {
            val typeString = intent.extras.getString(typeExtra)
            // valueOf throws IllegalArgumentException when the extra is not the name of a
            // constant.
            val type = Type.valueOf(typeString)
            val userId = intent.extras.getInt(userIdExtra)
            var title = intent.getStringExtra(titleExtra)
            val from = getLaunchSource()
            val viaId = intent?.extras?.getString(BaseActivity.extraViaKey)
            // Unlike Via.fromString, this match is exact and case-sensitive, and first throws
            // NoSuchElementException when no constant has the extra's id; createIntent always
            // writes a constant's id.
            val via = Via.values().first { it.id == viaId }

            // Hidden by default; only the MESSENGER branch can make it visible again.
            fabAction.visibility = View.GONE

            // Follower, following and featured lists replace the title with a string resource,
            // since createIntent stores no title; dynamic, messenger and top-fans lists keep the
            // caller's title extra. SEARCH has no branch and reaches else, which returns without
            // adding a fragment or setting up the toolbar.
            val fragment: RecyclerViewFragment? = when (type) {
                Type.FOLLOWER -> {
                    title = getString(R.string.profile_videos_tab_followers)
                    SoundsUserListFragment.newUserListInstance(userId, Type.FOLLOWER, from, via)
                }
                Type.FOLLOWING -> {
                    title = getString(R.string.profile_videos_tab_following)
                    SoundsUserListFragment.newUserListInstance(userId, Type.FOLLOWING, from, via)
                }
                Type.FEATURED -> {
                    title = getString(R.string.trending_featured)
                    SoundsUserListFragment.newUserListInstance(userId, Type.FEATURED, from, via)
                }
                Type.DYNAMIC -> {
                    val userListSection = intent.getParcelableExtra<UserListSection>(
                        userListSectionExtra)
                    SoundsUserListFragment.newSectionInstance(userListSection, from, via)
                }
                Type.MESSENGER -> {
                    // A missing conversation extra ends onCreate here, before the fragment
                    // transaction and toolbar setup.
                    val conversation = intent.getParcelableExtra(
                        conversationExtra) as SoundsConversation? ?: return
                    // Defaults to true, so an intent without this extra shows the add button.
                    val enableInvite = intent.getBooleanExtra(inviteEnabledExtra, true)
                    val messengerUserListFragment = SoundsMessengerUserListFragment.
                        newInstance(conversation.conversation.id, from, via)
                    // The child fragment manager is read when the button is clicked, after the
                    // transaction below has added the fragment.
                    fabAction.setOnClickListener {
                        showMembersDialog(messengerUserListFragment.childFragmentManager, conversation)
                    }
                    fabAction.setImageResource(R.drawable.sounds_ic_user_add_white)
                    fabAction.visibility = if (enableInvite) View.VISIBLE else View.GONE
                    messengerUserListFragment
                }
                Type.TOP_FANS -> {
                    val artistId = intent.getStringExtra(artistIdExtra)
                    SoundsMediaUserListFragment.newInstance(artistId, from, via)
                }
                else -> return
            }

            supportFragmentManager.beginTransaction()
                .add(com.syvinix.soundsapp.R.id.container, fragment)
                .commit()
            setupToolbar(title)
        }
    }

    /**
     * Shows the group-chat creation dialog in its members flow for the given conversation, hosted
     * by the list fragment's child fragment manager and tagged with the dialog's log tag.
     */
    private fun showMembersDialog(childFragmentManager: FragmentManager, conversation: SoundsConversation) {
        GroupChatCreationFragment.newInstance(Screen.CONVERSATION_SETTINGS,
            GroupChatCreationFragment.Via.MEMBERS, conversation, true)
            .show(childFragmentManager, GroupChatCreationFragment.logTag)
    }

    private fun setupToolbar(title: String) {
        // capitalize uppercases only the first character, so "followers" becomes "Followers".
        ToolbarHelper.setTitle(this, toolbar, title.capitalize())
        toolbar.inflateMenu(R.menu.sounds_messenger_user_popup_menu)
        // Menu item clicks are passed to the superclass's option handling.
        toolbar.setOnMenuItemClickListener { item -> super.onOptionsItemSelected(item) }
        toolbar.navigationIcon = ToolbarIconProvider.getNavigationIcon(this)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    companion object {
        private val logTag = Log.tag(SoundsUserListActivity::class.java)

        private val userIdExtra = "user_id_extra"
        private val userListSectionExtra = "user_list_section_extra"
        private val typeExtra = "type_extra"
        private val titleExtra = "title_extra"
        private val conversationExtra = "conversation_extra"
        private val inviteEnabledExtra = "invite_enabled_extra"
        private val artistIdExtra = "artist_id_extra"

        /** The key of the artist id in the media user list fragment's arguments. */
        val ARTIST_ID_KEY = artistIdExtra

        /**
         * Base intent for every type; the other builders call it with user id -1 and then add
         * their own extras. The type is stored by name, and the screen and via by their ids.
         */
        @JvmStatic fun createIntent(context: Context, userId: Int, type: Type,
                                    from: Screen, via: Via): Intent {
            val intent = Intent(context, SoundsUserListActivity::class.java)
            intent.putExtra(userIdExtra, userId)
            intent.putExtra(typeExtra, type.name)
            intent.putExtra(BaseActivity.extraFromKey, from.id)
            intent.putExtra(BaseActivity.extraViaKey, via.id)
            return intent
        }

        @JvmStatic fun createDynamicIntent(context: Context,
                                           userListSection: UserListSection,
                                           title: String,
                                           from: Screen,
                                           via: Via): Intent {
            // -1 fills the user id slot, which the DYNAMIC branch never reads.
            val intent = createIntent(context, -1, Type.DYNAMIC, from, via)
            intent.putExtra(userListSectionExtra, userListSection)
            intent.putExtra(titleExtra, title)
            return intent
        }

        @JvmStatic fun createMessengerIntent(context: Context,
                                             conversation: SoundsConversation,
                                             title: String,
                                             from: Screen,
                                             via: Via,
                                             inviteEnabled: Boolean): Intent {
            val intent = createIntent(context, -1, Type.MESSENGER, from, via)
            // Read back in onCreate's MESSENGER branch with getParcelableExtra.
            intent.putExtra(conversationExtra, conversation)
            intent.putExtra(titleExtra, title)
            intent.putExtra(inviteEnabledExtra, inviteEnabled)
            return intent
        }
        @JvmStatic fun createTopFansIntent(context: Context,
                                            artist: SoundsArtistUser,
                                            from: Screen,
                                            via: Via): Intent {
            val intent = createIntent(context, -1, Type.TOP_FANS, from, via)
            // The display name is stored as a plain string under the title extra, which the
            // TOP_FANS branch keeps as the toolbar title.
            intent.putExtra(titleExtra, artist.getDisplayName(context).toString())
            // The TOP_FANS branch reads this back with getStringExtra and passes it to the media
            // user list fragment.
            intent.putExtra(artistIdExtra, artist.artistId)
            return intent
        }

    }
}
