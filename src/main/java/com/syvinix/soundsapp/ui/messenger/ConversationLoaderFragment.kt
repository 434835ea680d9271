/*
 * Works out which conversation to open from the fragment's arguments, creates or loads it through
 * SoundsRepository and MessengerClient, and hands it to the hosting ChatActivity. Each companion
 * factory puts one argument in the bundle, onViewCreated copies all of them into fields, and
 * loadConversation picks one of five Observable chains based on which field is set. A load starts
 * in onResume and its subscription is dropped in onPause, so the work is tied to the resumed state
 * and begins again on each resume. The chosen chain stores the conversation in onNext and opens it
 * on completion, while any error switches the view to the error panel, whose retry button starts a
 * new load.
 */
package com.syvinix.soundsapp.ui.messenger

import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.ralderio.messenger.data.sounds.SoundsConversation
import com.ralderio.messenger.domain.MessengerClient
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.groupchat.GroupChatMetadata
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.domain.feature.FeatureManager
import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.common.BaseFragment
import com.syvinix.soundsapp.ui.user.required.UserRequiredFragment

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import unnamed.ErrorReporter
import unnamed.EventTracker
import unnamed.FragmentArgs
import unnamed.Navigator
import unnamed.OnboardingFeature
import unnamed.OnboardingPrefs
import unnamed.ProfileStore
import unnamed.SoundsRepository

/**
 * onDestroyView only delegates to super; the load subscription is released earlier, in onPause.
 */
class ConversationLoaderFragment : BaseFragment() { override fun onDestroyView() {
        super.onDestroyView()
    }

