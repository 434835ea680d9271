/*
 * Runs radio playback in the background, keeps a foreground notification in step with the player,
 * and reacts to audio focus changes, phone calls and audio becoming noisy. Start intents either
 * ask radioPlayerClient for its running state or switch to a new radio. The RadioCommandListener
 * callbacks then record currentRadio and currentTrack and rebuild the notification; they arrive
 * through a receiver that RadioBroadcastHelper builds from this service. Each notification build
 * loads the track artwork, falls back to no artwork on timeout, and posts the result with
 * startForeground. Everything registered in onCreate is released again in onDestroy.
 */
package com.syvinix.soundsapp.domain.radio

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.app.SoundsApp
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.radio.SoundsRadio
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import rx.Observable
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription

import unnamed.ErrorReporter
import unnamed.FirebaseClient
import unnamed.RadioAction
import unnamed.RadioAction.ACTION_ASK_FOR_IS_RUNNING
import unnamed.RadioAction.ACTION_PAUSE
import unnamed.RadioAction.ACTION_PLAY
import unnamed.RadioAction.ACTION_RESUME
import unnamed.RadioAction.ACTION_STOP
import unnamed.RadioBroadcastHelper
import unnamed.RadioNotificationManager
import unnamed.RadioPlayer
import unnamed.SystemUtils
import unnamed.UiComponentImpl

