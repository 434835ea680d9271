/*
 * Runs a video-creation request while a waiting dialog is shown, then hands the finished video to
 * a share target. newInstance puts the request, action and format into the fragment arguments.
 * onAttach injects dependencies, onCreate reads the request back, and onActivityCreated subscribes
 * to the creation stream. Message statuses update the dialog text; any other status shares the
 * video, clears the saved last track and dismisses the dialog. Errors are logged, reported and
 * shown, and the dialog is dismissed if it is still attached.
 */
package com.syvinix.soundsapp.ui.share.full.dialog

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.multimedia.MultimediaStatus
import com.syvinix.soundsapp.data.multimedia.ShareId
import com.syvinix.soundsapp.data.multimedia.VideoCreationRequest
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.ui.share.common.WaitingShareDialogFragment

import java.io.File

import javax.inject.Inject

import unnamed.AspectLayout
import unnamed.ErrorReporter
import unnamed.ExportDuration
import unnamed.ExportResolution
import unnamed.MusicInfoPrefs
import unnamed.PermissionDialogHelper
import unnamed.PlaybackTracker
import unnamed.EventTracker
import unnamed.ShareApp
import unnamed.ShareHelper
import unnamed.SharedTrackInfo
import unnamed.SoundsPrefs
import unnamed.ToolbarHelper
import unnamed.VideoManager
import unnamed.WatermarkType

class VideoCreationShareDialogFragment : WaitingShareDialogFragment() {
    @Inject lateinit var dispatcher: PlaybackTracker
    @Inject lateinit var generalPrefs: SoundsPrefs
    @Inject lateinit var musicInfoPrefs: MusicInfoPrefs
    @Inject lateinit var multimediaClient: VideoManager
    @Inject lateinit var multimediaSharePoster: ShareHelper
    @Inject lateinit var statisticsClient: EventTracker

    /**
     * Assigned from the arguments in onCreate; shareVideo reads it from the arguments again if it
     * is still null.
     */
    private var request: VideoCreationRequest? = null
    private var file: File? = null
    private var uri: Uri? = null
    private var videoDuration: Long? = null

    /**
     * The hosting activity must implement HasComponent<ActivityComponent>, or the cast throws.
     * Injection runs here, before onActivityCreated uses the injected clients.
     */
    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        (this.activity as HasComponent<ActivityComponent>).component().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        request = arguments?.getParcelable(REQUEST_KEY)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A local copy lets the null check smart-cast the mutable property.
        val runner = request

