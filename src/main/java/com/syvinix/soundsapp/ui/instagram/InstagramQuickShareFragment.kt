/*
 * Shows a track preview and lets the user pick a video format (vertical or square pager page), an
 * export duration and whether to keep a watermark, then builds a short video and hands it to a
 * share intent. When the view is created, video initialization starts through
 * multimediaClient.initVideo and a MediaPlayer begins previewing the track. A share click and each
 * finished initialization are pushed into two BehaviorSubjects, which are zipped so video creation
 * starts only once both have fired. Creation reads the current selections, disables the controls,
 * and on success shares the file and finishes the activity. Any error in either stream shows a
 * toast and finishes. FeatureManager decides which durations and watermark removal are offered or
 * need unlocking, and watermarkChecked mirrors the switch so the pager pages can show or hide
 * their overlay.
 */
package com.syvinix.soundsapp.ui.instagram

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.multimedia.MultimediaStatus
import com.syvinix.soundsapp.data.multimedia.ShareId
import com.syvinix.soundsapp.data.multimedia.VideoCreationRequest
import com.syvinix.soundsapp.data.music.model.Source
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.domain.feature.FeatureManager
import com.syvinix.soundsapp.domain.feature.FeatureManager.FEATURE_NAME
import com.syvinix.soundsapp.domain.player.router.RouterFromClientEvents
import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.common.BaseFragment
import com.syvinix.soundsapp.ui.edit.EditMusicActivity

import fr.castorflex.android.circularprogressbar.CircularProgressBar

import info.hoang8f.android.segmented.SegmentedGroup

import java.io.File

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import rx.subscriptions.CompositeSubscription

import unnamed.AspectLayout
import unnamed.EventBus
import unnamed.EventTracker
import unnamed.ExportDuration
import unnamed.ExportResolution
import unnamed.ErrorReporter
import unnamed.ImageLoader
import unnamed.FragmentArgs
import unnamed.PlaybackTracker
import unnamed.RemoteConfig
import unnamed.Screen
import unnamed.ShareApp
import unnamed.ShareHelper
import unnamed.SharedTrackInfo
import unnamed.SoundsPrefs
import unnamed.ToolbarHelper
import unnamed.VideoManager
import unnamed.WatermarkType
import unnamed.toShareId
import unnamed.toVisibility

class InstagramQuickShareFragment : BaseFragment() {

    companion object {

        @JvmField val TAG = Log.tag(InstagramQuickShareFragment::class.java)

        @JvmStatic
        fun newInstance(track: SoundsTrack, from: Screen, via: InstagramQuickShareActivity.Via) = InstagramQuickShareFragment().apply {
            FragmentArgs.putArgs(this, from, via)
            arguments?.putParcelable("extra.track", track)
        }

        /**
         * Both defaults are read once, when the companion object is first used. Later remote
         * config changes are not seen for the rest of the process; the format name is trimmed
         * before lookup.
         */
        private val defaultDuration = RemoteConfig.getQuickShareDuration()
        private val defaultFormat = AspectLayout.fromName(RemoteConfig.getQuickShareDefaultFormat().trim())

    }

    @Inject internal lateinit var bus: EventBus
    @Inject internal lateinit var picasso: Picasso
    @Inject internal lateinit var generalPrefs: SoundsPrefs
    @Inject internal lateinit var featureManager: FeatureManager
    @Inject internal lateinit var statisticsClient: EventTracker
    @Inject internal lateinit var dispatcher: PlaybackTracker
    @Inject internal lateinit var multimediaClient: VideoManager
    @Inject internal lateinit var multimediaSharePoster: ShareHelper

    private lateinit var track: SoundsTrack
    private lateinit var shareId: ShareId

    @BindView(R.id.select_duration_layout)
    internal lateinit var selectDurationLayout: SegmentedGroup

    @BindView(R.id.select_first_duration)
    internal lateinit var selectFirstDuration: RadioButton

