/*
 * Plays a horizontal pager of story videos through one shared player in a bottom sheet. Videos
 * come either as a parcelled list in the arguments or, on first resume, from the repository for a
 * StorySource. setUpPager then registers every video as a media source on the player's load
 * control, fills the adapter and wires its callbacks. Play and stop requests are pushed through
 * two subjects handed to the adapter, driven by page scrolls and the next/previous callbacks.
 * Dismissing finishes the host activity, and destroy releases the player.
 */
package com.syvinix.soundsapp.ui.stories

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Toast

import butterknife.BindView

import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.common.VideoData
import com.syvinix.soundsapp.data.music.model.TrackSet
import com.syvinix.soundsapp.data.music.model.TrackSetId
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.data.stories.Story
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.ui.common.BaseBottomSheetDialogFragment
import com.syvinix.soundsapp.ui.player.full.FullMusicPlayerFragment
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity

import javax.inject.Inject

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.functions.Action2
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject

import unnamed.ErrorReporter
import unnamed.FeedItems
import unnamed.FeedItems.PlayerSwitchData
import unnamed.FeedItems.StoryCallbacks
import unnamed.FeedItems.FullVideoData
import unnamed.FragmentArgs
import unnamed.Screen
import unnamed.SoundsRepository
import unnamed.SurfaceManager
import unnamed.VideoPlayerManager
import unnamed.toUri

class MusicStoryPlayerFragment : BaseBottomSheetDialogFragment() {

    @Inject lateinit var mediaPlayerWrapper: VideoPlayerManager
    @Inject lateinit var adapter: FeedItems

    @BindView(R.id.progress) lateinit var progress: View
    @BindView(R.id.recyclerViewPager) lateinit var recyclerViewPager: RecyclerViewPager

    @Inject lateinit var soundsClient: SoundsRepository

    /**
     * Built lazily from the injected player, so it needs injection done in onCreate and a non-null
     * context at first access.
     */
    private val surfaceManager by lazy { SurfaceManager(context!!, mediaPlayerWrapper.player) }
    /**
     * A BehaviorSubject replays its latest value to new subscribers, so the initial
     * PlayerSwitchData(-1, startPosition) sent at the end of setup still reaches a late
     * subscriber.
     */
    private var onPlayVideo = BehaviorSubject.create<PlayerSwitchData>()
    /**
     * A PublishSubject delivers only to current subscribers. The Boolean is true when the user
     * starts dragging and false when next/previous triggers the stop.
     */
    private var onStopVideo = PublishSubject.create<Pair<Int, Boolean>>()

    private lateinit var videoDataList: ArrayList<VideoData>
    /**
     * Makes the drag branch of the scroll listener run once per gesture until the pager settles.
     */
    private var scrolling = false

    private var storySource: MusicStoryPlayerFragment.StorySource? = null
    private var storySubscription: Subscription? = null
    private var startPosition = 0
    /**
     * -1 means no page has been recorded yet; it is updated when a drag starts and when the pager
     * goes idle.
     */
    private var currentPosition = -1
    /**
     * Guards against building the pager twice across pause/resume cycles.
     */
    private var pagerSetUp = false