    @BindView(R.id.conversation_loader_app_bar)
    lateinit var appBarLayout: AppBarLayout
    @BindView(R.id.conversation_loader_toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.conversation_loader_swipe_refresh_layout)
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    @BindView(R.id.view_messenger_conversation_progress)
    lateinit var progress: View
    @BindView(R.id.conversation_loader_recycler_view)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.view_error_empty_view_progress)
    lateinit var error: View
    @BindView(R.id.view_error_empty_view_empty)
    lateinit var empty: TextView
    @BindView(R.id.view_error_empty_view_text)
    lateinit var errorMessage: TextView
    @BindView(R.id.view_error_empty_view_retry)
    lateinit var errorRetryButton: Button
    @BindView(R.id.conversation_loader_user_required)
    lateinit var requirement: View

    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var soundsClient: SoundsRepository
    @Inject
    lateinit var messengerClient: MessengerClient
    @Inject
    lateinit var statisticsClient: EventTracker
    @Inject
    lateinit var authenticationPrefs: ProfileStore
    @Inject
    lateinit var onboardingPrefs: OnboardingPrefs
    @Inject
    lateinit var featureManager: FeatureManager

    /**
     * Bundle.getInt returns 0 for a missing key, so with arguments present but no user id this
     * becomes 0, not -1; either value fails the userId > 0 check in loadConversation.
     */
    private var userId = -1
    private var groupSlug: String? = null
    /**
     * Same default as userId: a bundle without the key gives 0, and only the final fallback branch
     * of loadConversation reads it.
     */
    private var playlistId = -1
    private var groupMetadata: GroupChatMetadata? = null
    private var user: SoundsUser? = null
    private var conversation: SoundsConversation? = null
    /**
     * Held from onResume to onPause so the running load can be cancelled; null while paused or
     * when the slug path stopped for a missing profile.
     */
    private var subscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as HasComponent<ActivityComponent>)
                .component()
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_conversation_loader, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)

        // All five keys are read, but each factory sets only one, so the rest stay null or 0 and
        // fall through in loadConversation.
        user = arguments?.getParcelable(BaseActivity.Companion.extraUserKey())
        userId = arguments?.getInt("extra_user_id") ?: -1
        groupSlug = arguments?.getString("extra_group_slug")
        playlistId = arguments?.getInt("extra_playlist_id") ?: -1
        groupMetadata = arguments?.getParcelable("extra_group_metadata")

        // Pull-to-refresh is turned off; reloading happens only through onResume or the retry
        // button.
        swipeRefreshLayout.isEnabled = false
        appBarLayout.visibility = View.VISIBLE
        val toolbarParams = toolbar.layoutParams as ViewGroup.MarginLayoutParams
        toolbarParams.topMargin = 0

        // The loading panel is shown here, and the actual request starts in onResume, which runs
        // after the view is created.
        showLoading()
    }

    override fun onResume() {
        super.onResume()
        // Starts a fresh request every time the fragment resumes, since onPause discarded the
        // previous one.
        loadConversation()
    }

    override fun onPause() {
        super.onPause()
        // Unsubscribing stops the callbacks from touching views or opening a conversation after
        // the fragment is paused.
        subscription?.unsubscribe()
        subscription = null
    }

    // The conversation source is chosen from whichever argument was given
    private fun loadConversation() {
        val slug = groupSlug
        // Priority runs slug, user, userId, metadata, then playlist. For
        // newInstanceForPlaylist(5): slug null, user null, userId 0, metadata null, so the
        // playlist branch loads id 5. An empty slug also falls through to the later checks.
        val observable = if (slug != null && !slug.isEmpty()) {
            val profile = authenticationPrefs.profile
            if (profile == null) {
                // Without a signed-in profile the user-required screen is shown and the method
                // returns before subscribing, so the loading panel stays up.
                navigator.showUserRequired(FragmentArgs.from(this), UserRequiredFragment.Via.JOIN_CONVERSATION,
                        UserRequiredFragment.Which.SHARE)
                return
            }
            createConversationBySlug(slug, profile)
        } else if (user != null) {
            // The !! is needed because a mutable property cannot be smart-cast after the null
            // check.
            createConversationForUser(user!!)
        } else if (userId > 0) {
            createConversationForUserId()
        } else if (groupMetadata != null) {
            createGroupConversation(groupMetadata!!)
        } else {
            createConversationForPlaylist()
        }

        // The request fails with a timeout error after one minute; work runs on the io scheduler
        // and callbacks return to the main thread because they change views.
        subscription = observable
                .timeout(1, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { conversation -> this.conversation = conversation },
                        { error ->
                            Log.error(TAG, "Error while creating conversation " +
                                    "with user $user: $error", error)
                            // The error panel's retry button leads to onErrorRetryClick, which
                            // repeats the same branch selection.
                            showError()
                            ErrorReporter.report(error)
                        },
                        {
                            Log.debug(TAG, "Receive conversation: $conversation")
                            // Opens the value stored by the onNext callback above, once the chain
                            // completes.
                            openConversation(conversation!!)
                        }
                )
    }

    /**
     * Adds the signed-in profile to the group named by the slug, loads the conversation by the
     * returned id, and records a joined event before passing the conversation on unchanged.
     */
    private fun createConversationBySlug(slug: String,
                                         user: SoundsUser) = soundsClient
            .addBySlugUsersToGroupConversation(slug, listOf(user))
            .flatMap { response -> messengerClient.loadConversation(response.conversationId) }
            .map { conversation ->
                statisticsClient.trackRegisterEvent(
                        RegisterActionEventFactory
                                .conversationJoined(conversation))
                conversation
            }

    private fun createGroupConversation(metadata: GroupChatMetadata) = soundsClient
            .createGroupConversation2(metadata)
            .map { response ->
                // A newly created group marks the group chat onboarding as done
                if (response.message == "conversation_created") {
                    // Only the "conversation_created" message sets the flag; any other response
                    // leaves the onboarding preference as it was.
                    onboardingPrefs.setPrefSet(OnboardingFeature.GROUP_CHAT, true)
                }
                response
            }
            .flatMap { response -> messengerClient.loadConversation(response.conversationId) }
            .map { conversation ->
                statisticsClient.trackRegisterEvent(
                        RegisterActionEventFactory
                                .conversationCreated(conversation))
                conversation
            }

    /**
     * Creates a one-to-one conversation, loads it by id and records a created event; also reused
     * by the user-id path once the user is fetched.
     */
    private fun createConversationForUser(user: SoundsUser) = soundsClient
            .createConversation(listOf(user))
            .flatMap { span -> messengerClient.loadConversation(span.conversationId) }
            .map { conversation ->
                statisticsClient.trackRegisterEvent(
                        RegisterActionEventFactory
                                .conversationCreated(conversation))
                conversation
            }

    /**
     * Fetches the user first so the signed-in profile can be checked against them; a missing
     * profile or a refused check yields an error Observable, which reaches the subscriber's error
     * callback and shows the error panel.
     */
    private fun createConversationForUserId() = soundsClient.getUserData(userId)
            .flatMap { data ->
                val profile = authenticationPrefs.profile
                if (profile == null || !profile.canSendMessage(featureManager, data.user)) {
                    Observable.error<SoundsConversation>(Exception("Can't speak to user"))
                } else {
                    createConversationForUser(data.user)
                }
            }

    /**
     * Loads an existing conversation by playlist id; unlike the other branches this one records no
     * statistics event.
     */
    private fun createConversationForPlaylist() = messengerClient
            .loadConversationAt(playlistId)

    /**
     * Shows only the progress indicator and hides the list, requirement, error and empty views.
     */
    private fun showLoading() {
        progress.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        requirement.visibility = View.GONE
        error.visibility = View.GONE
        empty.visibility = View.GONE
    }

    /**
     * Shows only the error panel with the fixed cannot-load message; the error's own text is not
     * displayed.
     */
    private fun showError() {
        progress.visibility = View.GONE
        recyclerView.visibility = View.GONE
        requirement.visibility = View.GONE
        error.visibility = View.VISIBLE
        empty.visibility = View.GONE
        errorMessage.text = getString(R.string.conversation_loader_error_cant_load)
    }

    @OnClick(R.id.view_error_empty_view_retry)
    internal fun onErrorRetryClick() {
        // The loading panel is shown again before the new request, since loadConversation itself
        // changes no views until it gets a result.
        showLoading()
        loadConversation()
    }

    /**
     * The safe cast means nothing happens if the host is not a ChatActivity, leaving the loading
     * panel visible.
     */
    private fun openConversation(conversation: SoundsConversation) {
        (activity as? ChatActivity)?.showConversation(conversation)
    }

    companion object {
        @JvmField
        val TAG: String =
                Log.tag(ConversationLoaderFragment::class.java)

        /**
         * Each factory stores a single key, and the key strings must match the ones read in
         * onViewCreated for the right branch to be chosen.
         */
        @JvmStatic
        fun newInstanceForUserId(userId: Int): ConversationLoaderFragment {
            val fragment = ConversationLoaderFragment()
            val args = Bundle()
            args.putInt("extra_user_id", userId)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstanceForUser(soundsUser: SoundsUser): ConversationLoaderFragment {
            val fragment = ConversationLoaderFragment()
            val args = Bundle()
            // The user key comes from BaseActivity so it matches the key used when reading the
            // argument back.
            args.putParcelable(BaseActivity.Companion.extraUserKey(), soundsUser)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstanceForSlug(slug: String): ConversationLoaderFragment {
            val fragment = ConversationLoaderFragment()
            val args = Bundle()
            args.putString("extra_group_slug", slug)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstanceForMetadata(metadata: GroupChatMetadata): ConversationLoaderFragment {
            val fragment = ConversationLoaderFragment()
            val args = Bundle()
            // Stored as a Parcelable and read back with getParcelable, so the metadata must be
            // Parcelable to make the round trip.
            args.putParcelable("extra_group_metadata", metadata)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstanceForPlaylist(playlistId: Int): ConversationLoaderFragment {
            val fragment = ConversationLoaderFragment()
            val args = Bundle()
            args.putInt("extra_playlist_id", playlistId)
            fragment.arguments = args
            return fragment
        }
    }
}
