/*
 * Shows a compact player bar for the current track: a play/pause indicator, a progress bar and a
 * like button. Each player callback the view receives is forwarded to a private inner wrapper
 * built on TrackPlayerView, which does the real work. `inject` must be called before any other
 * method, because it both fills the injected fields and creates that wrapper. Like state is read
 * from and written to the like manager on a computation thread, and the results are applied on the
 * main thread. Users who are not logged in are sent to a user-required screen.
 */
package com.syvinix.soundsapp.ui.player.mini

import android.content.Context
import android.net.Uri
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.like.LikeButton
import com.like.OnLikeListener
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.music.model.Source
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.domain.feature.FeatureManager
import com.syvinix.soundsapp.domain.music.providers.itunes.ItunesClient
import com.syvinix.soundsapp.ui.common.wrapper.MediaWrappers
import com.syvinix.soundsapp.ui.user.required.UserRequiredFragment
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import unnamed.EventTracker
import unnamed.Navigator
import unnamed.ProfileStore
import unnamed.Screen
import unnamed.SpotifyPrefs
import unnamed.SoundsLikeManager
import unnamed.TrackPlayerView

class MiniPlayerView : ConstraintLayout, MediaWrappers.MusicPlayerWrapper {

  /**
   * Kept on the view so the wrapper's constructor can read it. If `setListener` has not run yet,
   * that value is null, so `setListener` also passes the listener to the wrapper.
   */
  private var listener: MediaWrappers.MediaPlayerWrapperListener? = null
    @Inject lateinit var picasso: Picasso
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var authenticationPrefs: ProfileStore
    @Inject lateinit var soundsLikeManager: SoundsLikeManager
    @Inject lateinit var statisticsClient: EventTracker
    @Inject lateinit var spotifyPrefs: SpotifyPrefs
    @Inject lateinit var featureManager: FeatureManager

    /**
     * Created only in `inject`. Until then, any forwarding method throws because this lateinit
     * field has not been set.
     */
    private lateinit var wrapper: MiniPlayerWrapper

    /**
     * Order matters: the wrapper's constructor reads `picasso`, so injection has to run first.
     */
    fun inject(appComponent: ActivityComponent) {
        appComponent.inject(this)
        wrapper = MiniPlayerWrapper()
    }


    override fun setListener(listener: MediaWrappers.MediaPlayerWrapperListener) {
        this.listener = listener
        wrapper.setListener(listener)
    }


    /**
     * This method and the ones below it pass their arguments to the wrapper without changing them.
     */
    override fun mediaStatusChanged(playing: Boolean) {
        wrapper.mediaStatusChanged(playing)
    }


    override fun updateProgress(progress: Int, duration: Int) {
        wrapper.updateProgress(progress, duration)
    }


    override fun showTrack(track: SoundsTrack) {
        wrapper.showTrack(track)
    }


    override fun showCover(cover: Uri) {
        wrapper.showCover(cover)
    }

    override fun watermarkVisibility(visible: Boolean) {
        wrapper.watermarkVisibility(visible)
    }

    override fun closeWatermarkVisibility(visible: Boolean) {
        wrapper.closeWatermarkVisibility(visible)
    }

    override fun setWatermark(watermark: Uri) {
        wrapper.setWatermark(watermark)
    }

    /**
     * Reads the like state again for the current track, for example after it may have changed
     * somewhere else.
     */
    fun refreshWrapper() {
        wrapper.refresh()
    }