    @BindView(R.id.select_second_duration)
    internal lateinit var selectSecondDuration: RadioButton

    @BindView(R.id.select_third_duration)
    internal lateinit var selectThirdDuration: RadioButton

    @BindView(R.id.watermark_switch)
    internal lateinit var watermarkSwitch: Switch

    @BindView(R.id.progress)
    internal lateinit var progress: CircularProgressBar

    @BindView(R.id.tab_layout)
    internal lateinit var tabLayout: TabLayout

    @BindView(R.id.view_pager)
    internal lateinit var viewPager: ViewPager

    @BindView(R.id.share_btn)
    internal lateinit var shareBtn: TextView

    /**
     * Set only by the prepared listener and reset in onDestroy. Until it is true, togglePlayback
     * ignores taps on the pages.
     */
    private var prepared = false
    /**
     * Copy of the switch state, kept because the pager adapter reads it in getItemPosition while
     * notifyDataSetChanged runs.
     */
    private var watermarkChecked = true

    private val subscriptions: CompositeSubscription by lazy { CompositeSubscription() }

    private val adapter: QuickSharePageAdapter by lazy { QuickSharePageAdapter() }

    /**
     * zip pairs the n-th value of each subject. With one initialization emission, only one share
     * click reaches createVideoCreation, and a second click waits for another initialization
     * value.
     */
    private val shareClickedSubject: BehaviorSubject<Unit> by lazy { BehaviorSubject.create<Unit>() }

    private val videoInitCompletedSubject: BehaviorSubject<Unit> by lazy { BehaviorSubject.create<Unit>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity as HasComponent<ActivityComponent>).component().inject(this)

        // A missing track fails fast here, so every later method can treat track as set.
        track = arguments?.getParcelable<SoundsTrack>("extra.track")
                ?: throw NullPointerException("Invalid null track")

        shareId = track.toShareId()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_fast_share, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must come before setupViews and setupSubscriptions, because both touch the bound
        // views.
        ButterKnife.bind(this, view)

