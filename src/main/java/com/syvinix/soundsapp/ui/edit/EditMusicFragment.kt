package com.syvinix.soundsapp.ui.edit

import android.app.Activity
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.media.audiofx.Visualizer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.common.Via
import com.syvinix.soundsapp.data.multimedia.MultimediaStatus
import com.syvinix.soundsapp.data.multimedia.MultimediaStatus.VideoStatus
import com.syvinix.soundsapp.data.multimedia.ShareId
import com.syvinix.soundsapp.data.multimedia.VideoCreationRequest
import com.syvinix.soundsapp.data.multimedia.VideoCreationRequest.InputVideo
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory.VideoShareVisual
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.domain.feature.FeatureManager
import com.syvinix.soundsapp.domain.feature.FeatureManager.FEATURE_NAME.CUSTOM_IMAGE
import com.syvinix.soundsapp.domain.feature.FeatureManager.FEATURE_NAME.CUSTOM_VIDEO
import com.syvinix.soundsapp.domain.feature.FeatureManager.FEATURE_NAME.REMOVE_WATERMARK
import com.syvinix.soundsapp.domain.user.billing.BillingClient
import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.edit.views.FormatView
import com.syvinix.soundsapp.ui.edit.views.SettingsTabFragment
import com.syvinix.soundsapp.ui.instagram.invite.InstagramInviteFollowersActivity
import com.syvinix.soundsapp.ui.instagram.login.InstagramLoginActivity
import com.syvinix.soundsapp.ui.search.SearchActivity

import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

import unnamed.EditConfig
import unnamed.EditOption
import unnamed.ExportDuration
import unnamed.ExportResolution
import unnamed.AspectLayout
import unnamed.MediaType
import unnamed.SharedTrackInfo
import unnamed.WatermarkType
import unnamed.Screen
import unnamed.ShareApp
import unnamed.MediaCopier
import unnamed.VideoManager
import unnamed.RemoteConfig
import unnamed.InstagramAuthManager
import unnamed.SoundsPrefs
import unnamed.ShareHelper
import unnamed.SoundsRepository
import unnamed.ApplicationAdapter
import unnamed.EditTabsAdapter
import unnamed.SubscriptionBinder
import unnamed.ProgressBarAnimation
import unnamed.PlaybackTracker
import unnamed.EventTracker
import unnamed.ensureStorageAltPermission
import unnamed.ensureStoragePermission
import unnamed.from
import unnamed.getImagePickerIntent
import unnamed.getVideoPickerIntent
import unnamed.progressDialog
import unnamed.reportError
import unnamed.set
import unnamed.startIfResolvable
import unnamed.toShareId
import unnamed.toVisibility
import unnamed.via

/**
 * Music editor main fragment.
 */
class EditMusicFragment : SettingsTabFragment(), Visualizer.OnDataCaptureListener {
    // Injections
    @Inject lateinit var applicationAdapter: ApplicationAdapter

    @Inject lateinit var generalPrefs: SoundsPrefs
    @Inject lateinit var soundsClient: SoundsRepository
    @Inject lateinit var billingClient: BillingClient
    @Inject lateinit var multimediaSharePoster: ShareHelper
    @Inject lateinit var statisticsClient: EventTracker
    @Inject lateinit var dispatcher: PlaybackTracker
    @Inject lateinit var multimediaClient: VideoManager
    @Inject lateinit var instagramClient: InstagramAuthManager

    // Bindings
    @BindView(R.id.application_list) lateinit var applicationListView: RecyclerView

    @BindView(R.id.selected_format) lateinit var formatView: FormatView

    @BindView(R.id.input_camera) lateinit var inputCamera: View

    @BindView(R.id.input_video) lateinit var inputVideo: View

    @BindView(R.id.settings_tabs) lateinit var settingsTabs: TabLayout

    @BindView(R.id.settings_view_pager) lateinit var settingsViewPager: ViewPager

    @BindView(R.id.layout_progress) lateinit var progressLayout: View

    @BindView(R.id.progress_bar) lateinit var progressBar: ProgressBar

    // Properties
    private var multimediaSubscription: Subscription? = null

    /**
     * Holds whichever long-running work was started last: either the deeplink track load, or the
     * composite of video creation and progress display built by subscribeVideoCreation. onPause
     * and the progress close button unsubscribe it.
     */
    private var progressSubscription: Subscription? = null

    /**
     * Current track wrapper. It is replaced for each newly applied track and saved under
     * "extra_share_id", so a recreated fragment reads it back in onViewCreated.
     */
    private var shareId: ShareId? = null

    /**
     * True once onTrackChanged has applied a track in this fragment instance.
     */
    private var trackApplied = false

    /**
     * Cropped picture used as the video visual. Setting it clears selectedVideoInput and picking a
     * video clears it, so at most one custom visual goes into the request.
     */
    private var pictureUri: Uri? = null

    /**
     * Picked video with its selected range. The range starts as 0 to the file duration, and
     * onRangeChanged updates it in place.
     */
    private var selectedVideoInput: InputVideo? = null

    /**
     * Last tab reported to statistics, so a repeated selection of the same tab sends no second
     * event.
     */
    private var selectedTab: EditOption? = null

    /**
     * Base progress value set by onIndexChanged. onErrorValue animates relative to it.
     */
    private var progressValue = 1

    /**
     * Holds both the position poller and the pause listener, so one unsubscribe in onPause stops
     * both.
     */
    private var playbackSubscriptions: CompositeSubscription? = null

    /**
     * Set only in the prepared listener and cleared when the player is replaced or released.
     * Player calls elsewhere check it, because MediaPlayer may throw IllegalStateException when
     * started, paused or queried in the wrong state.
     */
    private var playerReady = false

    /**
     * Replaced with a fresh instance by preparePlayer for each track, and released in onDestroy.
     */
    private var mediaPlayer = MediaPlayer()