    /**
     * Its `view` is this layout, so the child views below are looked up inside the mini player.
     */
    private inner class MiniPlayerWrapper : TrackPlayerView(this@MiniPlayerView, picasso, this@MiniPlayerView.listener) {

      /**
       * The track currently shown, or null before the first `showTrack`. Async results compare
       * against it by identity so they are not applied to a different track.
       */
      private var track: SoundsTrack? = null

      private val indicatorView = view.findViewById(R.id.music_player_indicator) as ImageView

      private val progressBar = view.findViewById(R.id.music_progress_view) as ProgressBar

      private val likeButton = view.findViewById(R.id.music_player_like) as LikeButton

      /**
       * Both callbacks call `toggleLike`. The new state comes from the like manager, not from the
       * direction the button reports.
       */
      init {
        likeButton.setOnLikeListener(object: OnLikeListener {
          override fun liked(likeButton: LikeButton?) {
            toggleLike()
          }

          override fun unLiked(likeButton: LikeButton?) {
            toggleLike()
          }
        })
        // The wrapper is itself the click listener, so clicks on the indicator are handled by what
        // it inherits from TrackPlayerView.
        indicatorView.setOnClickListener(this)
      }


      override fun mediaStatusChanged(playing: Boolean) {
        super.mediaStatusChanged(playing)

        indicatorView.setImageResource(if (playing) R.drawable.miniplayer_pauseid else R.drawable.miniplayer_playid)
      }


      /**
       * Invalid values reset the bar instead of being applied. For example, a duration of 0 or a
       * progress of -1 both give progress 0. This override does not call super.
       */
      override fun updateProgress(progress: Int, duration: Int) {
        if (duration > 0 && progress >= 0) {
          progressBar.progress = progress
        } else {
          progressBar.progress = 0
        }
      }


      override fun showTrack(track: SoundsTrack) {
        super.showTrack(track)
        this.track = track

        // Resets progress so the previous track's position does not carry over.
        progressBar.progress = 0

        // A Spotify track for a non-premium user gets a 30 × 1000 = 30000 ms bar. An iTunes
        // preview without full-track playback uses the iTunes timeout. Every other track uses its
        // own duration.
        if(track.sourceType == Source.SPOTIFY && !spotifyPrefs.isPremium()) {
          progressBar.max = 30 * 1000
        } else if(track.sourceType == Source.ITUNES && !track.playFullTrack && !featureManager.enabled(FeatureManager.FEATURE_NAME.FULL_TRACK)) {
            progressBar.max = ItunesClient.getTimeoutMillis()
        } else {
          progressBar.max = track.duration
        }

        updateLikeStatus()
        // Library tracks cannot be liked, so the button is hidden for them.
        likeButton.visibility = if  (track.sourceType == Source.LIBRARY) View.GONE else View.VISIBLE
      }


      private fun updateLikeStatus() {
        val curTrack = track ?: return
        // If the user switches tracks before the result arrives, the identity check drops the
        // stale value. On error, the current track's stored `isLiked` is shown instead.
        soundsLikeManager.observeLike(curTrack)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Action1<Boolean> { if (track === curTrack) applyLikeStatus(it) },
                // on failure fall back to the like status stored on the track
                Action1<Throwable> { track?.let { applyLikeStatus(it.isLiked) } })
      }


      /**
       * Keeps the track's flag and the button in step.
       */
      private fun applyLikeStatus(likeStatus: Boolean) {
        track?.isLiked = likeStatus
        likeButton.setLiked(likeStatus)
      }


      /**
       * Does nothing when no track has been shown.
       */
      private fun toggleLike() {
        val curTrack = track ?: return

        if (!authenticationPrefs.isLoggedIn()) {
          navigator.showUserRequired(Screen.MINI_PLAYER,
              UserRequiredFragment.Via.LIKING_TRACK,
              UserRequiredFragment.Which.MUSIC_IDENTITY)
        } else {
          // Reads the current state and then flips it. For example, with `isLiked` true and
          // `likeCount` 5, the track is unliked, the count becomes 4 and `isLiked` becomes false.
          soundsLikeManager.observeLike(curTrack)
              .subscribeOn(Schedulers.computation())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(Action1<Boolean> { isLiked ->
                curTrack.let { track ->
                  if (isLiked) {
                    statisticsClient.trackRegisterEvent(RegisterActionEventFactory.musicUnliked(track, Screen.MINI_PLAYER))
                    soundsLikeManager.unlikeTrack(track)
                    track.likeCount -= 1
                  } else {
                    statisticsClient.trackRegisterEvent(RegisterActionEventFactory.musicLiked(track, Screen.MINI_PLAYER))
                    soundsLikeManager.likeTrack(track)
                    track.likeCount += 1
                  }

                  track.isLiked = !isLiked
                  // The track object is always updated, but the button is updated only if that
                  // track is still the one on screen.
                  if (this@MiniPlayerWrapper.track === track) likeButton.setLiked(track.isLiked)
                }
              },
                  Action1<Throwable> { throwable ->
                    Log.e(TAG, "Error while setting like status of a song: " + throwable.message, throwable)
                  })
        }
      }


      fun refresh() {
        updateLikeStatus()
      }
    }

  /**
   * Each constructor chains to the three-argument one, with null attributes and a default style of
   * 0.
   */
  constructor(context: Context) : this(context, null)


  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)


  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)


  companion object {
    // Log tag used for errors while toggling likes.
    private val TAG: String = Log.tag(MiniPlayerView::class.java)
  }

}
