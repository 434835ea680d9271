/*
 * Bottom sheet that plays a live radio: it resolves the radio from its arguments, shows the owner,
 * the current track and the listeners, and starts the playback service. onCreate injects
 * dependencies and builds a RadioSource. onResume calls loadRadio, which binds at once for a radio
 * object; for an id or username it first fetches the radio and swaps radioSource for a
 * RadioObjectSource. bindRadio registers the broadcast receiver, whose RadioCommandListener
 * callbacks refresh the track or dismiss the sheet. Every Rx subscription lives in
 * compositeSubscription, which onPause unsubscribes and nulls together with tapSubject, so each
 * resume rebuilds them. Like taps pass through a 180 ms throttle that fires confetti and likes the
 * radio, and dismissing the sheet finishes the host activity.
 */
package com.syvinix.soundsapp.ui.radio

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.OnClick
import butterknife.OnLongClick

import com.github.jinatonic.confetti.ConfettiView
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.radio.SoundsRadio
import com.syvinix.soundsapp.data.sounds.SoundsAPI
import com.syvinix.soundsapp.data.sounds.keep.SoundsHomeSection
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.domain.player.router.RouterFromClientEvents
import com.syvinix.soundsapp.domain.radio.RadioCommandListener
import com.syvinix.soundsapp.ui.common.BaseBottomSheetDialogFragment
import com.syvinix.soundsapp.ui.common.view.PulseView
import com.syvinix.soundsapp.ui.common.view.UserImageView
import com.syvinix.soundsapp.ui.radio.RadioPlayerFragment.RadioSource.RadioIdSource
import com.syvinix.soundsapp.ui.radio.RadioPlayerFragment.RadioSource.RadioObjectSource
import com.syvinix.soundsapp.ui.radio.RadioPlayerFragment.RadioSource.RadioUsernameSource
import com.syvinix.soundsapp.ui.share.info.ShareInfoActivity
import com.syvinix.soundsapp.ui.user.list.SoundsUserListActivity
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func1
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

import unnamed.DeepLinkParser
import unnamed.EventBus
import unnamed.FirebaseClient
import unnamed.FragmentArgs
import unnamed.ImageLoader
import unnamed.RadioBroadcastHelper
import unnamed.RadioListener
import unnamed.RadioListenerAdapter
import unnamed.RadioPlayer
import unnamed.RemoteConfig
import unnamed.Screen
import unnamed.SoundsPrefs
import unnamed.SoundsRepository
import unnamed.SpacingItemDecoration
import unnamed.SpreadHeartParticle
import unnamed.ProfileStore
import unnamed.SoundsLikeManager
import unnamed.formatCount
import unnamed.toVisibility

/**
 * Implements RadioCommandListener because commandReceiver is created with this fragment and
 * forwards radio service events to it.
 */
class RadioPlayerFragment : BaseBottomSheetDialogFragment(), RadioCommandListener {

    @Inject
    lateinit var soundsClient: SoundsRepository
    @Inject
    lateinit var picasso: Picasso
    @Inject
    lateinit var likeManager: SoundsLikeManager
    @Inject
    lateinit var adapter: RadioListenerAdapter
    @Inject
    lateinit var fireBaseClient: FirebaseClient
    @Inject
    lateinit var bus: EventBus
    @Inject
    lateinit var authenticationPrefs: ProfileStore
    @Inject
    lateinit var generalPrefs: SoundsPrefs