        setupViews()
        setupSubscriptions()
    }

    override fun onResume() {
        super.onResume()

        statisticsClient.trackScreenView(Screen.INSTAGRAM_QUICK_SHARE, FragmentArgs.getFrom(this).trackingName, FragmentArgs.getSourceLabel(this))
    }

    override fun onDestroy() {
        // Subscriptions are cleared before the player is released, so no pending Rx callback
        // reaches a released player or a destroyed view.
        subscriptions.clear()
        mediaPlayer.release()
        prepared = false
        super.onDestroy()
    }

    private fun setupSubscriptions() {
        // Initialization runs on the io scheduler. Its result is only cast to SongFileStatus, and
        // what matters is the signal pushed into videoInitCompletedSubject.
        subscriptions.add(multimediaClient.initVideo(shareId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ msg ->
                    msg as MultimediaStatus.SongFileStatus
                    videoInitCompletedSubject.onNext(Unit)

                }) { error ->
                    Log.e(TAG, "Error initializing video context: " + error.message, error)
                    Toast.makeText(context, R.string.errorMessage, Toast.LENGTH_LONG).show()
                    // Without a video context there is nothing to share, so the screen closes.
                    activity?.finish()
                })

        // The video is only created once the share was clicked and the video context is ready
        subscriptions.add(Observable
                .zip(shareClickedSubject, videoInitCompletedSubject, { shareEvent, _ -> shareEvent })
                .flatMap { createVideoCreation() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ msg ->
                    when (msg){
                        is MultimediaStatus.MessageStatus -> {
                        }
                        else -> {
                            // MessageStatus values are skipped above, and any other status is cast
                            // to VideoStatus.
                            msg as MultimediaStatus.VideoStatus
                            shareVideo(msg.videoFilePath, msg.shareLink, msg.mixingDuration)
                            activity?.finish()
                        }
                    }
                }) { error ->
                    Log.e(TAG, "Video creation failure: " + error, error)
                    ErrorReporter.report(error)
                    Toast.makeText(context, R.string.errorMessage, Toast.LENGTH_LONG).show()
                    activity?.finish()
                })

        // Preview playback is set up only after both subscriptions exist.
        preparePlayer()
    }

    private fun preparePlayer() {
        // The app's own playback is told to pause before this preview player starts.
        bus.post(RouterFromClientEvents.RouterMediaAction.PAUSE)
        // AudioAttributes exists from API 21; older devices fall back to the music stream type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val audioAttrs = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()

            mediaPlayer.setAudioAttributes(audioAttrs)
        } else {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
        }

        try {
            // If setDataSource or prepareAsync throws, the user gets a toast and prepared stays
            // false, so taps on the pages never start playback.
            mediaPlayer.setDataSource(track.streamURL)
            mediaPlayer.prepareAsync()
        } catch (error:Throwable){
            Toast.makeText(activity!!, getString(R.string.errorLoadingTrack), Toast.LENGTH_LONG)
                    .show()
            Log.e(TAG, "Error loading track: ${error.message}", error)
        }
        // On preparation the player starts and jumps to the track's start offset, so the preview
        // matches where the extract will begin.
        mediaPlayer.setOnPreparedListener {
            it.start()
            it.seekTo(track.getStartInMilliseconds().toInt())
            prepared = true
        }
    }

    private fun setupViews() {
        if (activity != null) {
            viewPager.adapter = adapter
            tabLayout.setupWithViewPager(viewPager)
        }

        // Page 1 is the square layout and page 0 the vertical one; getSelectedFormat maps tab
        // positions the same way.
        viewPager.currentItem = if (defaultFormat == AspectLayout.SQUARE) 1 else 0

        // Turning the switch off asks to unlock watermark removal, which may turn it back on. For
        // example, a failed unlock calls setWatermarkState(true), this listener fires with true
        // and sets true again; no value changes, so it does not loop.
        watermarkSwitch.setOnCheckedChangeListener { _, b ->
            if (b) {
                enableWatermarkSwitch()
            } else {
                unlockWatermark()
            }
        }

        // SoundCloud tracks keep three options, with the second labelled thirty seconds. Other
        // sources lose the second button and label the third as thirty seconds, which
        // getSelectedDuration maps back to THIRTY.
        if (track.sourceType == Source.SOUNDCLOUD) {
            selectThirdDuration.text = getString(R.string.soundcloud_shortest_url_format)
            selectSecondDuration.text = getString(R.string.thirty_seconds)
        } else {
            selectThirdDuration.text = getString(R.string.thirty_seconds)
            selectDurationLayout.removeView(selectSecondDuration)
            selectDurationLayout.updateBackground()
        }
        // The group starts on the first duration. This happens before the first button's listener
        // below is attached.
        selectDurationLayout.clearCheck()
        selectDurationLayout.check(R.id.select_first_duration)

        // If neither longer export is available, the duration picker is hidden and only the
        // default duration is used.
        if (!featureManager.isAvailable(FEATURE_NAME.EXPORT_30_SEC) &&
                !featureManager.isAvailable(FEATURE_NAME.EXPORT_60_SEC)) {
            selectDurationLayout.visibility = View.GONE
        } else {
            selectSecondDuration.setOnCheckedChangeListener { _, isChecked ->
                checkDurationFeature(selectSecondDuration, isChecked, FEATURE_NAME.EXPORT_30_SEC)
            }
            selectThirdDuration.setOnCheckedChangeListener { _, isChecked ->
                checkDurationFeature(selectThirdDuration, isChecked, FEATURE_NAME.EXPORT_60_SEC)
            }
        }

        // Keep the first duration checked when no other duration is selected
        selectFirstDuration.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked && !selectSecondDuration.isChecked && !selectThirdDuration.isChecked || isChecked) {
                selectFirstDuration.isChecked = true
                selectDurationLayout.updateBackground()
            }
        }

        shareBtn.text = getString(R.string.share_on, ShareApp.INSTAGRAM.label)
    }

    /**
     * Picking a locked duration undoes the choice and selects the first button again before
     * starting the unlock flow. The unlock result is ignored, so after a successful unlock the
     * user has to pick the duration again, and isUnlocked then lets it through.
     */
    private fun checkDurationFeature(button: RadioButton, checked: Boolean, name: FEATURE_NAME) {
        if (checked && !featureManager.isUnlocked(name)) {
            button.isChecked = false
            selectFirstDuration.toggle()
            selectDurationLayout.updateBackground()
            featureManager.unlock(activity as BaseActivity, name, Screen.INSTAGRAM_QUICK_SHARE)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ }) { error -> }
        }
    }

    /**
     * If removal is already unlocked, the watermark is simply turned off. Otherwise the unlock
     * result decides: true turns it off, false or an error keeps it on.
     */
    private fun unlockWatermark() {
        if (featureManager.isUnlocked(FEATURE_NAME.REMOVE_WATERMARK)) {
            setWatermarkState(false)
        } else {
            val feature = FEATURE_NAME.REMOVE_WATERMARK
            subscriptions.add(featureManager.unlock(activity as BaseActivity, FEATURE_NAME.REMOVE_WATERMARK, Screen.INSTAGRAM_QUICK_SHARE)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ success -> setWatermarkState(!success) }, { error ->
                        Log.e(TAG, "Error unlocking ${feature.id}: ${error.message}", error)
                        Toast.makeText(activity!!, getString(R.string.error_unlocking_feature), Toast.LENGTH_LONG).show()
                        setWatermarkState(true)
                    }))
        }
    }

    private fun enableWatermarkSwitch() {
        setWatermarkState(true)
    }

    private fun getSelectedFormat(): AspectLayout {
        return if (tabLayout.selectedTabPosition == 1) AspectLayout.SQUARE else AspectLayout.STORY
    }

    // True when the watermark is on and the user could still unlock its removal
    private fun needsWatermarkRemoval(): Boolean {
        if (!watermarkSwitch.isChecked || !RemoteConfig.isWatermarkReminderEnabled()) {
            return false
        }

        // Reminding only makes sense if removal exists as a feature, is not yet unlocked, and can
        // still be unlocked.
        if (featureManager.isAvailable(FEATURE_NAME.REMOVE_WATERMARK) && !featureManager.isUnlocked(FEATURE_NAME.REMOVE_WATERMARK) &&
                featureManager.isUnlockable(FEATURE_NAME.REMOVE_WATERMARK)) {
            return true
        }

        return false
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. Both buttons end by showing
     * progress and firing the share signal. On a successful unlock, unlockWatermark now finds the
     * feature unlocked and clears the switch before video creation reads it. An error from unlock
     * leaves the progress hidden and fires no share.
     */
    private fun showWatermarkDialog() {
        statisticsClient.trackScreenView(Screen.REMOVE_WATERMARK_DIALOG, Screen.INSTAGRAM_QUICK_SHARE.trackingName, EditMusicActivity.Via.REMOVE_WATERMARK.id)

        AlertDialog.Builder(context!!)
                .setTitle(RemoteConfig.getWatermarkDialogTitle(context!!))
                .setMessage(RemoteConfig.getWatermarkMessage(context!!))
                .setPositiveButton(RemoteConfig.getWatermarkRemoveButton(context!!), { _, _ ->
                    featureManager.unlock(activity as BaseActivity, FEATURE_NAME.REMOVE_WATERMARK, Screen.MUSIC_EDIT)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ success ->
                                if (success) {
                                    unlockWatermark()
                                }
                                setProgressVisible(true)
                                shareClickedSubject.onNext(Unit)
                            }) { _ -> }
                })
                .setNegativeButton(RemoteConfig.getWatermarkKeepButton(context!!), { _, _ ->
                    setProgressVisible(true)
                    shareClickedSubject.onNext(Unit)
                })
                .setCancelable(false)
                .show()
    }

    /**
     * Only ever called with false here. Disabling the switch also blocks the pages'
     * remove-watermark button, which checks watermarkSwitch.isEnabled.
     */
    private fun setControlsEnabled(enabled: Boolean) {
        selectFirstDuration.isEnabled = enabled
        selectSecondDuration.isEnabled = enabled
        selectThirdDuration.isEnabled = enabled
        watermarkSwitch.isEnabled = enabled
    }

    /**
     * Reads the selections at the moment the zip fires, not at click time. Watermark type: switch
     * off gives NONE, on with SQUARE gives SQUARE, and on with STORY gives STORY. The start offset
     * is narrowed from Long with toInt.
     */
    private fun createVideoCreation(): Observable<MultimediaStatus> {
        val startInMilliseconds = track.getStartInMilliseconds()
        val format = getSelectedFormat()
        val watermarkType = if (!watermarkSwitch.isChecked) {
            WatermarkType.NONE
        } else if (format != AspectLayout.STORY) {
            WatermarkType.SQUARE
        } else {
            WatermarkType.STORY
        }
        val app = ShareApp.findInstalledOrDefault(context?.packageManager)
        val seconds = getSelectedDuration()
        val quality = ExportResolution.STANDARD
        val info = VideoCreationRequest(shareId, startInMilliseconds.toInt(), watermarkType, app,
                quality, null, null, seconds, format)

        // Controls are locked so the selections cannot change while the video is built and later
        // reread by shareVideo.
        setControlsEnabled(false)
        return multimediaClient.createVideo(info)
    }

    /**
     * Maps the checked button to a duration. Second gives THIRTY. Third gives SIXTY for SoundCloud
     * and THIRTY otherwise, matching the labels set in setupViews. The first button, or none
     * checked, gives the remote config default.
     */
    private fun getSelectedDuration(): ExportDuration {
        val isSoundCloud = track.sourceType == Source.SOUNDCLOUD
        return if (selectSecondDuration.isChecked) {
            ExportDuration.THIRTY
        } else if (selectThirdDuration.isChecked) {
            if (!isSoundCloud)
                ExportDuration.THIRTY
            else
                ExportDuration.SIXTY
        } else {
            defaultDuration
        }
    }

    private fun setProgressVisible(visible: Boolean) {
        progress.visibility = visible.toVisibility()
        // The button text is emptied while the spinner shows and restored when it hides.
        shareBtn.text = if (visible) "" else getString(R.string.share_on, ShareApp.INSTAGRAM.label)
    }

    /**
     * Records the share in prefs and in the tracker, then builds and launches the share intent.
     * Does nothing if the fragment has no activity.
     */
    private fun shareVideo(videoPath: File, shareLink: Uri?, mixingDuration: Long) {
        activity?.let {
            val app = ShareApp.findInstalled(it.packageManager)
            val visual = RegisterActionEventFactory.VideoShareVisual.VISUAL_DEFAULT

            generalPrefs.saveLastShare(track, app)

            // extractEnd is the start plus the selected duration times 1000. For example, a start
            // of 12000 with a duration value of 30 gives 42000.
            val info = SharedTrackInfo(app, track, true, mixingDuration, visual, false, getSelectedFormat(), null,
                    videoSecDuration = getSelectedDuration(), withWatermark = watermarkSwitch.isChecked,
                    extractStart = track.getStartInMilliseconds().toInt(),
                    extractEnd = (track.getStartInMilliseconds() + (getSelectedDuration().duration * 1000)).toInt(),
                    quality = ExportResolution.STANDARD)
            dispatcher.shareTrack(track, app, RegisterActionEventFactory.musicSharedDetailed(info))

            val intent = multimediaSharePoster.createIntent(app, track, true, shareLink, videoPath, true, getSelectedFormat())

            // When an intent exists but nothing resolves it, the user is asked to install the app
            // if it is missing, and the method returns. In every other case a shareable app gets
            // the validation error with a built caption.
            if (intent != null && !ToolbarHelper.startIfResolvable(it, intent, null)) {
                if (!app.isInstalled(context?.packageManager)) {
                    app.promptInstall(context)
                }
                return
            } else if (ShareHelper.isShareableApp(app)) {
                val caption = ShareHelper.buildCaption(generalPrefs, track, shareLink, true)
                ShareHelper.showValidationError(it, app, caption)
            }
        }
    }

    /**
     * Taps before preparation finishes are ignored. After that, each tap flips between pause and
     * start.
     */
    private fun togglePlayback() {
        if (!prepared) {
            return
        }

        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
        } else {
            mediaPlayer.start()
        }
    }

    /**
     * notifyDataSetChanged makes the pager call getItemPosition for each live page, and that is
     * where the overlay visibility is refreshed from watermarkChecked.
     */
    private fun setWatermarkState(checked: Boolean) {
        watermarkSwitch.isChecked = checked
        watermarkChecked = checked
        adapter.notifyDataSetChanged()
    }

    @OnClick(R.id.btn_close_desktop)
    fun onClose() {
        activity?.finish()
    }

    @OnClick(R.id.share_container)
    fun onShare() {
        // A click can either go through the watermark reminder dialog or fire the share signal
        // directly. Either way, the video is built only after initialization also completes.
        if (needsWatermarkRemoval()) {
            showWatermarkDialog()
        } else {
            setProgressVisible(true)
            shareClickedSubject.onNext(Unit)
        }
    }

    /**
     * Created on first access. preparePlayer normally touches it first, and onDestroy releases it.
     */
    private val mediaPlayer:MediaPlayer by lazy { MediaPlayer() }

    /**
     * Two pages. Each page's root view is also its key object, which is why isViewFromObject
     * compares by identity.
     */
    inner class QuickSharePageAdapter() : PagerAdapter() {

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var itemView : View? = null
            when (position) {
                // Page 0 is the vertical layout (STORY) and page 1 the square one, matching getPageTitle and getSelectedFormat.
                0 -> itemView = layoutInflater.inflate(R.layout.layout_item_twitter_vertical, container, false)
                1 -> itemView = layoutInflater.inflate(R.layout.layout_item_twitter_square, container, false)
                else -> itemView = layoutInflater.inflate(R.layout.layout_item_twitter_square, container, false)
            }
            // Tapping anywhere on a page toggles the preview.
            itemView?.let { view ->
                view.setOnClickListener {v ->
                    if(v.id != R.id.remove_watermark) {
                        togglePlayback()
                    }
                }
                val image = view.findViewById<ImageView>(R.id.artwork)
                image?.let {
                    ImageLoader.load(picasso, track.artworkURL, it, 500)
                }
                // The overlay's remove button works only while the controls are still enabled,
                // that is, before video creation starts.
                view.findViewById<View>(R.id.remove_watermark)?.setOnClickListener {
                    if (watermarkSwitch.isEnabled) {
                        unlockWatermark()
                    }
                }

                container.addView(view)
            }
            // Every branch of the when inflates a view, so itemView is set here.
            return itemView!!
        }

        /**
         * Also used as a hook to update the page overlay from watermarkChecked. The result comes
         * from PagerAdapter's default, so existing pages are kept rather than recreated.
         */
        override fun getItemPosition(obj: Any): Int {
            (obj as View).findViewById<RelativeLayout>(R.id.overlay)?.visibility = watermarkChecked.toVisibility()
            return super.getItemPosition(obj)
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            when (position) {
                // Titles follow the same order as the pages: 0 is vertical, 1 is square.
                0 -> return context?.getString(R.string.format_vertical)
                1 -> return context?.getString(R.string.square_format)
                else -> return super.getPageTitle(position)
            }
        }

        override fun getCount(): Int {
            return 2
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