    /**
     * Lazy because it needs context and fragmentManager. The !! calls require both to be non-null
     * at first use, which happens in setupSettingsTabs.
     */
    private val settingsTabsAdapter: EditTabsAdapter by lazy {
        EditTabsAdapter(context!!, fragmentManager!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_edit_music, container, false)
    }

    /**
     * Sets up views, the share list and tabs, restores shareId from saved state, and sends the
     * screen view event.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are bound and dependencies injected before anything else, because the setup calls
        // below use both the bound views and the injected clients.
        ButterKnife.bind(this, view)

        (activity as HasComponent<ActivityComponent>).component().inject(this)

        // Products are refreshed only on first creation, not after a restore.
        if (savedInstanceState == null) {
            Log.info(TAG, "Refresh in-app purchase status")
            billingClient.refreshProducts(RefreshStatusLogger)
        }

        setupApplicationList()
        updateInputButtons()
        setupSettingsTabs()

        if (savedInstanceState != null) {
            shareId = savedInstanceState.getParcelable("extra_share_id")
        }

        settingsTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    // The tab position indexes the adapter's tab list, which setupSettingsTabs
                    // built in the same order as the TabLayout tabs.
                    val newTab = settingsTabsAdapter.getTabs()[tab.position]
                    // Only a change of tab is tracked, so repeated selection events for the same
                    // tab send one event.
                    if (selectedTab != newTab) {
                        selectedTab = newTab

                        statisticsClient.trackRegisterEvent(
                                RegisterActionEventFactory.editTabSelected(newTab))
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
        })

        // The track for screen tracking comes from the restored shareId first and then from the
        // activity's "extra.track" extra. It is null if neither exists.
        val track: SoundsTrack? = if (shareId != null && shareId!!.track != null) {
            shareId!!.track
        } else if (activity != null) {
            activity!!.getIntent()?.getParcelableExtra<SoundsTrack>("extra.track")
        } else {
            null
        }

        statisticsClient.trackScreenViewFrom(Screen.MUSIC_EDIT, from.getTrackingName(),
                via, RegisterActionEventFactory.trackInfoJson(track))
    }

    /**
     * Seeds editContext with default settings and then with the starting track, either loaded from
     * a deeplink or taken from the intent.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Defaults are pushed before any deeplink is handled, so applyDeeplinkParams can override
        // them afterwards.
        editContext.durationSubject.onNext(ExportDuration.defaultDuration)
        editContext.formatSubject.onNext(AspectLayout.DEFAULT)
        editContext.qualitySubject.onNext(ExportResolution.defaultResolution)

        val uri = if (activity == null || activity!!.getIntent() == null) {
            null
                } else {
            activity!!.getIntent().getParcelableExtra<Uri>("extra.deeplink")
        }

        // A deeplink takes precedence over the "extra.track" extra. With no deeplink, the extra is
        // emitted even when it is null.
        if (uri != null) {
            loadDeeplinkTrack(uri)
        } else {
            val track = if (activity != null && activity!!.getIntent() != null) {
                activity!!.getIntent().getParcelableExtra<SoundsTrack>("extra.track")
            } else {
                null
            }

            editContext.trackSelectedSubject.onNext(track)
        }
    }

    override fun onResume() {
        super.onResume()
        // Video creation and polling are rebuilt on every resume because onPause tears them down.
        subscribeVideoCreation()
        startPlaybackPolling()
        // Status observation is restarted here only after a track was applied. Before that,
        // onTrackChanged starts it.
        if (trackApplied && multimediaSubscription == null) {
            observeMultimediaStatus()
        }

        // Playback resumes only when the player was prepared and is not already playing.
        if (playerReady && !mediaPlayer.isPlaying()) {
            mediaPlayer.start()
        }
    }

    override fun onPause() {
        super.onPause()
        // All three streams are dropped on pause. onResume rebuilds video creation, status
        // observation and polling, so share requests are not observed while paused.
        playbackSubscriptions?.unsubscribe()
        playbackSubscriptions = null
        multimediaSubscription?.unsubscribe()
        multimediaSubscription = null
        progressSubscription?.unsubscribe()
        progressSubscription = null

        if (playerReady) {
            mediaPlayer.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Billing is disposed, any pending creation for this shareId is cancelled and the shared
        // edit state is reset. The player is then released, and playerReady is cleared so later
        // checks skip the released player.
        billingClient.dispose()
        multimediaClient.cancelCreation(shareId)
        editContext.reset()

        mediaPlayer.release()
        playerReady = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val resultOk = resultCode == Activity.RESULT_OK && data != null

        // 4300 and 4200 are the request codes passed to startActivityForResult by
        // onInputVideoClick and onInputCameraClick. Both branches need RESULT_OK and non-null
        // data.
        if (requestCode == 4300 && resultOk) {
            handleVideoPicked(data?.data)
        } else if (requestCode == 4200 && resultOk) {
            handleImagePicked(data?.data)
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop result arrives under the cropper's own request code after handleImagePicked
            // starts it. A successful crop replaces any picked video with the picture.
            val result = CropImage.getActivityResult(data)
            if (resultCode === Activity.RESULT_OK && result != null) {
                pictureUri = result.uri
                selectedVideoInput = null
                formatView.setMedia(pictureUri)
            } else if (resultCode === CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE &&
                    result != null) {
                // Crop errors are only logged, and the current visual is left unchanged.
                val error = result.error
                Log.error(TAG, "Error on crop image: " + error?.message, error)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("extra_share_id", shareId)
    }

    /**
     * Loads track and other parameters from deeplink.
     *
     * @param uri deep link uri
     */
    private fun loadDeeplinkTrack(uri: Uri) {
        // Without a "track" query parameter, the current track is kept and only the other
        // parameters are applied.
        val trackId = uri.getQueryParameter("track")
        if (trackId != null) {
            // The track is loaded on the io scheduler and delivered on the main thread. Parameters
            // are applied only after the loaded track is emitted, so they follow the track
            // selection. On failure, a toast is shown and no parameters are applied.
            progressSubscription = soundsClient.retrieveTrack2(trackId)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ track ->
                        editContext.trackSelectedSubject.onNext(track)
                        applyDeeplinkParams(uri)
                    }, { e ->
                        Toast.makeText(context, R.string.error_generic, Toast.LENGTH_SHORT).show()
                        Log.error(TAG, "Error while loading track from deeplink: " + e.message, e)
                    })
        } else {
            applyDeeplinkParams(uri)
        }
    }

    /**
     * Reads out deeplink parameters from provided [Uri].
     *
     * @param deeplink deep link uri, that contains the parameters we need to read out
     */
    private fun applyDeeplinkParams(deeplink: Uri) {
        // Keys are matched case-insensitively using the US locale, and unknown keys or keys
        // without a value are skipped. For example, "Duration" and "duration" both reach the
        // duration branch.
        for (key in deeplink.queryParameterNames) {
            val value = deeplink.getQueryParameter(key) ?: continue
            when (key.toLowerCase(Locale.US)) {
                "duration" -> {
                    // A duration whose feature is not enabled falls back to the default duration.
                    var duration = ExportDuration.fromString(value)
                    if (!featureManager.isFeatureEnabled(duration.feature)) {
                        duration = ExportDuration.defaultDuration
                    }

                    editContext.durationSubject.onNext(duration)
                }
                "format" -> {
                    editContext.formatSubject.onNext(AspectLayout.fromName(value))
                }
                "watermark" -> {
                    // The watermark flag is set only when the value parses as true and
                    // REMOVE_WATERMARK is enabled. Any text other than "true" in any case parses
                    // as false.
                    val hide = java.lang.Boolean.parseBoolean(value)
                    formatView.setWatermarkVisible(hide && featureManager.isFeatureEnabled(REMOVE_WATERMARK))
                }
                "caption" -> {
                    editContext.captionSubject.onNext(value)
                }
                "quality" -> {
                    // Same gating as the duration: a resolution whose feature is not enabled
                    // becomes the default resolution.
                    var resolution = ExportResolution.fromDisplayName(value)
                    if (!featureManager.isFeatureEnabled(resolution.feature)) {
                        resolution = ExportResolution.defaultResolution
                    }

                    editContext.qualitySubject.onNext(resolution)
                }
            }
        }
    }

    /**
     * Prepares and renders settings tabs panel.
     */
    private fun setupSettingsTabs() {
        // Create settings tabs
        val sourceType = if (shareId != null && shareId!!.track != null) {
            shareId!!.track?.sourceType
        } else {
            null
        }

        // The tab set depends on the track's source type, which is null before a track is applied.
        val tabs = EditConfig.getFeatures(sourceType)

        // Tabs are given to the adapter before it is attached. Icons and titles are set only after
        // setupWithViewPager, because that call recreates the TabLayout tabs from the adapter.
        settingsTabsAdapter.setTabs(tabs)
        settingsViewPager.adapter = settingsTabsAdapter
        settingsTabs.setupWithViewPager(settingsViewPager)
        settingsTabsAdapter.notifyDataSetChanged()

        // getTabAt returns null for indexes the TabLayout does not have, and those tabs are
        // skipped.
        for ((index, currentTab) in settingsTabsAdapter.getTabs().withIndex()) {
            val tab = settingsTabs.getTabAt(index) ?: continue

            tab.setIcon(currentTab.icon)
            tab.setText(currentTab.title)
        }

        // Posted so it runs after layout, when the tab strip's width is measured. If the tabs fit
        // the screen width, they are fixed and stretched to match the parent; otherwise they
        // scroll. The check is skipped if the fragment has no activity by then.
        settingsTabs.post(Runnable {
            val activity = activity ?: return@Runnable

            if (settingsTabs.width <= activity.resources.displayMetrics.widthPixels) {
                settingsTabs.tabMode = TabLayout.MODE_FIXED

                val params = settingsTabs.layoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                settingsTabs.layoutParams = params
            } else {
                settingsTabs.tabMode = TabLayout.MODE_SCROLLABLE
            }
        })

        // setupSettingsTabs runs after updateInputButtons in both onViewCreated and
        // onTrackChanged, so these two lines set the final visibility of the input buttons from
        // feature availability alone.
        inputCamera.visibility = featureManager.isFeatureAvailable(CUSTOM_IMAGE).toVisibility()
        inputVideo.visibility = featureManager.isFeatureAvailable(CUSTOM_VIDEO).toVisibility()
    }

    /**
     * Prepares application list.
     */
    private fun setupApplicationList() {
        // Create application list
        applicationAdapter.items.clear()

        val sourceType = if (shareId != null && shareId!!.track != null) {
            shareId!!.track?.sourceType
        } else {
            null
        }

        // The list is cleared first, so repeated calls on each track change do not append
        // duplicate platforms.
        applicationAdapter.items.addAll(
            EditConfig.getSharingPlatforms(sourceType))

        applicationListView.adapter = applicationAdapter
        applicationListView.layoutManager = LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false)
        // Taps from the list call selectApplication with the watermark check requested.
        applicationAdapter.listener = (ApplicationAdapter.Listener { application ->
            selectApplication(application, true)
        })
    }

    /**
     * Applies a newly selected track: stores it, shows its artwork and rebuilds everything that
     * depends on the track.
     */
    override fun onTrackChanged(track: SoundsTrack?) {
        super.onTrackChanged(track)

        // Null tracks and a re-emission of the already applied track id are ignored, so the player
        // is not restarted. For example, if track 7 is applied and 7 arrives again, it returns; a
        // later 8 is applied.
        if (track == null || (trackApplied && shareId?.track?.id == track.id)) {
            return
        }

        // shareId and trackApplied are set before the setup calls below, because those calls read
        // the track and its source type from shareId.
        shareId = track.toShareId()
        trackApplied = true

        // Update format view
        formatView.setMedia(track.getBigOrDefaultArtwork())

        // Update applications and icons
        setupApplicationList()
        observeMultimediaStatus()
        updateInputButtons()
        setupSettingsTabs()
        preparePlayer()
    }

    /**
     * Observers multimedia status.
     */
    private fun observeMultimediaStatus() {
        // Without a shareId nothing is observed, and multimediaSubscription keeps its previous
        // value.
        shareId?.let {
            // Observe each status event
            multimediaSubscription = multimediaClient.initVideo(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ status ->
                    editContext.requirementPercentSubject.onNext(5)
                    editContext.trackDownloadSubject.onNext(status)
                }, { e ->
                    Log.error(TAG, "Error initializing video context: ${e.message}",
                            e)

                    // An initialization failure is logged, tracked, reported and shown as a toast,
                    // and then the activity is finished.
                    statisticsClient.trackRegisterEvent(
                            RegisterActionEventFactory.editMusicError(e))

                    reportError(e)

                    Toast.makeText(context, R.string.error_generic,
                            Toast.LENGTH_LONG).show()
                    activity?.finish()
                })
        }
    }

    /**
     * Updates buttons, which add images or videos to the edit screen.
     */
    private fun updateInputButtons() {
        // Both buttons start hidden. Each is shown only when EditConfig lists its media type for
        // the current source type and its feature is available.
        inputCamera.visibility = View.GONE
        inputVideo.visibility = View.GONE

        val sourceType = if (shareId != null && shareId!!.track != null) {
            shareId!!.track?.sourceType
        } else {
            null
        }

        for (mediaType in EditConfig.getSources(sourceType)) {
            when (mediaType) {
                MediaType.PHOTO -> inputCamera.visibility = featureManager.isFeatureAvailable(CUSTOM_IMAGE).toVisibility()
                MediaType.VIDEO -> inputVideo.visibility = featureManager.isFeatureAvailable(CUSTOM_VIDEO).toVisibility()
                else -> {
                }
            }
        }
    }

    /** Prepares mediaPlayer. */
    private fun preparePlayer() {
        // Without a track or a stream URL, nothing is prepared and the existing player is left as
        // it is.
        val track = shareId?.track ?: return
        val url = track.streamURL ?: return

        // The current player is released and replaced, since only an idle MediaPlayer can take a
        // new data source.
        mediaPlayer.release()
        mediaPlayer = MediaPlayer()

        playerReady = false

        // Audio attributes need API 21; older versions set the stream type instead.
        if (Build.VERSION.SDK_INT >= 21) {
            mediaPlayer.setAudioAttributes(AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
        } else {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
        }

        // A data source or prepare error is logged and reported. The prepared listener then never
        // fires, so playerReady stays false.
        try {
            mediaPlayer.setDataSource(url)
            mediaPlayer.prepareAsync()
        } catch (error: Throwable) {
            Log.error(TAG, "Error loading track: ${error.message}", error)
            reportError(error)
        }

        // On prepare, playback starts at the track's start offset in ms, or 0 when there is none.
        // That offset is published to startOffsetSubject, which createVideoRequest later reads as
        // the request's start.
        mediaPlayer.setOnPreparedListener { player ->
            val startInMs = shareId?.track?.getStartInMilliseconds() ?: 0L

            player.start()
            player.seekTo(startInMs.toInt())
            editContext.startOffsetSubject.onNext(startInMs)

            playerReady = true
        }
    }

    /**
     * Retrieves waveform data from the player.
     *
     * @param view player data
     * @param waveform data array
     * @param samplingRate sampling rate
     */
    override fun onWaveFormDataCapture(view: Visualizer?, waveform: ByteArray?, samplingRate: Int) {
        // Waveform bytes are forwarded unchanged; FFT captures are ignored in onFftDataCapture.
        editContext.waveFormGeneratedSubject.onNext(waveform)
    }

    /**
     * Handles click on arrow "back" button, which finishes editing.
     */
    @OnClick(R.id.button_back)
    internal fun onCloseClick() {
        activity?.finish()
    }

    /**
     * Handles click on "menu" button,
     * which opens menu with additional options.
     *
     * @param options view, that triggered an action
     */
    @OnClick(R.id.button_options)
    internal fun onOptionClick(options: View) {
        // Menu items are handled by the activity's onOptionsItemSelected. Without an activity, the
        // click is not consumed.
        val menu = PopupMenu(context, options)
        menu.inflate(R.menu.menu_edit)
        menu.setOnMenuItemClickListener { menuItem ->
            activity?.onOptionsItemSelected(menuItem) ?: false
        }

        menu.show()
    }

    @OnClick(R.id.input_camera)
    internal fun onInputCameraClick() {
        // Nothing happens without storage permission.
        if (!ensureStoragePermission()) {
            return
        }

        // Three cases: if the feature is enabled, the image picker opens with request code 4200;
        // if it is purchasable, a purchase starts; otherwise the button is hidden.
        if (featureManager.isFeatureEnabled(CUSTOM_IMAGE)) {
            statisticsClient.trackRegisterEvent(
                    RegisterActionEventFactory.shareFeatureOpened(
                            RegisterActionEventFactory.ShareFeature.THUMBNAIL))

            val intent = getImagePickerIntent(context!!)
            // The picker intent can be null, and then a toast is shown instead.
            if (intent != null) {
                activity?.startActivityForResult(intent, 4200)
            } else {
                Toast.makeText(context!!, R.string.error_no_image_selected,
                        Toast.LENGTH_SHORT).show()
            }
        } else if (featureManager.isFeaturePurchasable(CUSTOM_IMAGE)) {
            featureManager.purchaseFeature(activity as BaseActivity, CUSTOM_IMAGE, Screen.MUSIC_EDIT, statisticsClient)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe()
        } else {
            // Hide button
            inputCamera.visibility = View.GONE
        }
    }

    /**
     * Handles input of the video file. Opens video file picker.
     */
    @OnClick(R.id.input_video)
    internal fun onInputVideoClick() {
        // Same three cases as onInputCameraClick, but with the video picker under request code
        // 4300.
        if (!ensureStoragePermission()) {
            return
        }

        if (featureManager.isFeatureEnabled(CUSTOM_VIDEO)) {
            statisticsClient.trackRegisterEvent(
                    RegisterActionEventFactory.shareFeatureOpened(
                            RegisterActionEventFactory.ShareFeature.VIDEO))

            val intent = getVideoPickerIntent(context!!)
            activity?.startActivityForResult(intent, 4300)
        } else if (featureManager.isFeaturePurchasable(CUSTOM_VIDEO)) {
            featureManager.purchaseFeature(activity as BaseActivity, CUSTOM_VIDEO, Screen.MUSIC_EDIT, statisticsClient)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe()
        } else {
            // Hide button
            inputVideo.visibility = View.GONE
        }
    }

    /**
     * Triggers track pick dialog.
     */
    @OnClick(R.id.input_track)
    internal fun onInputTrackClick() {
        editContext.selectTrackSubject.onNext(Unit)
    }

    @OnClick(R.id.progress_close)
    internal fun onProgressCloseClick() {
        // Closing the progress view cancels the running creation and rebuilds the creation
        // subscription, so choosing a platform again starts a new request.
        progressLayout.visibility = View.GONE
        multimediaClient.cancelCreation(shareId)
        progressSubscription?.unsubscribe()
        progressSubscription = null
        subscribeVideoCreation()
    }

    /**
     * Starts the playback position poller and the pause listener for the current resume cycle.
     */
    private fun startPlaybackPolling() {
        // Any previous poller is dropped first, so repeated resumes do not stack pollers.
        playbackSubscriptions?.unsubscribe()
        // Every 100 ms the player position in ms is pushed to progressSubject, with 0 until the
        // player is ready. Ticks the main thread cannot keep up with are dropped, and a position
        // read that throws skips that tick.
        playbackSubscriptions = CompositeSubscription(
                Observable.interval(100L, TimeUnit.MILLISECONDS)
                    .onBackpressureDrop()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        val currentPosition = try {
                            if (playerReady) mediaPlayer.currentPosition else 0
                        } catch (ignore: Exception) {
                            return@subscribe
                        }

                        editContext.progressSubject.onNext(currentPosition)
                    }, ProgressErrorLogger),
                editContext.pauseSubject.subscribe({
                    if (playerReady && mediaPlayer.isPlaying) {
                        mediaPlayer.pause()
                    }}, NoOpErrorHandler))
    }

    /**
     * Updates format view when format combo is changed.
     *
     * @param format a new format
     */
    override fun onFormatChanged(format: AspectLayout) {
        super.onFormatChanged(format)
        formatView.setFormat(format)
    }

    /**
     * Updates the range of the selected input video.
     *
     * @param from selection range start
     * @param to selection range end
     */
    override fun onRangeChanged(from: Int, to: Int) {
        super.onRangeChanged(from, to)
        // Ignored when no picked video is selected. The new range reaches the request through
        // selectedVideoInput.
        selectedVideoInput?.start = from
        selectedVideoInput?.end = to
    }

    /**
     * Handles watermark removal state change.
     *
     * @param enabled whether watermark removal is requested
     */
    override fun onEnabledChanged(enabled: Boolean) {
        super.onEnabledChanged(enabled)

        // If removal is owned, the flag is shown. If it is only purchasable, a purchase starts and
        // removeWatermarkSubject is set back to false meanwhile. Otherwise it stays false.
        if (enabled && featureManager.isFeatureEnabled(REMOVE_WATERMARK)) {
            formatView.setWatermarkVisible(true)
        } else if (enabled && featureManager.isFeaturePurchasable(REMOVE_WATERMARK)) {
            featureManager.purchaseFeature(activity as BaseActivity, REMOVE_WATERMARK, Screen.MUSIC_EDIT, statisticsClient)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe()

            editContext.removeWatermarkSubject.onNext(false)
            formatView.setWatermarkVisible(false)
        } else {
            editContext.removeWatermarkSubject.onNext(false)
            formatView.setWatermarkVisible(false)
        }
    }

    /**
     * Handles audio offset changes for the media player.
     *
     * @param offset new offset
     */
    override fun onOffsetChanged(offset: Long) {
        super.onOffsetChanged(offset)

        // Seeking also restarts playback, even if the user had paused it. The call is guarded by
        // playerReady.
        if (playerReady) {
            mediaPlayer.seekTo(offset.toInt())
            mediaPlayer.start()
        }
    }

    /**
     * Shares video to the selected application.
     *
     * @param platform shared application
     * @param checkWatermark ask for watermark removal
     */
    private fun selectApplication(platform: ShareApp, checkWatermark: Boolean) {
        // Sharing needs an applied track, then storage permission, then the watermark reminder
        // when requested. A failing step stops here.
        val track = shareId?.track

        if (track == null) {
            Toast.makeText(context, R.string.selected_track_not_avail,
                    Toast.LENGTH_SHORT).show()
            return
        }

        if (!ensureStorageAltPermission()) {
            return
        }

        // The dialog re-enters this method with checkWatermark false, so the reminder appears at
        // most once per tap.
        if (checkWatermark && needsWatermarkRemoval()) {
            showRemoveWatermarkDialog(platform)
            return
        }

        when (platform) {
            ShareApp.SNAPCHAT -> {
                // With the Snapchat SDK on, the duration is forced to TEN, and durations of 15 or
                // more show a warning first. For example, 30 gives a toast and becomes TEN, while
                // a shorter duration is changed silently.
                if (RemoteConfig.isSnapchatSdkEnabled()) {
                    val durationInSeconds = editContext.durationSubject.value.duration
                    if (durationInSeconds >= 15) {
                        Toast.makeText(context, getString(R.string.share_snapchat_duration_warning),
                                Toast.LENGTH_SHORT).show()
                    }

                    // Set 10 seconds
                    editContext.durationSubject.onNext(ExportDuration.TEN)
                }
            }
            ShareApp.INSTAGRAM -> {
                // Users in the free scope who are authenticated, when the config asks to connect,
                // go through the follower invite flow first. Sharing continues on a true result or
                // any error, and a false result ends the share. The return keeps the platform from
                // being emitted twice.
                if (EditConfig.getInstagramConnectBeforeSharing().value() == true &&
                        InstagramAuthManager.isInstagramAuthenticated() &&
                        featureManager.currentScope() == FeatureManager.SCOPE.FREE) {
                    navigator
                            .inviteInstagramFollowers(false, InstagramLoginActivity.Via.SHARE, false, Screen.MUSIC_EDIT,
                                    InstagramInviteFollowersActivity.Via.SHARE)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe({ result ->
                                if (result) {
                                    // Do not cancel the flow if
                                    // user completed auth process
                                    editContext.applicationSubject.onNext(platform)
                                }
                            },
                            { e ->
                                // Do not cancel the flow on errors
                                editContext.applicationSubject.onNext(platform)
                            })
                    return
                }
            }
            else -> {
                // Do nothing
            }
        }

        // Emitting the platform starts video creation in subscribeVideoCreation and shows the
        // progress layout.
        editContext.applicationSubject.onNext(platform)
    }

    /**
     * Checks feature settings if removing watermark is available in the context
     *
     * @return `true` if user sees the watermark
     */
    private fun needsWatermarkRemoval(): Boolean {
        // True only when removal is not already chosen, the reminder is on remotely, and the
        // feature is available, not owned and purchasable.
        val watermark = editContext.removeWatermarkSubject.value
        return !watermark && RemoteConfig.isWatermarkReminderEnabled() &&
                featureManager.isFeatureAvailable(REMOVE_WATERMARK) &&
                !featureManager.isFeatureEnabled(REMOVE_WATERMARK) &&
                featureManager.isFeaturePurchasable(REMOVE_WATERMARK)
    }

    /**
     * Shows watermark removal dialog.
     *
     * @param application application, which will be used for sharing if user
     * decided not to remove the watermark
     */
    private fun showRemoveWatermarkDialog(application: ShareApp) {
        statisticsClient.trackScreenView(
                Screen.REMOVE_WATERMARK_DIALOG, Screen.MUSIC_EDIT.getTrackingName(),
                EditMusicActivity.Via.REMOVE_WATERMARK.id)

        // The dialog is not cancelable, so the user must press a button. The negative button
        // continues sharing at once; the positive one continues after the purchase result, showing
        // the flag only when that result is true.
        AlertDialog.Builder(context!!)
                .setTitle(RemoteConfig.getWatermarkDialogTitle(context!!))
                .setMessage(RemoteConfig.getWatermarkMessage(context!!))
                .setPositiveButton(RemoteConfig.getWatermarkRemoveButton(context!!)) { _, _ ->
                    featureManager
                            .purchaseFeature(activity as BaseActivity, REMOVE_WATERMARK, Screen.MUSIC_EDIT, statisticsClient)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ result ->
                                if (result) {
                                    formatView.setWatermarkVisible(true)
                                }

                                // Continue sharing process
                                selectApplication(application, false)
                            })
                }
                .setNegativeButton(RemoteConfig.getWatermarkKeepButton(context!!)) { _, _ ->
                    // Continue sharing process
                    selectApplication(application, false)
                }
                .setCancelable(false)
                .show()
    }

    /**
     * Opens the track picker and switches to the picked track.
     */
    override fun onTrackReset() {
        super.onTrackReset()

        navigator.pickTrack(this, true, Screen.MUSIC_EDIT, SearchActivity.Via.PICKER)
                .subscribe({ editContext.trackSelectedSubject.onNext(it) },
                        TrackPickErrorLogger)
    }

    override fun onEditCommitted() {
        super.onEditCommitted()

        // Toggles playback: it pauses when playing and starts when prepared but paused.
        if (playerReady && mediaPlayer.isPlaying()) {
            mediaPlayer.pause()
        } else if (playerReady) {
            mediaPlayer.start()
        }
    }

    /**
     * Handles processing of image that was picked from outside of the app.
     *
     * @param pictureUri a [Uri] of the picked image
     */
    private fun handleImagePicked(pictureUri: Uri?) {
        // The dialog cannot be cancelled while the source is being set up. After that it becomes
        // cancelable, and cancelling it unsubscribes the load.
        val progressDialog = progressDialog(context)
        progressDialog.setCancelable(false)

        val loadMedia = if (pictureUri == null) {
            Observable.error<Pair<Uri, String?>>(
                    NullPointerException("Picture URI is null"))
                } else {
            val uriPath = pictureUri.toString()
            // URIs with this content-provider prefix are first copied to a temp file by
            // MediaCopier. Other URIs pass through with no file path.
            if (uriPath.contains("content://com.google.android.apps.photos.contentprovider/0/",
                            true)) {
                MediaCopier.copyToTempFile(context, pictureUri)
            } else {
                Observable.just(Pair<Uri, String?>(pictureUri, null))
            }
        }

        // The crop screen starts with the resulting URI, and its result comes back to
        // onActivityResult under the cropper's request code. An error only closes the dialog.
        val subscription = loadMedia.subscribe({ (uri) ->
            progressDialog.cancel()
            CropImage.activity(uri)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .start(context!!, this@EditMusicFragment)
        }, { progressDialog.cancel() })

        progressDialog.setCancelable(true)
        progressDialog.setOnCancelListener { subscription.unsubscribe() }
    }

    /**
     * Handles processing of a video that was picked from outside of the app.
     *
     * @param videoUri a [Uri] of the picked video
     */
    private fun handleVideoPicked(videoUri: Uri?) {
        val progressDialog = progressDialog(context)

        val loadMedia = if (videoUri == null) {
            Observable.error<Pair<Uri, String?>>(NullPointerException("Video URI is null"))
                } else {
            val uriPath = videoUri.toString()
            if (uriPath.contains("content://com.google.android.apps.photos.contentprovider/0/",
                            true)) {
                MediaCopier.copyToTempFile(context, videoUri)
            } else {
                Observable.just(Pair<Uri, String?>(videoUri, null))
            }
        }

        // Runs on the io scheduler. The path comes from the copy or else the DATA column, and
        // width and height come from their columns, or -2 when no cursor is returned. A missing
        // path throws, as does an unparsable duration, and both end in the error branch.
        val subscription = loadMedia.map { (uri, realPath) ->
                var path = realPath
                val projection = arrayOf(
                        MediaStore.Video.Media.DATA, MediaStore.Video.Media.WIDTH,
                        MediaStore.Video.Media.HEIGHT)

                @Suppress("DEPRECATION")
                val cursor =
                        context?.contentResolver?.query(uri, projection, null, null, null)
                cursor?.moveToFirst()

                if (path == null) {
                    path = cursor?.getString(0)
                }

                val width = cursor?.getInt(1) ?: -2
                val height = cursor?.getInt(2) ?: -2
                cursor?.close()

                if (path == null) {
                    throw NullPointerException("Empty path")
                }

                val mediaData = MediaMetadataRetriever()
                mediaData.setDataSource(context, uri)

                // The metadata duration is in ms. The selection starts as the whole file, from 0
                // to that duration.
                val duration =
                        Integer.parseInt(mediaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))

                InputVideo(Uri.fromFile(File(path)), 0, duration, width, height)
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ inputVideo ->
                        val videoDuration = inputVideo.end

                        if (videoDuration < 0 ||
                                4999 < videoDuration) {
                        selectedVideoInput = inputVideo
                        pictureUri = null
                        formatView.setVideo(inputVideo.uri)
                    } else {
                        Toast.makeText(activity, R.string.error_video_too_long,
                                Toast.LENGTH_SHORT).show()

                        selectedVideoInput = null
                        pictureUri = null
                        formatView.setMedia(shareId?.track?.getBigOrDefaultArtwork())
                    }
                }, { error ->
                    progressDialog.dismiss()

                    Log.error(TAG, "Video resolution error: $error", error)
                    reportError(error)

                    Toast.makeText(context,
                            context?.getString(R.string.error_unsupported_video),
                            Toast.LENGTH_SHORT).show()
                }, { progressDialog.dismiss() })

        // The subscription is tied to the fragment lifecycle through SubscriptionBinder, and
        // cancelling the dialog unsubscribes that bound subscription.
        val boundSubscription = SubscriptionBinder.bindToLifecycle(subscription, this)
        progressDialog.setCancelable(true)
        progressDialog.setOnCancelListener { boundSubscription.unsubscribe() }
    }

    /**
     * Creates [WatermarkType] attribute that determines
     * video size.
     */
    private fun getVideoSize(): WatermarkType {
        // There is no watermark when removal is chosen; otherwise it follows the format. For
        // example, LARGE without removal gives LARGE, and any format other than STORY or LARGE
        // gives SQUARE.
        val format = editContext.formatSubject.value
        val removed = editContext.removeWatermarkSubject.value

        return when {
            removed == true -> WatermarkType.NONE
            format === AspectLayout.STORY -> WatermarkType.STORY
            format === AspectLayout.LARGE -> WatermarkType.LARGE
            else -> WatermarkType.SQUARE
        }
    }

    /**
     * Gets visual type used for share statistics.
     */
    private fun getVideoShareVisual() = when {
        // A picked video outranks a picture, and a picture outranks the default visual.
        selectedVideoInput != null -> VideoShareVisual.VISUAL_VIDEO
        pictureUri != null -> VideoShareVisual.VISUAL_THUMBNAIL
        else -> VideoShareVisual.VISUAL_DEFAULT
    }

    /**
     * Animate progress value.
     *
     * @param progress target value
     */
    private fun animateProgress(progress: Int) {
        // Animates from the bar's current value to the target over 80 ms.
        val aniTo = progress.toFloat()
        val aniFrom = progressBar.progress.toFloat()
        val index = ProgressBarAnimation(progressBar, aniFrom, aniTo)
        index.duration = 80
        progressBar.startAnimation(index)
    }

    override fun onIndexChanged(index: Int) {
        super.onIndexChanged(index)
        // Stores the base so onErrorValue can add to it. For example, index 40 followed by an
        // error value of 5 animates to 45; negative error values are ignored.
        progressValue = index

        animateProgress(progressValue)
    }

    override fun onFftDataCapture(visualizer: Visualizer?, fft: ByteArray?, samplingRate: Int) {
        // Do nothing
    }

    override fun onErrorValue(value: Int) {
        super.onErrorValue(value)

        if (value >= 0) {
            animateProgress(progressValue + value)
        }
    }

    /**
     * Subscribes to the video creation process.
     */
    private fun subscribeVideoCreation() {
        // combineLatest emits only after both a download status and a platform have arrived, and
        // again whenever either changes. SecondArgumentSelector keeps just the platform. Each
        // platform becomes a new creation request, and only VideoStatus results share and finish;
        // other statuses are ignored.
        val filterAndCreate = Observable.combineLatest(editContext.trackDownloadSubject,
                editContext.applicationSubject, SecondArgumentSelector)
                .flatMap { application -> createVideoRequest(application) }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ status ->
                    if (status is VideoStatus) {
                        // A caption from editContext wins; otherwise one is built from the
                        // preferences and the track.
                        val caption = editContext.captionSubject.value ?:
                                ShareHelper.buildCaption(generalPrefs, status.shareId.track, null, true)

                        ShareHelper.showValidationError(context!!,
                                status.request.shareApp,
                                caption)

                        finishWithVideo(status)
                        activity?.finish()
                    }
                }, { e ->
                    Log.error(TAG, "Video creation failure: $e", e)

                    // A creation failure is logged, reported and tracked, then shown as a toast
                    // before the activity finishes.
                    reportError(e)
                    statisticsClient.trackRegisterEvent(
                            RegisterActionEventFactory.editMusicError(e))

                    activity?.let {
                        Toast.makeText(it, R.string.error_generic,
                                Toast.LENGTH_LONG).show()
                        it.finish()
                    }
                })

        // Any platform emission makes the progress layout visible.
        val showProgress = editContext.applicationSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ progressLayout.visibility = View.VISIBLE })

        // Replaces the reference in progressSubscription, so onPause and the close button stop
        // both parts together.
        progressSubscription = CompositeSubscription(filterAndCreate, showProgress)
    }

    /**
     * Creates [VideoCreationRequest] that will be used for
     * video creation.
     *
     * @param application application one with the video can be shared
     */
    private fun createVideoRequest(application: ShareApp): Observable<MultimediaStatus> {
        // Settings are read as the subjects' current values when the platform arrives. shareId
        // must be set, and selectApplication ensures this by requiring a track.
        val start = editContext.startOffsetSubject.value
        val aspectLayout = editContext.formatSubject.value
        val resolution = editContext.qualitySubject.value
        val size = getVideoSize()
        val duration = editContext.durationSubject.value

        val request = VideoCreationRequest(
                shareId = shareId!!,
                startMs = start.toInt(),
                watermarkType = size,
                shareApp = application,
                resolution = resolution,
                imageInUri = pictureUri,
                videoInput = selectedVideoInput,
                exportDuration = duration,
                aspectLayout = aspectLayout)

        // Playback is paused and progress is reset to 0 before the client is cancelled and
        // creation starts.
        editContext.pauseSubject.onNext(Unit)
        editContext.progressSubject.onNext(0)

        multimediaClient.cancel()
        return multimediaClient.createVideo(request)
    }

    /**
     * Shares video and finishes compose screen actions.
     *
     * @param video video creation status
     */
    private fun finishWithVideo(video: VideoStatus) {
        val activity = activity ?: return
        val app = video.request.shareApp
        val link = video.shareLink
        val videoPath = video.videoFilePath
        val visual = getVideoShareVisual()
        val format = editContext.formatSubject.value
        val exportDuration = editContext.durationSubject.value
        val watermark = getVideoSize() != WatermarkType.NONE
        val extractStart = editContext.startOffsetSubject.value
        // End of the used audio window in ms: the start offset plus the export duration times
        // 1000. For example, a start of 12000 with a duration of 10 gives 22000.
        val finish = extractStart + exportDuration.duration * 1000
        val exportResolution = editContext.qualitySubject.value

        val action = activity.intent?.getStringExtra("extra.from_action")

        val intent = multimediaSharePoster.createIntent(
                app,
                shareId?.track,
                true,
                link,
                videoPath, true, editContext.formatSubject.value)

        // The last share is saved and, when there is a track, a detailed share event is sent
        // before the share target is opened.
        generalPrefs.saveLastShare(shareId?.track, app)

        val track = shareId?.track
        if (track != null) {
            val trackInfo = SharedTrackInfo(
                    application = app,
                    track = track,
                    replay = false,
                    mixingDuration = video.mixingDuration,
                    visual = visual,
                    edited = false,
                    aspectLayout = format,
                    source = action,
                    videoSecDuration = exportDuration,
                    withWatermark = watermark,
                    extractStart = extractStart.toInt(),
                    extractEnd = finish.toInt(),
                    quality = exportResolution)

            // For Snapchat, a null intent marks the share as made through the creative kit.
            if (app == ShareApp.SNAPCHAT && intent == null) {
                trackInfo.isSnapchatCreativeKit = true
            }

            dispatcher.shareTrack(
                    track, app,
                    RegisterActionEventFactory.musicSharedDetailed(trackInfo))
        }

        // For the photo library, only a toast is shown and this method does not finish the
        // activity itself.
        if (app == ShareApp.PHOTO_LIBRARY) {
            Toast.makeText(activity, "Video created", Toast.LENGTH_SHORT).show()
        } else {
            if (intent != null) {
                // When no app can handle the intent, an install prompt is shown if the app is
                // missing, and the method returns without finishing.
                if (!startIfResolvable(activity, intent, null)) {
                    // Could not open the share target; offer to install the app
                    if (!app.isInstalled(context?.packageManager)) {
                        app.promptInstall(context)
                    }
                    return
                }
            }

            activity.finish()
        }
    }

    companion object {
        /**
         * Tag also used by the logger objects in this package.
         */
        val TAG: String = Log.tag(EditMusicFragment::class.java)

        /**
         * Creates the fragment and passes from and via to set.
         */
        fun newInstance(from: Screen, via: Via) = EditMusicFragment().apply { set(this, from, via) }
    }
}
