/*
 * Shows the settings screen of a one-to-one chat, centred on an identity block for the other
 * participant: avatar, name, and an optional bio and location. onCreate injects dependencies and
 * reads the conversation, the messenger user and an optional profile user from the arguments.
 * onViewCreated binds the block from whatever those arguments hold. Each onResume then loads the
 * profile, reusing the passed user or fetching it by id on the io scheduler, and rebinds on the
 * main thread. onPause cancels that load. Tapping the block, label or avatar opens the user's
 * profile.
 */
package com.syvinix.soundsapp.ui.messenger.settings

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.ralderio.messenger.data.sounds.SoundsConversation
import com.ralderio.messenger.data.sounds.SoundsMessengerUser
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.ui.common.view.ContactAvatarImageView
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity

import javax.inject.Inject

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import unnamed.ErrorReporter
import unnamed.Screen
import unnamed.ToolbarIconProvider
import unnamed.buildUserName
import unnamed.fragmentArgValue
import unnamed.fragmentArgs
import unnamed.loadImage
import unnamed.trackScreenView

class ChatSettingsOneToOneFragment : ChatSettingsFragment() {

    @Inject
    internal lateinit var picasso: Picasso
    @BindView(R.id.chat_settings_user_icon)
    internal lateinit var userIcon: ImageView
    @BindView(R.id.chat_settings_identity_block_avatar)
    internal lateinit var identityBlockAvatar: ContactAvatarImageView
    @BindView(R.id.chat_settings_identity_block_name)
    internal lateinit var identityBlockName: TextView
    @BindView(R.id.chat_settings_identity_block_location)
    internal lateinit var identityBlockLocation: TextView
    @BindView(R.id.chat_settings_identity_block_bio)
    internal lateinit var identityBlockBio: TextView
    @BindView(R.id.chat_settings_identity_block)
    internal lateinit var identityBlock: View

    private var soundsUser: SoundsUser? = null
    private lateinit var messengerUser: SoundsMessengerUser
    private var profileSubscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as HasComponent<ActivityComponent>).component().inject(this)

        // Each lookup returns from onCreate when its argument is missing, so later fields stay
        // unset. The soundsUser line comes last, so a null user passed to newInstance only leaves
        // that field null.
        conversation = arguments?.getParcelable<SoundsConversation>(ChatSettingsFragment.CONVERSATION_EXTRA) ?: return
        messengerUser = arguments?.getParcelable<SoundsMessengerUser>(MESSENGER_USER_EXTRA) ?: return
        soundsUser = arguments?.getParcelable<SoundsUser>(SOUNDS_USER_EXTRA) ?: return
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_chat_settings_one_to_one, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userIcon.setImageDrawable(ToolbarIconProvider.getIconFromResource(context, R.drawable.ic_header_profile))
        bindIdentityViews()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs another view.
        eventLogger.trackScreenView(Screen.CONVERSATION_SETTINGS, fragmentArgs().key(), fragmentArgValue())
        // Load user data
        loadProfile()
    }

    override fun onPause() {
        // Stops the profile callback from touching views after the fragment is paused; the next
        // onResume starts a fresh load.
        profileSubscription?.unsubscribe()
        profileSubscription = null
        super.onPause()
    }

    private fun loadProfile() {
        // Load profile
        val profileUser = soundsUser?.let {
            // When a user object is already held, it is emitted directly with no network call.
            // Otherwise it is fetched by soundsId, converted to Int, and the response is mapped to
            // its user.
            Observable.just(it)
        } ?: soundsClient.getUserData(messengerUser.soundsId.toInt()).map { it.user }
        profileSubscription = profileUser
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Keeping the loaded user lets openProfile pass the full object and lets later
                    // binds show bio and location.
                    soundsUser = it
                    bindIdentityViews()
                }, {
                    // On failure the views keep the values bound from the messenger user.
                    Log.error(TAG, "Error while getting profile: ${it.message}", it)
                    ErrorReporter.report(it)
                })
    }

    /**
     * Safe to call repeatedly: each call rewrites every view, so the first bind in onViewCreated
     * is overwritten once the profile arrives.
     */
    private fun bindIdentityViews() {
        picasso.loadImage(messengerUser.profilePictureUrl, identityBlockAvatar)

        // Before a profile is loaded, the name falls back to one built from the messenger user.
        identityBlockName.text = soundsUser?.getDisplayName(context)
                ?: messengerUser.buildUserName(context)

        // TextUtils.isEmpty treats null as empty, so the bio is hidden both when there is no user
        // and when the bio is blank.
        if (TextUtils.isEmpty(soundsUser?.bio)) {
            identityBlockBio.visibility = View.GONE
        } else {
            identityBlockBio.text = soundsUser?.bio
            identityBlockBio.visibility = View.VISIBLE
        }

        // This is null whenever soundsUser is null, which hides the location row.
        val pos = soundsUser?.formatLocation(context)
        if (pos != null) {
            identityBlockLocation.text = pos
            identityBlockLocation.visibility = View.VISIBLE
        } else {
            identityBlockLocation.visibility = View.GONE
        }
    }

    private fun openProfile() {
        // Prefers the loaded user object and otherwise opens the profile by the messenger user's
        // numeric id.
        soundsUser?.let {
            navigator.openUserProfile(it, Screen.MESSENGER, UserProfileActivity.Via.NONE)
        } ?: navigator.openProfileById(messengerUser.soundsId.toInt(), Screen.MESSENGER, UserProfileActivity.Via.NONE)
    }

    @OnClick(R.id.chat_settings_identity_block, R.id.chat_settings_user_label, R.id.chat_settings_identity_block_avatar)
    internal fun onIdentityClick() {
        openProfile()
    }

    companion object Factory {

        val TAG: String = Log.tag(ChatSettingsOneToOneFragment::class.java)

        /**
         * Argument keys private to this fragment. The conversation key comes from the parent
         * class.
         */
        private val MESSENGER_USER_EXTRA = "messenger_user_extra"

        private val SOUNDS_USER_EXTRA = "sounds_user_extra"

        @JvmStatic
        fun newInstance(soundsConversation: SoundsConversation,
                        messengerUser: SoundsMessengerUser,
                        soundsUser: SoundsUser?): ChatSettingsOneToOneFragment {
            val fragment = ChatSettingsOneToOneFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(ChatSettingsFragment.CONVERSATION_EXTRA, soundsConversation)
                putParcelable(MESSENGER_USER_EXTRA, messengerUser)
                // soundsUser may be null here; onCreate then leaves the field null and loadProfile
                // fetches the user by id.
                putParcelable(SOUNDS_USER_EXTRA, soundsUser)
            }
            return fragment
        }
    }

}