    override fun getSourcePlatform(): Screen {
        return Screen.MUSIC_STORY_PLAYER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as HasComponent<ActivityComponent>).component().inject(this)
        // An Int extra becomes a user-id source, any other value a username source, and a missing
        // extra null.
        storySource = StorySource.parse(arguments?.get(MusicStoryPlayerActivity.EXTRA_STORY_SOURCE))
        startPosition = arguments?.getInt("extra.start_position", 0) ?: 0
        // A missing list yields an empty one, which sends onResume down the fetch branch.
        videoDataList = arguments?.getParcelableArrayList("extra.videos") ?: arrayListOf()
    }

    override fun onResume() {
        super.onResume()
        statisticsClient.trackScreenView(
            getSourcePlatform(),
            FragmentArgs.from(this).screenName(),
            FragmentArgs.via(this)
        )
        if (!pagerSetUp) progress.visibility = View.VISIBLE
        // Checked in order: an existing pager, then a supplied list, then a fetch. With neither a
        // list nor a source, nothing is loaded and the progress view stays visible.
        if (pagerSetUp) {
            // The pager keeps its items and listener across pause and resume.
        } else if (videoDataList.isNotEmpty()) {
            setUpPager()
        } else if (storySource != null){
            // The fetch runs on the io scheduler and its results are handled on the main thread,
            // where the views are touched.
            storySubscription = soundsClient.getStoriesForSource(storySource!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (it.isEmpty()) {
                            // An empty result dismisses the sheet, which also finishes the
                            // activity.
                            dismiss()
                        } else {
                            // Fetched stories always start at the first page, whatever start
                            // position the arguments held.
                            startPosition = 0
                            videoDataList.addAll(it)
                            setUpPager()
                        }
                    },
                    { e ->
                        Log.e(TAG, "Error while fetching stories for: $storySource", e)
                        ErrorReporter.report(e)
                        dismiss()
                    }
                )
        }
    }

    override fun onPause() {
        super.onPause()
        // If the fetch is still running, it is dropped here. pagerSetUp is still false, so the
        // next resume starts it again.
        storySubscription?.unsubscribe()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // The sheet and its host activity close together.
        activity?.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        surfaceManager.releaseDummySurface()
        mediaPlayerWrapper.player.release()
    }

    private fun setUpPager() {
        // Set first so that a later onResume skips all loading.
        pagerSetUp = true
        progress.visibility = View.GONE

        adapter.storyPlayerWrapper = mediaPlayerWrapper
        adapter.onPlayVideo = onPlayVideo
        adapter.onStopVideo = onStopVideo
        // Only the copy-link option is tracked, and a click on the story itself does nothing.
        adapter.listener = (StoryCallbacks(
            onStoryClicked = Action1<Story> { },
            onStoryOptionsClicked = Action2<Story, Int> { story, itemId ->
                // item id of the clicked story action
                if (itemId == R.id.action_copy_link) {
                    statisticsClient.trackRegisterEvent(
                        RegisterActionEventFactory.musicStoryLinkCopied(
                            story,
                            MusicStoryPlayerActivity.Via.STORY_ITEM
                        )
                    )
                }
            },
            onUserClicked = Action1<SoundsUser> { openUserProfile(it) },
            onTrackClicked = Action1<SoundsTrack> { openTrackPlayer(it) },
            onLoadVideoFailed = Action1<VideoData> { showError() },
            onPlayPrevious = Action0 { playPrevious() },
            onPlayNext = Action0 { playNext() },
            onCloseVideo = Action0 { dismiss() }
        ))

        // For each video, a source reading through the player's video cache is appended to the
        // load control and a matching adapter item is added. So media source i and adapter
        // position i are the same video. The list returned by map is not used.
        videoDataList.map { video ->
            ExtractorMediaSource.Factory(DataSource.Factory { mediaPlayerWrapper.videoCache })
                .createMediaSource(video.url.toUri())
                .apply { mediaPlayerWrapper.loadControl.addMediaSource(this) }
                .let { adapter.items.add(FullVideoData(video)) }
        }

        // Start at the first window, position 0, paused; actual playback is triggered by the
        // PlayerSwitchData sent at the end of setup.
        mediaPlayerWrapper.player.seekTo(0, 0)
        mediaPlayerWrapper.player.playWhenReady = false
        // The load control is passed to prepare as the player's media source, holding every source
        // added above.
        mediaPlayerWrapper.player.prepare(mediaPlayerWrapper.loadControl)
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

        recyclerViewPager.layoutManager = layoutManager
        recyclerViewPager.adapter = adapter

        // An out-of-range start position is ignored, leaving the pager on its first page.
        if (startPosition < adapter.itemCount)
            recyclerViewPager.scrollToPosition(startPosition)

        // Example: dragging from page 2 to 3 records 2, pauses the player and sends stop (2,
        // true). When the pager goes idle it sends PlayerSwitchData(2, 3) and records 3. A drag
        // that snaps back to page 2 sends PlayerSwitchData(2, 2).
        recyclerViewPager.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !scrolling) {
                    currentPosition = recyclerViewPager.currentPosition
                    scrolling = true
                    mediaPlayerWrapper.player.playWhenReady = false
                    onStopVideo.onNext(recyclerViewPager.currentPosition to true)
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onPlayVideo.onNext(PlayerSwitchData(currentPosition, recyclerViewPager.currentPosition))
                    currentPosition = recyclerViewPager.currentPosition
                    scrolling = false
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        // -1 as the previous position marks the first playback, with no earlier page to switch
        // from.
        onPlayVideo.onNext(PlayerSwitchData(-1, startPosition))
    }

    private fun openUserProfile(user: SoundsUser) {
        // The user must be a UniversalUser, otherwise this cast throws.
        navigator.openUser(user as UniversalUser, Screen.MUSIC_STORY_PLAYER, UserProfileActivity.Via.NONE)
    }

    private fun openTrackPlayer(track: SoundsTrack) {
        // Wraps the track in a one-item set, so playback starts at index 0.
        val trackSet = TrackSet(TrackSetId.newSingleTrack(track.sourceType, track.id), listOf(track))
        navigator.playTrackSet(trackSet, 0, Screen.MUSIC_STORY_PLAYER, FullMusicPlayerFragment.Via.TRACK_ITEM)
    }

    private fun showError(){
        Toast.makeText(activity, getString(R.string.error_story_playback), Toast.LENGTH_LONG).show()
    }

    /**
     * Example: on page 3, this sends stop (3, false), scrolls to 2 and sends PlayerSwitchData(3,
     * 2, true). On page 0 it does nothing.
     */
    private fun playPrevious() {
        val pastPosition = recyclerViewPager.currentPosition
        if (pastPosition > 0) {
            onStopVideo.onNext(pastPosition to false)
            val item = pastPosition - 1
            recyclerViewPager.scrollToPosition(item)
            onPlayVideo.onNext(PlayerSwitchData(pastPosition, item, true))
        }
    }

    /**
     * Example: with 5 items on page 4, item 5 is not below 5, so the sheet is dismissed instead of
     * advancing.
     */
    private fun playNext() {
        val pastPosition = recyclerViewPager.currentPosition
        val item = pastPosition + 1
        if (item < adapter.itemCount) {
            onStopVideo.onNext(pastPosition to false)
            recyclerViewPager.scrollToPosition(item)
            onPlayVideo.onNext(PlayerSwitchData(pastPosition, item, true))
        } else {
            dismiss()
        }
    }

    override fun getFragmentLayoutId(): Int = R.layout.fragment_music_story_player

    /**
     * A source is stored in an intent as an Int for a user id or as a String for a username under
     * one key, and parse tells the two apart by that type.
     */
    sealed class StorySource {

        abstract fun writeTo(intent: Intent, extra: String)

        class UserStorySource(val userId: Int) : StorySource() {
            override fun writeTo(intent: Intent, extra: String) {
                intent.putExtra(extra, userId)
            }
        }

        class UsernameStorySource(val username: String) : StorySource() {
            override fun writeTo(intent: Intent, extra: String) {
                intent.putExtra(extra, username)
            }
        }

        companion object {
            /**
             * Any non-null value that is not an Int, whatever its type, becomes a username through
             * toString.
             */
            fun parse(o: Any?): StorySource? = when (o) {
                is Int -> UserStorySource(o)
                null -> null
                else -> UsernameStorySource(o.toString())
            }
        }
    }

    companion object {

        val TAG = Log.makeTag(MusicStoryPlayerFragment::class.java)

        fun newInstance(startPosition: Int, videoList: ArrayList<out VideoData>, from: Screen, via: MusicStoryPlayerActivity.Via): MusicStoryPlayerFragment {
            return MusicStoryPlayerFragment().apply {
                FragmentArgs.put(
                    this, from, via
                )

                // The safe calls store these values only if arguments exists after
                // FragmentArgs.put.
                arguments?.putInt("extra.start_position", startPosition)
                arguments?.putParcelableArrayList("extra.videos", videoList)
            }
        }

        fun newInstance(storySource: MusicStoryPlayerFragment.StorySource, from: Screen, via: MusicStoryPlayerActivity.Via): MusicStoryPlayerFragment {
            return MusicStoryPlayerFragment().apply {
                FragmentArgs.put(
                    this, from, via
                )

                // Writes the id as an Int and the username as a String, matching what parse
                // expects in onCreate.
                if (storySource is StorySource.UserStorySource)
                    arguments?.putInt(MusicStoryPlayerActivity.EXTRA_STORY_SOURCE, storySource.userId)
                else if (storySource is StorySource.UsernameStorySource)
                    arguments?.putString(MusicStoryPlayerActivity.EXTRA_STORY_SOURCE, storySource.username)
            }
        }

    }

}