    @BindView(R.id.avatar)
    lateinit var avatar: UserImageView
    @BindView(R.id.trackCover)
    lateinit var cover: ImageView
    @BindView(R.id.title)
    lateinit var trackTitle: TextView
    @BindView(R.id.progress_bar)
    lateinit var progress: View
    @BindView(R.id.radioName)
    lateinit var radioName: TextView
    @BindView(R.id.listenerCount)
    lateinit var listenerCount: TextView
    @BindView(R.id.confetti_container)
    lateinit var confettiContainer: ViewGroup
    @BindView(R.id.listenersRecyclerView)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.artistName)
    lateinit var artist: TextView
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.fanClubBtn)
    lateinit var fanClubBtn: ImageView
    @BindView(R.id.pulseView)
    lateinit var pulseView: PulseView
    @BindView(R.id.like)
    lateinit var like: ImageView

    /**
     * Holds whatever the arguments carried until loadRadio replaces an id or username source with
     * a RadioObjectSource; the like, share, listener and avatar handlers act only on that object
     * form.
     */
    private lateinit var radioSource: RadioSource

    /**
     * Lazy, so confettiContainer must already be bound at the first burst; context!! throws if the
     * fragment is detached.
     */
    private val spreadParticle by lazy {
        SpreadHeartParticle(context!!, confettiContainer)
    }

    /**
     * Counts like-count emissions; a user tap resets it to -1 so the echo of that tap's own like
     * shows no second burst.
     */
    private var tapCount = 0
    /**
     * Created on the first press after each resume and nulled in onPause, because its subscription
     * dies with compositeSubscription.
     */
    private var tapSubject: PublishSubject<Int>? = null
    private var currentTrack: SoundsTrack? = null
    /**
     * Null until a setup method creates it; onPause unsubscribes it and sets it back to null.
     */
    private var compositeSubscription: CompositeSubscription? = null
    /**
     * Repeating timer that a long press on like starts; touch up or cancel and onPause stop it.
     */
    private var longPressSubscription: Subscription? = null

    /**
     * Lazy, so the same receiver instance is registered in bindRadio and unregistered in onPause.
     */
    private val commandReceiver by lazy {
        RadioBroadcastHelper.createReceiver(this)
    }

    override fun getSourcePlatform(): Screen {
        return Screen.RADIO_PLAYER
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_radio_player
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException unless the host activity implements HasComponent.
        val component = (activity as HasComponent<ActivityComponent>).component()
        component.inject(this)
        // arguments!! throws when the fragment was built without arguments; the stored value's
        // type decides the RadioSource kind.
        radioSource = RadioSource.create(arguments!!.get(EXTRA_RADIO))
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // Sets the listener row up once per dialog, before any radio binds and subscribeListeners
        // fills the adapter.
        setupRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        statisticsClient.trackScreenView(getSourcePlatform(), FragmentArgs.getArgs(this).getFrom(), FragmentArgs.getVia(this))
        // Runs on every resume, because onPause tore down every subscription and listener.
        loadRadio()
        // Only an already loaded radio asks whether the service runs; isRunning dismisses the
        // sheet when it does not. On the first resume with an id or username this check is
        // skipped.
        if (radioSource is RadioObjectSource) {
            RadioPlayer.askRadioForIsRunning(context)
        }
    }

    override fun onPause() {
        super.onPause()
        // The receiver is registered only once a radio binds, so this can run without a matching
        // register; any exception is ignored.
        try {
            RadioBroadcastHelper.unregister(context, commandReceiver)
        } catch (ignore: Exception) {
        }

        if (radioSource is RadioObjectSource) {
            val radio = (radioSource as RadioObjectSource).radio
            fireBaseClient.stopObservingLikeCount(radio)
        }

        longPressSubscription?.unsubscribe()
        compositeSubscription?.unsubscribe()
        // Dropping the subject makes the next press build a fresh throttled subscription inside
        // the new compositeSubscription.
        tapSubject = null
        compositeSubscription = null
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Closing the sheet also ends the host activity.
        activity?.finish()
    }

    /**
     * A radio object binds synchronously; any other source is fetched from the repository first.
     */
    private fun loadRadio() {
        when (radioSource) {
            is RadioObjectSource -> {
                val radio = (radioSource as RadioObjectSource).radio
                bindRadio(radio)
            }
            else -> {
                val source = radioSource
                if (compositeSubscription == null) {
                    compositeSubscription = CompositeSubscription()
                }
                // The fetch runs on the io scheduler and binds on the main thread. Storing a
                // RadioObjectSource lets later resumes bind without refetching; a failure goes to
                // RadioLoadErrorAction and leaves the sheet as it is.
                compositeSubscription?.add(soundsClient.getRadioForSource(source)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ radio ->
                            radioSource = RadioObjectSource(radio)
                            bindRadio(radio)
                        }, RadioLoadErrorAction))
            }
        }
    }

    private fun bindRadio(radio: SoundsRadio) {
        RadioBroadcastHelper.register(context, commandReceiver)

        // The join event is sent only for radios not yet liked, and at most once per arguments
        // bundle: the flag saved in arguments stops later resumes from sending it again.
        if (!radio.isLiked) {
            val args = arguments
            if (args == null || !args.getBoolean(EXTRA_RADIO_JOINED, false)) {
                statisticsClient.trackRegisterEvent(
                        RegisterActionEventFactory.instance.radioJoined(radio, radio.currentTrack)
                )
                args?.putBoolean(EXTRA_RADIO_JOINED, true)
            }
        }
        setupToolbar(radio)

        // showLoading puts a black cover and a spinner in place until showTrack loads the artwork.
        showLoading()
        bindRadioInfo(radio)
        setupLikeButton(radio)
        setupFanClubButton(radio)
        showTrack(radio.currentTrack)
        subscribeListeners(radio)
        progress.visibility = View.VISIBLE
        // Posts a router STOP action on the bus before the radio service starts.
        bus.post(RouterFromClientEvents.RouterMediaAction.STOP)
        startRadioService(radio)
    }

    private
    fun startPulse() {
        pulseView.start()
    }

    private
    fun setupRecyclerView() {
        val decoration = SpacingItemDecoration(
                context, 16, -1, -1, -1, -1,
                -1, 8, -1
        )
        recyclerView.addItemDecoration(decoration)
        // Listener avatars scroll in a single horizontal row.
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setAdapter(adapter)
        // Tapping a listener opens that user's profile.
        adapter.listener = RadioListenerAdapter.ListenerClickListener(Action1<SoundsUser> { user ->
            navigator.openUserProfile(user, Screen.RADIO_PLAYER, UserProfileActivity.Via.NONE)
        })
    }

    private fun setupLikeButton(radio: SoundsRadio) {
        // A press sends one tap into the throttle; lifting or cancelling stops the long-press
        // repeater. Returning false leaves the event to the view, so the long-click handler can
        // still fire.
        like.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    setupTapThrottle()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    longPressSubscription?.unsubscribe()
                    longPressSubscription = null
                }
                else -> return@setOnTouchListener false
            }

            // returns false to call onLikeLongClick
            return@setOnTouchListener false
        }

        if (compositeSubscription == null) {
            compositeSubscription = CompositeSubscription()
        }

        // Drops any earlier like-count observer for this radio before subscribing again on this
        // bind.
        fireBaseClient.stopObservingLikeCount(radio)
        compositeSubscription
                ?.add(fireBaseClient.observeLikeCount(radio)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                    // Example: a tap sets tapCount to -1; the count update caused by that like
                    // raises it to 0, so no burst shows. The next remote like raises it to 1 and
                    // shows confetti.
                    tapCount++
                    if (tapCount > 0) {
                        showConfetti(false)
                    }
                }, LikeCountErrorAction))
    }


    private
    fun setupFanClubButton(radio: SoundsRadio) {

        // The flag is read once per bind, and the click handler checks the captured value, so a
        // hidden button also ignores clicks.
        val fanClubEnabled = RemoteConfig.isFanClubEnabled(generalPrefs)
        fanClubBtn.visibility = fanClubEnabled.toVisibility()
        fanClubBtn.setOnClickListener {
            if (!fanClubEnabled) return@setOnClickListener

            // The owner is sent to the share screen to gain fans; any other user needs both a
            // profile and a radio owner, or the click does nothing.
            if (radio.isOwner) {
                navigator.openShareInfo(ShareInfoActivity.InfoType.PROFILE, Screen.PROFILE, ShareInfoActivity.Via.GET_FANS)
            } else {
                val currentUserProfile = authenticationPrefs.profile
                val radioAuthor = radio.owner
                if (radioAuthor == null || currentUserProfile == null) return@setOnClickListener
                statisticsClient.trackRegisterEvent(
                        RegisterActionEventFactory.instance.fanClubButtonTapped(radioAuthor, false)
                )
                // The fan club link is built from the viewer's profile and the radio author.
                val fanClubEntryPoint = DeepLinkParser.buildFanUrl(currentUserProfile, radioAuthor)
                navigator.openUrl(fanClubEntryPoint)
            }
        }
    }

    private fun showLoading() {
        cover.setImageDrawable(ColorDrawable(resources.getColor(android.R.color.black)))
        progress.visibility = View.VISIBLE
    }

    private
    fun bindRadioInfo(radio: SoundsRadio) {
        // The like count is shown in the listener-count label.
        radioName.text = getString(R.string.xs_s_radio, radio.owner?.getDisplayName(context))
        listenerCount.text = formatCount(radio.likes, "1")
        ImageLoader.loadUserImage(picasso, radio.owner!! as UniversalUser, avatar)
        startPulse()
    }

    private
    fun showTrack(track: SoundsTrack?) {
        // A null track from a callback keeps the previous track on screen.
        track ?: return
        // Stored so like taps and the remove-track menu item act on the track currently shown.
        currentTrack = track
        progress.visibility = View.GONE
        ImageLoader.loadImage(picasso, track.artworkURL, cover)
        trackTitle.text = track.title.capitalize()
        artist.text = track.artistName
    }

    private
    fun showConfetti(byUser: Boolean) {
        // Each burst gets its own ConfettiView inside the container; byUser tells the particle
        // helper whether a local tap or a remote like caused it.
        val confettiView = ConfettiView(context!!, null)
        confettiContainer.addView(confettiView)
        spreadParticle.showConfetti(confettiView, byUser)
    }

    private
    fun subscribeListeners(radio: SoundsRadio) {
        if (compositeSubscription == null) {
            compositeSubscription = CompositeSubscription()
        }

        // Listeners are flattened, the current user is dropped, and each remaining user is paired
        // with their live listening state. toSortedList emits once, only after the whole stream
        // completes, so each observeListening stream must complete. Sorting relies on
        // RadioListener's natural order.
        compositeSubscription
                ?.add(soundsClient.getRadioListeners2(radio)
                        .flatMapIterable(ListCaster)
                        .filter(NotOwnerFilter)
                        .flatMap(Func1<SoundsUser, Observable<RadioListener>> { soundsUser ->
                            fireBaseClient
                                    .observeListening(radio, soundsUser)
                                    .map(Func1<Boolean, RadioListener> { listening ->
                                        RadioListener(soundsUser, listening)
                                    })
                        })
                        .toSortedList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Action1<List<RadioListener>> {
                            // The adapter list is replaced as a whole, with the current user put
                            // back first as listening, since NotOwnerFilter removed them.
                            adapter.items.clear()
                            val profile = authenticationPrefs.profile
                            if (profile != null) {
                                adapter.items.add(RadioListener(profile, true))
                            }

                            adapter.items.addAll(it)
                            adapter.notifyDataSetChanged()

                        }, SortErrorAction))
    }

    private
    fun startRadioService(radio: SoundsRadio) {
        RadioPlayer.startRadioService(activity, radio)
    }

    private
    fun setupTapThrottle() {

        // The local copy lets the is-check smart-cast, which the mutable property would not; taps
        // before the radio loads are ignored.
        val source = radioSource
        if (source is RadioObjectSource) {
            if (tapSubject == null) {
                tapSubject = PublishSubject.create<Int>()
                // throttleFirst passes the first tap in each 180 ms window. Example: taps at 0,
                // 100 and 200 ms pass only the 0 and 200 ms taps.
                compositeSubscription?.add(tapSubject!!
                        .throttleFirst(180L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            tapCount = -1
                            showConfetti(true)
                            fireBaseClient.likeRadio(source.radio)
                            statisticsClient.trackRegisterEvent(RegisterActionEventFactory.instance.radioLiked(source.radio, currentTrack))
                            // After liking the radio, bindLikeState also likes the current track
                            // if it is not yet liked.
                            currentTrack?.let { bindLikeState(it) }
                        }, ThrottleErrorAction))
            }
            // The emitted value is unused; only the timing counts.
            tapSubject?.onNext(1)
        }
    }

    private
    fun bindLikeState(track: SoundsTrack) {
        // NegateFilter passes only a false like state, so likeTrack runs only for tracks not yet
        // liked.
        likeManager.observeLike(track)
                .filter(NegateFilter)
                .map(Func1<Boolean, Unit> { likeManager.likeTrack(track) })
                .subscribeOn(Schedulers.io())
                .subscribe(UnitConsumer, LikeErrorAction)
    }

    @OnLongClick(R.id.like)
    internal fun onLikeLongClick(): Boolean {
        longPressSubscription?.unsubscribe()
        // Each tick feeds setupTapThrottle, so holding the button sends one like per throttle
        // window, the first one after 180 ms.
        longPressSubscription = Observable.interval(180, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { setupTapThrottle() }

        // returns false so longPressSubscription unsubscribe on onTouchListener
        return false
    }

    @OnClick(R.id.dismiss)
    internal fun onDismissClick() {
        // Allowing state loss means the call does not throw after the state is saved; onDismiss
        // then finishes the activity.
        dismissAllowingStateLoss()
    }

    @OnClick(R.id.listenerCount, R.id.listeners)
    internal fun onListenersClick() {
        // Opens the list of users who liked the radio, titled with the radio's name; it works only
        // after the radio loads.
        val source = radioSource
        if (source is RadioObjectSource) {
            navigator.openSectionUsers(SoundsHomeSection.UserListSection(SoundsAPI.radioLikesPath(source.radio)), source.radio.getDisplayName(context), Screen.RADIO_PLAYER, SoundsUserListActivity.Via.NONE)
        }
    }

    @OnClick(R.id.avatar, R.id.radio_owner)
    internal fun onAvatarClick() {
        val source = radioSource
        if (source is RadioObjectSource) {
            // Opens the radio owner's profile once the radio is loaded.
            navigator.openUser(source.radio.owner!! as UniversalUser, Screen.RADIO_PLAYER, UserProfileActivity.Via.NONE)
        }
    }

    @OnClick(R.id.share)
    internal fun onInviteFriendsClick() {
        val radioSource = radioSource
        if (radioSource is RadioObjectSource) {
            // Sharing is available only after the radio loads.
            navigator.shareRadio(radioSource.radio, Screen.RADIO_PLAYER, ShareRadioFragment.Via.SHARE)
        }
    }

    private fun likeTrack() {
        // Does nothing until a track has been shown; otherwise asks the repository to remove
        // currentTrack from the radio. Both success and failure end in a toast.
        val track = currentTrack ?: return
        compositeSubscription?.add(soundsClient.removeTrackFromRadio(track)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Toast.makeText(context, getString(R.string.message_like_error), Toast.LENGTH_SHORT).show()
                }, {
                    Toast.makeText(context, getString(R.string.error), Toast.LENGTH_SHORT).show()
                }))
    }

    private fun setupToolbar(radio: SoundsRadio) {
        // Clearing first keeps repeated binds on resume from stacking duplicate menu items from
        // the two inflates.
        toolbar.menu.clear()

        toolbar.inflateMenu(R.menu.fragment_radio_player)
        toolbar.inflateMenu(R.menu.radio_share)
        val user = authenticationPrefs.profile
        // Remove-track appears only when the signed-in profile id equals the radio owner's id.
        toolbar.menu.findItem(R.id.radio_remove_track).isVisible = user?.id == radio.owner?.id

        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.radio_remove_track -> {
                    likeTrack(); true
                }
                R.id.my_that_project -> {
                    navigator.openUser(radio.owner!! as UniversalUser, Screen.RADIO_PLAYER, UserProfileActivity.Via.NONE)
                    true
                }
                else -> activity?.onOptionsItemSelected(item) ?: false

            }
        }
    }

    override fun isRunning(isRunning: Boolean, radio: SoundsRadio?, track: SoundsTrack?, isPlaying: Boolean) {
        // Closes the sheet when the service reports that the radio is not running.
        if (!isRunning) {
            dismiss()
        }
    }

    override fun onRadioStart(radio: SoundsRadio?) {}

    /**
     * Stopping the radio closes the sheet.
     */
    override fun onRadioStopped(radio: SoundsRadio?) {
        dismiss()
    }

    /**
     * Play, pause and resume all redraw the current track and hide the spinner.
     */
    override fun onTrackPlayed(track: SoundsTrack?) {
        showTrack(track)
    }

    override fun onTrackPaused(track: SoundsTrack?) {
        showTrack(track)
    }

    override fun onTrackResumed(track: SoundsTrack?) {
        showTrack(track)
    }

    override fun onBuffering(radio: SoundsRadio?, track: SoundsTrack?) {
        // The next showTrack with a non-null track hides the spinner again.
        progress.visibility = View.VISIBLE
    }

    override fun onMute(track: SoundsTrack?) {}

    override fun onUnmute(track: SoundsTrack?) {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Three ways to name a radio: the loaded object, a numeric user id, or a username.
     */
    sealed class RadioSource {
        companion object {
            /**
             * An Int becomes an id source; any other value that is not a radio becomes a username
             * via toString.
             */
            fun create(obj: Any): RadioSource = when (obj) {
                is SoundsRadio -> RadioObjectSource(obj)
                is Int -> RadioIdSource(obj)
                else -> RadioUsernameSource(obj.toString())
            }
        }

        /**
         * Writes the source's own payload, whether radio, id or username, into the intent under
         * the given key.
         */
        abstract fun putInto(intent: Intent, extra: String)

        /**
         * The only form the click handlers and the like throttle act on.
         */
        class RadioObjectSource(
                val radio: SoundsRadio
        ) : RadioSource() {
            override fun putInto(intent: Intent, extra: String) {
                intent.putExtra(extra, radio)
            }
        }

        /**
         * Resolved to a radio through the repository in loadRadio.
         */
        class RadioIdSource(
                val userId: Int
        ) : RadioSource() {
            override fun putInto(intent: Intent, extra: String) {
                intent.putExtra(extra, userId)
            }
        }

        /**
         * Resolved to a radio through the repository in loadRadio, like an id source.
         */
        class RadioUsernameSource(
                val username: String
        ) : RadioSource() {

            override fun putInto(intent: Intent, extra: String) {
                intent.putExtra(extra, username)
            }
        }
    }

    companion object {
        private const val EXTRA_RADIO = "extra.radio"
        /**
         * Kept in arguments so the join event survives resumes without being sent again.
         */
        private const val EXTRA_RADIO_JOINED = "extra.radio_joined"

        val TAG: String = Log.tag(RadioPlayerFragment::class.java)

        /**
         * FragmentArgs.putArgs runs first; if it leaves arguments null, the ?. calls store nothing
         * and onCreate then fails at arguments!!.
         */
        fun newInstance(
                radioSource: RadioSource,
                from: Screen,
                via: RadioActivity.Via
        ): RadioPlayerFragment {
            return RadioPlayerFragment().also {
                FragmentArgs.putArgs(it, from, via)

                // Stores each kind under the same key with its own type (Parcelable, Int or
                // String), which RadioSource.create tells apart on read.
                when (radioSource) {
                    is RadioObjectSource -> it.arguments?.putParcelable(EXTRA_RADIO, radioSource.radio)
                    is RadioIdSource -> it.arguments?.putInt(EXTRA_RADIO, radioSource.userId)
                    is RadioUsernameSource -> it.arguments?.putString(EXTRA_RADIO, radioSource.username)
                }
            }
        }
    }

}