        // With no request in the arguments, no video creation is started.
        if (runner != null) {
            multimediaClient
                    .createVideo(runner)
                    .subscribe(
                            {
                                Log.debug(TAG, "Received " + it)

                                when (it) {
                                    is MultimediaStatus.MessageStatus -> setMessage(it.resId)

                                    else -> {
                                        // Any status that is not a MessageStatus is cast to
                                        // VideoStatus, so a new status subtype reaching
                                        // this branch would throw ClassCastException inside the
                                        // subscriber.
                                        val result = it as MultimediaStatus.VideoStatus
                                        // activity may be null here if the fragment has been
                                        // detached; shareVideo then returns without sharing.
                                        shareVideo(activity,
                                                result.videoFilePath, result.shareLink,
                                                result.mixingDuration)

                                        musicInfoPrefs.saveLastTrack(null)

                                        // The state-loss variant is used because this callback can
                                        // arrive after the fragment's state has been saved.
                                        dismissAllowingStateLoss()
                                    }
                                }
                            },
                            { e ->
                                Log.error(TAG, "Video creation runner failure: " + e, e)

                                ErrorReporter.report(e)

                                showError(e)

                                // Dismisses only while the fragment is still attached to a
                                // fragment manager, matching the guard in onDismiss.
                                if (fragmentManager != null) {
                                    dismissAllowingStateLoss()
                                }
                            })
        }
    }

    /**
     * A share happens only when both file and duration are present; uri may be null. Otherwise the
     * expression yields Unit, so both branches have the same type.
     */
    private fun shareVideoIfReady(file: File?, uri: Uri?, duration: Long?) =
            if (file != null && duration != null) {
                shareVideo(activity, file, uri, duration)
            } else Unit


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only results for request code 60 are handled; other codes go no further than super.
        if (60 == requestCode) {
            val context = context

            // When the helper reports the result as handled, the share is retried using the stored
            // file, uri and duration.
            if (PermissionDialogHelper.handlePermissionResult(requestCode,
                    context,
                    statisticsClient)) {
                shareVideoIfReady(file, uri, videoDuration)
            }
        }
    }

    private fun shareVideo(activity: Activity?, file: File?, uri: Uri?, duration: Long) {

        // Without an activity, nothing is recorded or shared.
        if (activity == null) return

        if (request == null) {
            request = arguments?.getParcelable(REQUEST_KEY)
        }

        val j = request
        val track = j?.shareId?.track
        val app = j?.shareApp

        val fromAction = arguments?.getString(ACTION_KEY)
        // If the arguments or the format entry are missing, 0 is passed to AspectLayout.fromId.
        val format = AspectLayout.fromId(arguments?.getInt(FORMAT_KEY) ?: 0)

        // Without a request, the default duration and resolution are used, and the extract starts
        // at 0.
        val length = j?.length ?: ExportDuration.defaultDuration
        val watermark = j?.watermarkType
        val extractStart = j?.beginning ?: 0
        // The end is the start plus the export length converted to milliseconds. For example,
        // beginning 5000 with a duration of 15 gives 5000 + 15000 = 20000.
        val extractEnd = extractStart + length.duration * 1000 //to ms
        val quality = j?.resolution ?: ExportResolution.defaultResolution

        // An input video takes priority over a cover image. When neither is set, the default
        // visual is reported.
        val visual = when {
            j?.inputVideo != null -> RegisterActionEventFactory.VideoShareVisual.VISUAL_VIDEO
            j?.coverUri != null -> RegisterActionEventFactory.VideoShareVisual.VISUAL_THUMBNAIL
            else -> RegisterActionEventFactory.VideoShareVisual.VISUAL_DEFAULT
        }

        Log.debug(TAG, "Share video to ${app?.label} with visual=$visual")

        // If the track or the app is missing, no statistics, preferences or intent are produced.
        if (track != null && app != null) {

            // Any watermark type other than NONE counts as watermarked.
            val hasWatermark = watermark != WatermarkType.NONE

            val sharedTrackInfo = SharedTrackInfo(
                    app,
                    track,
                    false,
                    duration,
                    visual,
                    false,
                    format,
                    fromAction,
                    length,
                    hasWatermark,
                    extractStart,
                    extractEnd,
                    quality)

            // The share is recorded before the intent is built, so it is counted even if the
            // intent cannot be started.
            dispatcher.shareTrack(track, app, RegisterActionEventFactory.musicSharedDetailed(sharedTrackInfo))

            generalPrefs.saveLastShare(track, app)

            val intent = multimediaSharePoster.createIntent(app, track, false, uri, file, true, format);

            // Branch order matters. The photo library only gets a toast and the activity stays
            // open. A null intent, or one that was started, finishes the activity with RESULT_OK.
            // Otherwise an uninstalled app triggers an install prompt. An installed app whose
            // intent cannot be resolved gets none of these.
            when {
                ShareApp.PHOTO_LIBRARY == app -> Toast.makeText(activity, "Video created", Toast.LENGTH_SHORT).show()

                intent == null || ToolbarHelper.startIfResolvable(activity, intent, null) -> {
                    activity.setResult(Activity.RESULT_OK, Intent())

                    activity.finish()

                    // For apps ShareHelper treats as shareable, a caption is built and passed to
                    // showValidationError after the activity has been finished.
                    if (ShareHelper.isShareableApp(app)) {
                        val caption = ShareHelper.buildCaption(generalPrefs, track, uri, false)
                        ShareHelper.showValidationError(activity, app, caption)
                    }
                }

                !app.isInstalled(activity.packageManager) -> app.promptInstall(activity)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only dismisses while the fragment is still attached to a fragment manager.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        if (fragmentManager != null) {
            super.onDismiss(dialog)
        }
    }

    companion object {
        /**
         * Argument keys shared by newInstance, onCreate and shareVideo.
         */
        private val REQUEST_KEY = "soundsapp.video_request.id"
        private val ACTION_KEY = "from_action"
        private val FORMAT_KEY = "format"

        @JvmField val TAG: String = Log.tag(VideoCreationShareDialogFragment::class.java)

        @JvmStatic
        fun newInstance(track: SoundsTrack, extractStart: Int, watermark: WatermarkType, app: ShareApp, uri: Uri?, video: VideoCreationRequest.InputVideo?, length: ExportDuration, fromAction: String?, format: AspectLayout): VideoCreationShareDialogFragment {
            val args = Bundle(2)

            // The resolution is always STANDARD for requests built here. The format goes both into
            // the request and separately into the arguments.
            val request = VideoCreationRequest(
                    ShareId.create(track),
                    extractStart,
                    watermark,
                    app,
                    ExportResolution.STANDARD,
                    uri,
                    video,
                    length,
                    format)

            args.putParcelable(REQUEST_KEY, request)
            args.putString(ACTION_KEY, fromAction)
            // The format is stored by id and turned back into an AspectLayout with
            // AspectLayout.fromId in shareVideo.
            args.putInt(FORMAT_KEY, format.id)

            return VideoCreationShareDialogFragment().apply { arguments = args }
        }
    }
}
