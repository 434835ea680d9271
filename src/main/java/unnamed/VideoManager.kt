/*
 * Runs two background jobs, a video init keyed by share id and a video creation run, and hands
 * each caller a BehaviorSubject so late subscribers still see the latest status. initVideo keeps
 * one shared init per share id and drops results that belong to an id which is no longer current.
 * createVideo checks free space before it starts a CreationSession, which subscribes to the
 * creation runner at once and starts a five-minute timeout. cancelCreation stops that session only
 * when the given share id matches it.
 */
package unnamed

import com.syvinix.soundsapp.common.ErrorManager
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.multimedia.MultimediaStatus
import com.syvinix.soundsapp.data.multimedia.ShareId
import com.syvinix.soundsapp.data.multimedia.VideoCreationRequest
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.BehaviorSubject
import rx.subscriptions.Subscriptions

@Singleton
class VideoManager @Inject constructor(
    private val videoInitRunner: VideoInitRunner,
    private val videoCreationRunner: VideoCreationRunner
) {

    companion object {
        private val tag = Log.makeTag(VideoManager::class.java)
    }

    /**
     * Holds the share id of the newest init request and the subject its callers observe. It is
     * replaced whenever a different id is requested or the earlier init failed.
     */
    private var lastInitStatus: Tuple<ShareId, BehaviorSubject<MultimediaStatus.SongFileStatus>>? = null
    /**
     * Only the newest creation is tracked. Starting another one replaces this pair without
     * stopping the earlier session.
     */
    private var lastCreation: Pair<ShareId, CreationSession>? = null

    fun initVideo(shareId: ShareId): Observable<MultimediaStatus.SongFileStatus> {
        Log.debug(tag, "Video init request: $shareId")

        // A repeated init for the same share id returns the existing subject unless it failed, so
        // a BehaviorSubject replays the latest status to late subscribers instead of starting a
        // second init.
        if (lastInitStatus?.first == shareId && lastInitStatus?.second?.hasThrowable() != true) {
            Log.debug(tag, "Using last status for init request #$shareId")
            return lastInitStatus!!.second
        }

        lastInitStatus = Tuple.of(shareId, BehaviorSubject.create())
        Log.debug(tag, "Starting video init for " + shareId)

        videoInitRunner
            .initVideo(shareId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Comparing with the current id stops an init that finished late, say for id A
                    // after id B was requested, from pushing its status into B's subject.
                    if (it.shareId == lastInitStatus!!.first) {
                        Log.debug(tag, "Video init done for ${it.shareId}")
                        lastInitStatus!!.second.onNext(it)
                    } else {
                        Log.debug(tag, "Ignoring init result for ${it.shareId}, waiting ${lastInitStatus!!.second}")
                    }
                },
                {
                    // Errors are compared against the captured request id, because the error value
                    // carries no id of its own.
                    if (shareId == lastInitStatus!!.first) {
                        Log.error(tag, "An error occurred during video init $shareId: $it", it)
                        lastInitStatus!!.second.onError(it)
                    }
                }
            )

        return lastInitStatus!!.second
    }

    /**
     * When storage is low, the error is returned as an Observable error rather than thrown, so
     * callers deal with it in their subscribe error handler.
     */
    fun createVideo(request: VideoCreationRequest): Observable<MultimediaStatus> {
        val error = checkFreeSpace()
        if (error != null) {
            return Observable.error(error)
        }

        Log.debug(tag, "Starting video creation for " + request)

        val session = CreationSession(request)
        lastCreation = Pair(request.shareId, session)
        return session.statusSubject
    }

    /**
     * Cancels only the runner. lastCreation and the session's subscriptions stay as they are.
     */
    fun cancel() =
        videoCreationRunner.cancel()

    /**
     * A null id matches only when no creation is tracked, and in that case the let block is
     * skipped, so nothing happens.
     */
    fun cancelCreation(id: ShareId?) {
        if (lastCreation?.first == id) {
            lastCreation?.second?.let {
                videoCreationRunner.cancel()
                it.creationSubscription.unsubscribe()
                it.timeoutSubscription.unsubscribe()
                it.status = null
                lastCreation = null
            }
        }
    }

    private fun checkFreeSpace(): Exception? {
        return try {
            val freeSpace = SystemUtils.getFreeSpaceMb()
            // Only a value strictly between 0 and 20 fails. For example, 15 gives a STORAGE
            // failure, while 0, a negative value or 20 lets creation go on.
            if (freeSpace < 20 && freeSpace > 0) {
                val exception = ErrorManager.Failure(
                    ErrorManager.Error.STORAGE,
                    IOException("Not enough free space available: $freeSpace mo")
                )
                Log.error(tag, "Error while checking memory space: ${exception.message}", exception)
                exception
            } else {
                null
            }
        } catch (e: Exception) {
            // Any failure while reading free space is logged and treated as enough space, so
            // creation still starts.
            Log.error(tag, "Error check free space: ${e.message}", e)
            null
        }
    }

    /**
     * Properties are initialized in declaration order before the init block runs. The timeout is
     * therefore already armed when the creation subscription begins.
     */
    inner class CreationSession(request: VideoCreationRequest) {
        var status: MultimediaStatus? = null
        val statusSubject: BehaviorSubject<MultimediaStatus> = BehaviorSubject.create()
        var creationSubscription: Subscription = Subscriptions.empty()
            private set
        // After five minutes, fails the creation unless it already reached the video stage
        val timeoutSubscription: Subscription = Observable
            .interval(5, TimeUnit.MINUTES)
            .first()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val e = ProcessTimeoutException()
                if (status is MultimediaStatus.VideoStatus) {
                    Log.error(tag, "Last status was $status", e)
                } else {
                    Log.error(tag, "Too long process with last status: $status", e)
                    statusSubject.onError(e)
                    creationSubscription.unsubscribe()
                }
            }

        init {
            creationSubscription = videoCreationRunner
                .createVideo(request)
                .subscribe(
                    {
                        status = it
                        statusSubject.onNext(it)
                    }, {
                        Log.debug(tag, "Cleanup after received error")
                        statusSubject.onError(it)
                        timeoutSubscription.unsubscribe()
                    }, {
                        Log.debug(tag, "Received onComplete for " + request.shareId)
                        // On completion only the timeout is stopped. statusSubject keeps the last
                        // status and receives no completion signal here.
                        timeoutSubscription.unsubscribe()
                    }
                )
        }
    }

    private class ProcessTimeoutException : RuntimeException("Too long process")
}
