/*
 * Builds one ffmpeg command line from a video creation request and runs such commands one at a
 * time through FfmpegRunner. createVideo builds the command and passes it to enqueue with an error
 * callback and a line listener that turns ffmpeg's frame counter into a percentage on
 * editContext.videoMixingPercentSubject. enqueue loads the ffmpeg binary on first use, and
 * consumeQueue then runs queued commands in order, starting the next one only after the previous
 * one reports an error or completion. pendingRequests is non-null exactly while a load or run
 * cycle is in progress, which is how new requests know to wait.
 */
package unnamed

import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.multimedia.VideoCreationRequest
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import java.io.File
import java.util.ArrayDeque
import java.util.Locale
import java.util.Queue
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.schedulers.Schedulers

class FfmpegVideoCreator @Inject constructor(
    private val ffmpeg: FfmpegRunner,
    private val editContext: EditSubjects,
    private val statisticsClient: EventTracker) {

    /**
     * Set once the binary loads successfully, so later cycles skip loading. It stays false after a
     * failed load, so the next request tries loading again.
     */
    private var ffmpegLoaded: Boolean = false
    /**
     * Each entry pairs a command with its error callback (second.first) and its output line
     * callback (second.second). Null when idle; non-null means a cycle is running, so new requests
     * only append.
     */
    private var pendingRequests: Queue<Tuple<String, Tuple<Action1<Throwable>, Action1<String>>>>? = null

    companion object {
        private val tag: String = Log.makeTag(FfmpegVideoCreator::class.java)
    }

    fun createVideo(request: VideoCreationRequest, status: VideoCreation.VideoJob,
                    cb: Action1<Throwable>, durationInSeconds: Int, fps: Int) {

        Log.info(tag, "Starting video creation")
        enqueue(buildFfmpegCommand(request, status, durationInSeconds, fps),
                cb,
                object : Action1<String> {
                    // Once cleared, later lines are ignored so that cancel() is not issued again.
                    private var enabled = true
                    // Holds the previous line so the two-line failure pattern below can be matched
                    // across separate calls.
                    private var previousOutput = ""
                    override fun call(ffmpegOutput: String) {
                        if (!enabled) return
                        Log.info(tag, "P/ $ffmpegOutput")
                        if (ffmpegOutput.contains("frame=")) {
                            try {
                                // Takes the five characters after "frame=", so "frame=  150
                                // fps=..." yields "  150", which is trimmed to 150. A line with
                                // fewer than five characters left throws here and is only logged.
                                val frameIndex = ffmpegOutput.indexOf("frame=") + 6
                                val frameCount = ffmpegOutput.substring(frameIndex, frameIndex + 5)
                                val frameNumber = Integer.parseInt(frameCount.trim())
                                // With request.length.duration 30, frame 150 gives 150*100/300 =
                                // 50. Integer division rounds the result down.
                                val percentage = frameNumber * 100 / (request.length.duration * 10)
                                editContext.videoMixingPercentSubject.onNext(percentage)
                            } catch (e: Exception) {
                                Log.error(tag, "Error while getting generating percentage: " + e.message, e)
                                CrashReporter.logException(e)
                            }

                        }
                        // FFmpeg failed to decode its input: stop listening and cancel the run
                        if (previousOutput.contains("inflate returned error -3")
                            && ffmpegOutput.contains("error in an external library")) {
                            enabled = false
                            cancel()
                        }
                        previousOutput = ffmpegOutput
                    }
                })
    }


    /**
     * Kills the runner's current process; entries still in pendingRequests are not removed here.
     */
    fun cancel() {
        ffmpeg.kill()
    }

    private fun enqueue(command: String, errorCallback: Action1<Throwable>, outputCallback: Action1<String>) {

        // A load or run is already under way and will reach this entry when consumeQueue drains
        // the queue.
        if (pendingRequests != null) {
            pendingRequests!!.add(Tuple.of(command, Tuple.of(errorCallback, outputCallback)))
        } else {
            pendingRequests = ArrayDeque(2)
            pendingRequests?.add(Tuple.of(command, Tuple.of(errorCallback, outputCallback)))
            // The binary was loaded in an earlier cycle, so the run starts right away.
            if (ffmpegLoaded) {
                consumeQueue()
            } else {
                // Loading runs on the computation scheduler, and the result arrives on the Android
                // main thread, where the flag is set and the queue drained.
                ffmpeg.load().subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    object : Action1<String> {
                        override fun call(architecture: String) {
                            Log.info(tag, "FFmpeg loaded for arch $architecture")
                            statisticsClient.trackRegisterEvent(
                                RegisterActionEventFactory.ffmpegBinaryLoaded(architecture, null))
                            ffmpegLoaded = true
                            consumeQueue()
                        }
                    }, object : Action1<Throwable> {
                        override fun call(throwable: Throwable) {
                            Log.d(tag, "FFmpeg loading failed :(")
                            // The request that triggered loading and every request queued behind
                            // it receive this error.
                            val waiting = pendingRequests
                            // Clearing the queue first lets a later request start a new load
                            // attempt.
                            pendingRequests = null
                            errorCallback.call(NullPointerException("FFmpeg not initialized"))
                            // The first entry is the request that started the load, and its
                            // callback was already called above, so it is skipped.
                            waiting?.drop(1)?.forEach { it.second.first.call(NullPointerException("FFmpeg not initialized")) }
                            statisticsClient.trackRegisterEvent(
                                RegisterActionEventFactory.ffmpegBinaryLoaded(null, throwable.message))
                        }
                    })
            }
        }
    }

    private fun consumeQueue() {
        // A drained queue goes back to null so that the next enqueue starts a new cycle.
        if (pendingRequests == null || pendingRequests!!.isEmpty()) {
            Log.info(tag, "Video queue consumed")
            pendingRequests = null
        } else {
            Log.info(tag, "Consume next video request")
            val next = pendingRequests!!.remove()
            // Each command runs with a three-minute limit, passed as 180000 ms. Both the error and
            // the completion handler report to the entry's error callback (null on success) and
            // then recurse to start the next entry, so runs never overlap.
            ffmpeg.run(next.first, TimeUnit.MINUTES.toMillis(3)).subscribe(
                ListItemDispatcher(next), object : Action1<Throwable> {
                override fun call(e: Throwable?) {
                    if (e != null) {
                        Log.e("cmd", next.first)
                    }
                    next.second.first.call(e)
                    consumeQueue()
                }
            }, object : Action0 {
                override fun call() {
                    next.second.first.call(null)
                    consumeQueue()
                }
            })
        }
    }


    /**
     * Casts a run's emitted result to a list of strings and forwards each line to the entry's
     * output callback.
     */
    private class ListItemDispatcher<T>(private val entry: Tuple<String, Tuple<Action1<Throwable>, Action1<String>>>) : Action1<T> {
        override fun call(result: T) {
            val lines = result as List<String>
            for (line in lines) {
                entry.second.second.call(line)
            }
        }
    }

    /**
     * Assembles the full argument string: picture or video input, optional watermark input, audio
     * input, a filter graph that scales, crops and overlays, then x264/AAC encoding settings, a -t
     * limit of durationInSeconds and the output file. Input order matters: the picture or video is
     * input 0, the watermark is input 1 when present, and the audio comes after them.
     */
    private fun buildFfmpegCommand(request: VideoCreationRequest, status: VideoCreation.VideoJob, durationInSeconds: Int, fps: Int): String {
        // Ffmpeg parameters
        var fps = fps
        var streamInputArguments = ""
        val imageInput: String?
        var imageFilterComplex: String? = ""
        // Ends up just before the output path. An fps of zero or less falls back to 2 frames per
        // second, with keyframe interval 5.
        var beforeOutputArguments = ""

        // Frame rate
        beforeOutputArguments += if (fps > 0) "-g 5 -r $fps" else "-g 5 -r 2"

        // Size of final video

        val videoSize = request.resolution.resolution

        var sourceWidth: Int
        var sourceHeight: Int

        var maxWidth = 0

        // Image input
        if (request.inputVideo != null) {
            // A video input is read at 24 fps and trimmed with buildInputArgs. The output then
            // gets only "-g 24", which replaces the -r value set above.
            imageInput = "-r 24 " + buildInputArgs(request.inputVideo.start().toLong(), request.inputVideo.duration().toLong(), File(status.customVideoFilePath), durationInSeconds)
            fps = 24
            beforeOutputArguments = "-g $fps"
            // If the image has a width smaller than the video size, scale
            sourceWidth = if (request.inputVideo.height() > 0) {
                // A zero height or width falls back to videoSize on that side; otherwise the same
                // shorter-side scaling as for images applies.
                Math.max(videoSize, videoSize * request.inputVideo.width() / request.inputVideo.height())
            } else {
                videoSize
            }
            sourceHeight = if (request.inputVideo.width() > 0) {
                Math.max(videoSize, videoSize * request.inputVideo.height()/request.inputVideo.width())
            } else {
                videoSize
            }
        } else {
            val imagePath = status.images[0].path
            // Scales so that the shorter side equals videoSize. For videoSize 720 and a 1920x1080
            // image, width = max(720, 1280) = 1280 and height = max(720, 405) = 720.
            sourceWidth = Math.max(videoSize, videoSize * status.images[0].width / status.images[0].height)
            sourceHeight = Math.max(videoSize, videoSize * status.images[0].height / status.images[0].width)
            // A still image is looped as a 1 fps stream; -shortest and -t later bound its length.
            imageInput = "-r 1 -loop 1 -i " + imagePath
        }

        // Crop and overlays:
        // First, cropping the the image with the desired aspect ratio
        if (request.format === AspectLayout.SQUARE) {
            imageFilterComplex = String.format(
                "scale=%1\$s:%2\$s[cover];[cover]crop=%3\$s:%4\$s",
                sourceWidth, sourceHeight, videoSize, videoSize)
            maxWidth = 0
        } else if (request.format === AspectLayout.STORY) {
            // Crop width comes from the height and the format ratio. For a 1280x720 source and
            // ratio 2, maxWidth is 360 and the crop starts at 640 - 180 = 460, which centres it
            // horizontally.
            maxWidth = (sourceHeight / request.format.ratio).toInt()
            val startPosition = sourceWidth / 2.0
            var cropStartPosition = (startPosition - maxWidth / 2.0).toInt()
            var imageHeight = sourceHeight
            // If the required width exceeds the source, the full width is kept, the height shrinks
            // to sourceWidth * ratio, and the crop starts at x = 0.
            if (maxWidth > sourceWidth) {
                imageHeight = (sourceWidth * request.format.ratio).toInt()
                cropStartPosition = (startPosition - startPosition).toInt()
                maxWidth = sourceWidth
            }

            imageFilterComplex = String.format(
                "scale=%1\$s:%2\$s[cover];[cover]crop=%3\$s:%4\$s:%5\$s:0",
                sourceWidth, sourceHeight, maxWidth, imageHeight, cropStartPosition)

        } else if (request.format === AspectLayout.LARGE) {
            // Crops a band of height sourceWidth * ratio, centred vertically. With 1280x720 and
            // ratio 0.5 the band is 640 high and starts at y = 40.
            val imageHeight = (sourceWidth * request.format.ratio).toInt()
            maxWidth = sourceWidth.toInt()
            imageFilterComplex = String.format(
                "scale=%1\$s:%2\$s[cover];[cover]crop=%3\$s:%4\$s:0:%5\$s",
                maxWidth, sourceHeight, maxWidth, imageHeight, (sourceHeight / 2.0 - imageHeight / 2.0).toInt())
        }


        // Overlay watermark
        var nextStreamInputIndex = 1
        if (status.watermarkFile != null) {
            streamInputArguments += "-i " + status.watermarkFile.toString()
            // Labels the crop output [cover] so that the overlay chain can combine it with input 1
            // as [watermark].
            imageFilterComplex += "[cover]"
            var overlay: String? = ""
            if (request.format === AspectLayout.SQUARE) {
                // The watermark is scaled to half the scaled source width, its height kept
                // proportional by -1, and centred 40 px above the bottom.
                val scaledWatermarkWidth = sourceWidth / 2
                overlay = String.format(
                ";[1:v]scale=%1\$s:-1[watermark];[cover][watermark]overlay=(main_w-overlay_w)/2:main_h-overlay_h-40",
                    scaledWatermarkWidth)
            } else if (request.format === AspectLayout.STORY) {
                // The story layout uses half the cropped width and places the mark at x 0, y 100.
                val scaledWatermarkWidth = maxWidth / 2
                overlay = String.format(";[1:v]scale=%1\$s:-1[watermark];[cover][watermark]overlay=0:100", scaledWatermarkWidth)

            } else if (request.format === AspectLayout.LARGE) {
                val scaledWatermarkWidth = sourceWidth / 2
                overlay = String.format(
                    ";[1:v]scale=%1\$s:-1[watermark];[cover][watermark]overlay=(main_w-overlay_w)/2:main_h-overlay_h-40",
                    scaledWatermarkWidth)
            }
            imageFilterComplex += overlay
            // The watermark takes input index 1, which pushes the audio to index 2 for the -map
            // below.
            nextStreamInputIndex++
        }

        // Audio starts at request.beginning and is cut to the track duration, capped at
        // durationInSeconds.
        val audioInput = buildInputArgs(request.beginning.toLong(), request.shareId.track.duration.toLong(), File(status.musicFilePath), durationInSeconds)

        // Run ffmpeg command snipet
        val command = (imageInput + " "
            + streamInputArguments + " "
            + audioInput
            + " -filter_complex "
            + "[0:v]" + imageFilterComplex + "[vf] "
            + "-map [vf]"
            + " -map " + nextStreamInputIndex + ":a"
            + " -threads 4"
            + " -c:v libx264 -preset ultrafast -tune film -crf 28 -c:a: aac"
            + " -b:a 128k "
            + "-strict experimental"
            + " -shortest "
            + "-pix_fmt yuv420p"
            + " -t " + durationInSeconds
            + " " + beforeOutputArguments
            + " " + status.outputFile)

        return command
    }


    /**
     * Builds a snipet containing the media file input arguments and timing arguments
     */
    private fun buildInputArgs(beginningInput: Long, durationInput: Long, path: File, duration: Int): String {
        // The cap is in milliseconds, and beginningInput and durationInput are treated as
        // milliseconds too.
        val maxLimit = duration * 1000

        var beginning = beginningInput
        // Negative values are logged and replaced instead of failing: beginning becomes 0 and
        // duration becomes the cap.
        if (beginning < 0) {
            val th = IllegalArgumentException("Invalid beginning $beginning for input $path")
            Log.error(tag, th.toString(), th)
            beginning = 0
        }

        var duration1 = durationInput
        if (duration1 < 0) {
            val th = IllegalArgumentException("Invalid duration $duration1 for input $path")
            Log.error(tag, th.toString(), th)
            duration1 = maxLimit.toLong()
        }

        // For example, beginning 5000, durationInput 45000 and duration 30 give "-ss 00:05.000 -t
        // 00:30.000 -i" followed by the path.
        return String.format("-ss %s -t %s -i %s",
            formatTimestamp(beginning),
            formatTimestamp(Math.min(maxLimit.toLong(), duration1)), path)
    }

    /**
     * Formats milliseconds as mm:ss.mmm, with minutes taken modulo 60: 75500 gives "01:15.500",
     * and whole hours do not appear.
     */
    private fun formatTimestamp(duration: Long): String {
        return String.format(Locale.US, "%02d:%02d.%03d",
            TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration)),
            TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)),
            duration - TimeUnit.SECONDS.toMillis(TimeUnit.MILLISECONDS.toSeconds(duration)))
    }
}
