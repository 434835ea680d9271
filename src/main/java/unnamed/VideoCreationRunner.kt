package unnamed

import android.net.Uri
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.multimedia.MultimediaStatus
import com.syvinix.soundsapp.data.multimedia.VideoCreationRequest
import rx.Observable
import rx.functions.Action1
import rx.schedulers.Schedulers
import java.io.File
import java.io.IOException

/**
 * Makes a share video: gets the music file, the cover and the watermark into the multimedia
 * folder, runs FFmpeg on them, moves the video to where it is shared from, adds it to the media
 * store and makes the share link; emits the final VideoStatus.
 */
class VideoCreationRunner(private val mediaFileManager: MediaFileManager,
                          private val fileDownloader: FileDownloader,
                          private val videoCreator: FfmpegVideoCreator,
                          private val coverExporter: CoverExporter,
                          private val mediaScanner: MediaScanner,
                          private val branchLinkManager: BranchLinkManager,
                          private val generalPrefs: SoundsPrefs,
                          private val editSubjects: EditSubjects) : MultimediaRepository {

    override fun createVideo(request: VideoCreationRequest): Observable<MultimediaStatus> {
        val shareId = request.shareId
        // The flags are the reverse of those initVideo passes (true, false).
        return mediaFileManager.prepareFilesAsync(shareId, false, true)
                .flatMap { prepared ->
                    val musicFile = File(prepared.directory, FileNames.musicFileName(shareId.track))
                    // A music file already in the folder is reused; only when it is missing is the
                    // stream downloaded.
                    val music = if (musicFile.exists()) {
                        Observable.just(musicFile)
                    } else {
                        // A track with no stream URL fails the whole video with IOException
                        // instead of parsing a null Uri.
                        val stream = shareId.track.streamURL
                                ?: return@flatMap Observable.error<MultimediaStatus>(IOException("No stream for ${shareId.track}"))
                        fileDownloader.downloadTo(Uri.parse(stream), musicFile)
                    }
                    // zip waits for one value from each of the music, the cover and the watermark;
                    // any error fails the video. Only that one cover goes into the job's picture
                    // list.
                    Observable.zip(music,
                            coverExporter.createCover(request, prepared.directory),
                            coverExporter.copyWatermark(request.watermarkType, prepared.directory)) { file, cover, watermark ->
                        FfmpegModels.VideoJob(listOf(cover), watermark, file,
                                request.inputVideo?.uri?.path?.let { File(it) },
                                File(prepared.directory, FileNames.videoFileName(shareId)))
                    }.flatMap { job -> mix(request, job) }
                            .flatMap { (job, mixingDuration) ->
                                mediaFileManager.saveVideo(job, prepared.sharedFile)
                                        .flatMap { mediaScanner.scanMedia(it) }
                                        .flatMap { video ->
                                            shareLink(request).map { link ->
                                                MultimediaStatus.VideoStatus(request, shareId, video, link, mixingDuration) as MultimediaStatus
                                            }
                                        }
                            }
                }
                .subscribeOn(Schedulers.io())
    }

    /** Stops the FFmpeg run in progress, if any. */
    fun cancel() = videoCreator.cancel()

    /** Runs FFmpeg on the job; emits the job and how long the run took, in milliseconds. */
    private fun mix(request: VideoCreationRequest, job: FfmpegModels.VideoJob): Observable<Pair<FfmpegModels.VideoJob, Long>> =
            Observable.create { subscriber ->
                val start = System.currentTimeMillis()
                Log.debug(tag, "Mixing video for ${request.shareId}")
                // The shown mixing progress restarts at 0 for each run.
                editSubjects.videoMixingPercentSubject.onNext(0)
                // The callback gets null on success. The time measured covers only the FFmpeg run,
                // not the downloads or copies before it.
                videoCreator.createVideo(request, job.toVideoCreationJob(), Action1 { error ->
                    if (error != null) {
                        subscriber.onError(error)
                    } else {
                        // Emits exactly once, followed by completion, so the flatMap after this
                        // runs one save, scan and link per video.
                        subscriber.onNext(job to (System.currentTimeMillis() - start))
                        subscriber.onCompleted()
                    }
                }, request.length.duration, 0)
            }

    /** The link shared with the video; without one the video is shared alone. */
    private fun shareLink(request: VideoCreationRequest): Observable<Uri?> =
            branchLinkManager.createInviteLink("share_video", request.shareApp.shareName, null, request.shareApp)
                    .map { Uri.parse(it) as Uri? }
                    .onErrorReturn { null }

    /**
     * A failed link is turned into null by shareLink, so only a save or scan failure can fail the
     * video after mixing.
     */
    companion object {
        private val tag = Log.makeTag(VideoCreationRunner::class.java)
    }
}
