package com.syvinix.soundsapp.ui.player.full.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView

import butterknife.ButterKnife

import com.like.LikeButton
import com.like.OnLikeListener
import com.squareup.otto.Subscribe
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.common.view.SoundsUserThumbnail
import com.syvinix.soundsapp.ui.emoji.EmojisBottomSheetDialogFragment
import com.syvinix.soundsapp.ui.player.full.view.QuickActionView
import com.vanniktech.emoji.EmojiTextView

import unnamed.EventBus
import unnamed.ImageLoader
import unnamed.Screen
import unnamed.SoundsLikeManager
import unnamed.SoundsMoodsManager

/**
 * One large track card of the full player: cover, title, artist, play controls and progress, and
 * the track actions. Clicks go to the full player's listener; the play state comes as
 * PlaybackUpdate events on the bus, matched to the card's track.
 */
class MusicCardViewHolder(itemView: ViewGroup,
                          private val bus: EventBus,
                          private val picasso: Picasso,
                          private val listener: MusicCardAdapter.MusicCardListener?,
                          private val likeManager: SoundsLikeManager,
                          private val moodManager: SoundsMoodsManager,
                          private val activity: BaseActivity)
    : RecyclerView.ViewHolder(itemView) {

    /** The play state of a track, for the card that shows it. */
    class PlaybackUpdate(@JvmField val track: SoundsTrack?, @JvmField val isPlaying: Boolean,
                         @JvmField val progress: Int, @JvmField val duration: Int)

    lateinit var thumbnails: SoundsUserThumbnail
    lateinit var cover: ImageView
    /**
     * Nullable views are only used through ?., so the card still works where they are null.
     */
    @JvmField var quickShare: QuickActionView? = null
    lateinit var musicControllerLayout: View
    lateinit var prev: ImageView
    lateinit var playPause: ImageView
    lateinit var next: ImageView
    lateinit var seekBar: SeekBar
    lateinit var title: TextView
    lateinit var artist: TextView
    lateinit var artistAvatar: ImageView
    lateinit var currentTime: TextView
    lateinit var totalTime: TextView
    lateinit var source: ImageView
    @JvmField var layoutSocial: LinearLayout? = null
    lateinit var fullTrackLayout: LinearLayout
    lateinit var fullTrackSwitch: Switch
    @JvmField var directShareInstagram: ImageView? = null
    @JvmField var directAction: ImageView? = null
    @JvmField var actionMood: EmojiTextView? = null
    @JvmField var directShareSnapchat: ImageView? = null
    @JvmField var actionPlaylist: ImageView? = null
    @JvmField var actionLike: LikeButton? = null
    @JvmField var actionShare: ImageView? = null

    private var track: SoundsTrack? = null
    /**
     * Guards against a second unregister, which an Otto bus rejects with an exception.
     */
    private var registered = false

    init {
        ButterKnife.bind(this, itemView)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(bar: SeekBar) {}

            // Seeks only when the finger lifts, so a drag sends one seek instead of one for each
            // progress change.
            override fun onStopTrackingTouch(bar: SeekBar) {
                listener?.onSeekTo(bar.progress)
            }
        })
        actionLike?.setOnLikeListener(object : OnLikeListener {
            override fun liked(likeButton: LikeButton) {
                // Once the card has lost its track, a tap on like is dropped.
                val t = track ?: return
                // The player may refuse (no profile): the button goes back unliked.
                if (listener?.onLike(t) == true) {
                    likeManager.likeTrack(t)
                } else {
                    likeButton.setLiked(false)
                }
            }

            override fun unLiked(likeButton: LikeButton) {
                // Unliking goes straight to the like manager, without asking the listener.
                track?.let { likeManager.unlikeTrack(it) }
            }
        })
        // Registration happens once per holder, not per bind; only MusicCardUnregisterEvent undoes
        // it.
        bus.register(this)
        registered = true
    }

    fun bind(track: SoundsTrack, position: Int, state: MusicCardAdapter.PositionState, selectable: Boolean) {
        // The track must be set before the request below is posted, or the answering update would
        // not match.
        this.track = track
        title.text = track.title
        artist.text = track.artistName
        ImageLoader.load(picasso, track.getBigOrDefaultArtwork(), cover)
        // No previous card before the first, no next card after the last.
        prev.visibility = if (state.isFirst) View.INVISIBLE else View.VISIBLE
        next.visibility = if (state.isLast) View.INVISIBLE else View.VISIBLE
        // Any later like change for this track also updates the button.
        likeManager.observeLike(track).subscribe { liked -> actionLike?.setLiked(liked) }
        actionMood?.text = moodManager.getMood(track)
        // Clears the bar so a reused card shows nothing of the previous track until an update
        // arrives.
        showProgress(-1, -1)
        // The player answers with the current PlaybackUpdate, which the card takes once it has its track.
        bus.post(MusicCardAdapter.UpdateMusicCardRequestEvent.UPDATE_MUSIC_CARD_REQUEST_EVENT)
    }

    @Subscribe
    fun onPlaybackUpdate(update: PlaybackUpdate) {
        // Updates with no track, or for another card's track, are ignored; tracks are compared
        // with equals.
        if (update.track == null || update.track != track) {
            return
        }
        playPause.setImageResource(if (update.isPlaying) R.drawable.ic_pause_24dp_white_inverse
                else R.drawable.ic_play_24dp_white_inverse)
        showProgress(update.progress, update.duration)
    }

    @Subscribe
    fun onMusicCardUnregister(event: MusicCardAdapter.MusicCardUnregisterEvent) {
        // With no track, later clicks and updates on this card do nothing.
        track = null
        if (registered) {
            registered = false
            bus.unregister(this)
        }
    }

    /** A progress or duration below zero (still loading) shows an empty bar and no times. */
    private fun showProgress(progress: Int, duration: Int) {
        // A zero duration also counts as not loaded.
        if (progress < 0 || duration <= 0) {
            // Max 1 with progress 0 draws an empty bar.
            seekBar.max = 1
            seekBar.progress = 0
            currentTime.text = ""
            totalTime.text = ""
            return
        }
        seekBar.max = duration
        seekBar.progress = progress
        currentTime.text = formatTime(progress)
        totalTime.text = formatTime(duration)
    }

    private fun formatTime(millis: Int): String {
        // Truncates to whole seconds: 125999 ms is 125 s, shown as "2:05". Minutes have no cap, so
        // an hour shows "60:00".
        val seconds = millis / 1000
        return String.format("%d:%02d", seconds / 60, seconds % 60)
    }

    internal fun onClick(view: View) {
        // Every click is ignored while no track is bound.
        val t = track ?: return
        when (view.id) {
            R.id.prev -> listener?.onPrevious()
            R.id.next -> listener?.onNext()
            // Both the play button and the cover toggle playback.
            R.id.play_pause, R.id.cover -> listener?.onMediaStatusClick()
            R.id.artist -> listener?.onArtistClick(t)
            R.id.listenerThumbnails -> listener?.onSocialDataClick(t)
        }
    }

    internal fun onDirectActionClick(view: View) {
        val t = track ?: return
        when (view.id) {
            R.id.direct_share_instagram -> listener?.onShareInstagram(t)
            R.id.direct_share_snapchat -> listener?.onShareSnapchat(t)
            R.id.direct_action -> listener?.onEdit(null, t)
            // The picked emoji becomes the track's mood, shown on the card.
            R.id.action_mood -> EmojisBottomSheetDialogFragment.newInstance(Screen.PLAYER, EmojisBottomSheetDialogFragment.Via.MOOD).apply {
                // Each pick stores the mood, shows it on the card at once, then tells the
                // listener.
                emojiSelections.subscribe { emoji ->
                    moodManager.setMood(t, emoji.unicode)
                    actionMood?.text = emoji.unicode
                    listener?.onMoodSelected(emoji)
                }
            }.show(activity.supportFragmentManager, EmojisBottomSheetDialogFragment.TAG)
        }
    }

    internal fun onTrackActionClick(view: View) {
        val t = track ?: return
        when (view.id) {
            R.id.action_playlist -> listener?.onAddToPlaylist(t)
            R.id.cancel -> listener?.onShare(null, t, emptyList())
        }
    }
}