class RadioPlayerService : Service(),
        AudioManager.OnAudioFocusChangeListener,
        RadioCommandListener {

    /**
     * Injected fields are filled in onCreate; reading any of them before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var picasso: Picasso
    @Inject
    lateinit var firebaseClient: FirebaseClient

    @Inject
    lateinit var radioPlayerClient: RadioPlayer

    @Inject
    lateinit var radioNotificationHelper: RadioNotificationManager

    private val audioManager: AudioManager by lazy {
        getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * Lazy so that the instance registered in onCreate is the same one unregistered in onDestroy.
     */
    private val commandReceiver: BroadcastReceiver by lazy {
        RadioBroadcastHelper.createReceiver(this)
    }

    private val telephonyManager: TelephonyManager by lazy {
        getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    private val notificationManager: NotificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Kept so onDestroy can pass the same instance with LISTEN_NONE to stop call-state updates.
     */
    private var phoneStateListener: PhoneStateListener? = null

    /**
     * Created on first use, which is the first notification build.
     */
    private val mediaSession: MediaSessionCompat by lazy { MediaSessionCompat(applicationContext, TAG) }

    /**
     * Holds every notification pipeline so onDestroy can cancel artwork loads that are still
     * pending.
     */
    private val subscriptions: CompositeSubscription by lazy {
        CompositeSubscription()
    }

    /**
     * Compared by id in onStartCommand to tell a repeated start of the same radio from a switch.
     */
    private var currentRadio: SoundsRadio? = null
    private var currentTrack: SoundsTrack? = null

    /**
     * Set only by a ringing or off-hook call, so an idle call state resumes playback only after a
     * call paused it.
     */
    private var isPausedByCall = false

    /**
     * Returning null means clients cannot bind; the service is driven only by start intents.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onUnbind(intent: Intent?): Boolean {
        return false
    }

    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "Radio service on create: $this")
        // Must run before anything touches the injected fields, which the start commands and
        // callbacks all use.
        UiComponentImpl.builder().setComponent(SoundsApp.getInstance().getAppComponent()).build().inject(this)

        RadioBroadcastHelper.register(this, commandReceiver)

        // Creates a low-importance channel so the foreground notification can be posted later.
        SystemUtils.createNotificationChannel(
                applicationContext,
                applicationContext.getString(R.string.radio),
                "radio_player",
                notificationManager,
                NotificationManager.IMPORTANCE_LOW)

        // Both listeners stay active for the whole life of the service and are removed in
        // onDestroy.
        registerPhoneStateListener()
        registerBecomingNoisyReceiver()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d(TAG, "RadioPlayerService Radio service start command: $this" +
                ", intent: $intent" +
                ", startId: $startId" +
                ", action: ${intent?.action}")
        // An intent with no action, including a null intent, changes nothing.
        if (intent == null || intent.action == null) {
            return super.onStartCommand(intent, flags, startId)
        }
        if (intent.action == ACTION_ASK_FOR_IS_RUNNING.id) {
            radioPlayerClient.requestRunningState()
        } else if (intent.action == RadioAction.ACTION_NEW_RADIO.id) {
            try {
                val radio: SoundsRadio? = intent.extras?.getParcelable("extra.radio")
                // Same id means resume instead of restart; for example, current id 5 and requested
                // id 5 resumes, while 7 stops and switches. Two nulls also compare equal, so a
                // missing extra with no current radio resumes.
                if (radio?.id == currentRadio?.id) {
                    radioPlayerClient.resume()
                    return super.onStartCommand(intent, flags, startId)
                }
                // The old radio must be marked as not listening before currentRadio is
                // overwritten, and the player and notification are torn down before the new radio
                // is stored.
                firebaseClient.setListening(currentRadio, false)
                radioPlayerClient.stopPlayer()
                stopForegroundNotification()
                currentRadio = radio
                firebaseClient.setListening(currentRadio, true)
            } catch (e: Exception) {
                stopSelf()
                ErrorReporter.report(e)
            }
            // Playback starts only if audio focus is granted; if focus is refused, the service
            // stops, and a null currentRadio starts nothing.
            if (!requestAudioFocus2()) {
                stopSelf()
            } else {
                currentRadio?.let { radioPlayerClient.startRadio(it) }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Artwork loads are cancelled and subscriptions dropped first, so no notification is
        // posted while the service is torn down.
        cancelArtworkLoad()
        subscriptions.unsubscribe()
        radioPlayerClient.stop()
        abandonAudioFocus2()
        phoneStateListener?.let { telephonyManager.listen(it, PhoneStateListener.LISTEN_NONE) }
        unregisterReceiver(becomingNoisyReceiver)
        RadioBroadcastHelper.unregister(this, commandReceiver)
        radioNotificationHelper.unregisterControls()
        stopForegroundNotification()
        firebaseClient.setListening(currentRadio, false)
    }

    /**
     * Buffering and running-state reports are not acted on by this service.
     */
    override fun onBuffering(radio: SoundsRadio?, track: SoundsTrack?) {

    }

    override fun isRunning(isRunning: Boolean, radio: SoundsRadio?, track: SoundsTrack?, playing: Boolean) {

    }

    /**
     * Removes the notification and stops the service, which leads to onDestroy.
     */
    override fun onRadioStopped(radio: SoundsRadio?) {
        updateNotification(ACTION_STOP)
        stopSelf()
    }

    override fun onRadioStart(radio: SoundsRadio?) {
        // Cancels the artwork download for the track still held in currentTrack, keyed by its URL.
        cancelArtworkLoad()
        this.currentRadio = radio
        updateNotification(ACTION_PLAY)
    }

    override fun onTrackPlayed(track: SoundsTrack?) {
        // Each track callback cancels the previous track's artwork load before replacing
        // currentTrack, then rebuilds the notification with the matching action.
        cancelArtworkLoad()
        currentTrack = track
        updateNotification(ACTION_PLAY)
    }

    override fun onTrackPaused(track: SoundsTrack?) {
        cancelArtworkLoad()
        currentTrack = track
        updateNotification(ACTION_PAUSE)
    }

    override fun onTrackResumed(track: SoundsTrack?) {
        cancelArtworkLoad()
        currentTrack = track
        updateNotification(ACTION_RESUME)
    }

    override fun onUnmute(track: SoundsTrack?) {
        // Mute and unmute only pause and resume audio output through the player; no notification
        // update follows.
        radioPlayerClient.resumePlayback();
    }

    override fun onMute(track: SoundsTrack?) {
        radioPlayerClient.pausePlayback()
    }

    override fun onAudioFocusChange(focusChange: Int) {
        // Permanent loss stops the player, transient loss pauses it, loss that allows ducking
        // lowers the volume, and a gain only calls unduck.
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> radioPlayerClient.unduck()
            AudioManager.AUDIOFOCUS_LOSS -> radioPlayerClient.stop()
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> radioPlayerClient.duck()
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> radioPlayerClient.pause()
        }
    }

    /**
     * True only when the system grants focus.
     */
    private fun requestAudioFocus2(): Boolean =
            AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(
                    this,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN)

    private fun abandonAudioFocus2(): Boolean =
            AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(this)


    private fun registerBecomingNoisyReceiver() {
        // ACTION_AUDIO_BECOMING_NOISY is sent when output is about to move to the speaker, for
        // example when headphones are unplugged; playback is paused.
        val intentFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        registerReceiver(becomingNoisyReceiver, intentFilter)
    }

    /**
     * Property initializers run at construction, so this receiver exists before onCreate registers
     * it.
     */
    private val becomingNoisyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            radioPlayerClient.pause()
        }
    }

    private fun updateNotification(action: RadioAction) {
        // STOP only removes the notification; other actions build one only while currentTrack is
        // set, so onRadioStart before any track posts nothing.
        if (action == ACTION_STOP) {
            stopForegroundNotification()
        } else {
            currentTrack?.let {
                val track: SoundsTrack = it
                // If artwork takes longer than ARTWORK_TIMEOUT_IN_SECONDS, null is emitted and the
                // notification is built without artwork; currentRadio is read when map runs. Any
                // error goes to HandleError, so no notification is posted.
                val notificationDisposable = loadArtwork(track)
                        .timeout(ARTWORK_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS, Observable.just(null))
                        .map { artwork ->
                            radioNotificationHelper.createNotification(
                                    currentRadio,
                                    track,
                                    action,
                                    mediaSession,
                                    artwork)
                        }.subscribe(
                                { notification -> startForegroundNotification(notification, action) },
                                HandleError)
                // Registered so onDestroy can cancel it.
                subscriptions.add(notificationDisposable)
            }
        }
    }

    private fun startForegroundNotification(notification: Notification, action: RadioAction) {
        // The fixed id makes each call replace the previous notification; on pause,
        // stopForeground(false) drops foreground status but leaves the notification visible.
        startForeground(2331, notification)
        if (action == ACTION_PAUSE) {
            stopForeground(false)
        }
    }

    private fun loadArtwork(track: SoundsTrack): Observable<Bitmap> {
        // Emits exactly one value on every path, either a bitmap or null, then completes.
        return Observable.create<Bitmap> { subscriber ->
            val artworkUrl = track.artworkURL
            if (artworkUrl != null) {
                picasso.load(artworkUrl)
                        .tag(artworkUrl)
                        .into(object : Target {
                            override fun onBitmapLoaded(bitmap: Bitmap?, arg1: Picasso.LoadedFrom?) {
                                if (bitmap == null) {
                                    subscriber.onNext(null);
                                } else {
                                    // The notification receives an immutable copy rather than the
                                    // instance Picasso delivered.
                                    val newBitmap = bitmap.copy(bitmap.getConfig(), false)
                                    subscriber.onNext(newBitmap);
                                }
                                subscriber.onCompleted();
                            }

                            override fun onBitmapFailed(errorDrawable: Drawable?) {
                                subscriber.onNext(null)
                                subscriber.onCompleted()
                            }

                            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

                            }
                        })
            } else {
                // A track without an artwork URL yields null at once, giving a notification
                // without artwork.
                subscriber.onNext(null)
                subscriber.onCompleted()
            }
        }
    }

    private fun cancelArtworkLoad() {
        if (currentTrack != null) {
            val url = currentTrack?.artworkURL
            if (url != null) {
                picasso.cancelTag(url as Any)
            }
        }
    }

    private fun stopForegroundNotification() {
        // Passing true also removes the notification.
        stopForeground(true)
    }

    private fun registerPhoneStateListener() {
        phoneStateListener = object : PhoneStateListener() {
            override fun onCallStateChanged(state: Int, incomingNumber: String?) {
                // Ringing pauses and sets the flag. Answering (off-hook) pauses again. Hanging up
                // (idle) plays and clears the flag.
                when (state) {

                // Idle state, it means there's no active call
                    TelephonyManager.CALL_STATE_IDLE -> {
                        // If paused because of a call, continue playing
                        if (isPausedByCall) {
                            isPausedByCall = false
                            radioPlayerClient.play()
                        }
                    }

                // Ringing or Off hook state, it means that there is an active call
                    TelephonyManager.CALL_STATE_RINGING,
                    TelephonyManager.CALL_STATE_OFFHOOK -> {
                        radioPlayerClient.pause()
                        isPausedByCall = true
                    }
                }
            }
        }
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
    }

    companion object {
        /**
         * Upper bound on how long a notification waits for artwork.
         */
        private const val ARTWORK_TIMEOUT_IN_SECONDS = 10L
        private val TAG = Log.tag(RadioPlayerService::class.java)
    }

    /**
     * Swallows errors from the notification pipeline, so a failed build leaves the previous
     * notification unchanged.
     */
    private object HandleError : Action1<Throwable> {
        override fun call(e: Throwable?) {
            // Errors while building the notification are ignored
        }
    }
}
