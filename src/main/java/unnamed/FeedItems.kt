/*
 * Builds a story feed where each item becomes either a compact story card or a full-screen video
 * player. getItemViewType picks the layout from the item's class, and createHolder builds the
 * matching holder using callbacks from the listener at fixed array slots. StoryCallbacks fills
 * those slots in the order createHolder reads them. All video holders share the injected clients,
 * the play/stop subjects, the player wrapper and a map of subscriptions that is cleared when the
 * adapter leaves the RecyclerView. Each holder's own subscription is dropped before it is bound
 * again.
 */
package unnamed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.data.common.VideoData
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.stories.Story
import com.syvinix.soundsapp.data.stories.StoryFeedData
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener
import com.syvinix.soundsapp.ui.stories.viewholder.FullVideoStoryViewHolder
import com.syvinix.soundsapp.ui.stories.viewholder.StoryCardViewHolder

import java.util.HashMap

import javax.inject.Inject

import rx.functions.Action
import rx.functions.Action0
import rx.functions.Action1
import rx.functions.Action2
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

class FeedItems : GenericListAdapter<Any> {

    /**
     * Lateinit like the two fields below: all three must be assigned before the first full-video
     * holder is created, or reading them throws UninitializedPropertyAccessException.
     */
    lateinit var onPlayVideo: BehaviorSubject<PlayerSwitchData>
    lateinit var onStopVideo: PublishSubject<Pair<Int, Boolean>>
    lateinit var storyPlayerWrapper: StoryPlayerWrapper

    /**
     * Shared by every full-video holder and keyed by an Int; emptied only in
     * onDetachedFromRecyclerView.
     */
    private var subscriptions: HashMap<Int, CompositeSubscription> = HashMap()


    private val soundsClient: SoundsRepository
    private val statisticsClient: EventTracker
    private val picasso: Picasso

    @Inject
    constructor(context: Context, soundsClient: SoundsRepository, picasso: Picasso, statisticsClient: EventTracker) : super(context) {
        this.soundsClient = soundsClient
        this.picasso = picasso
        this.statisticsClient = statisticsClient
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        bindHolder(viewHolder as BaseViewHolder<Any>, i)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return createHolder(viewGroup, i) as RecyclerView.ViewHolder
    }


    override fun createHolder(parent: ViewGroup, i: Int): BaseViewHolder<Any> {
        val holder: BaseViewHolder<Any>

        // Without a listener every slot is null, so each holder gets null callbacks.
        val callbacks = listener?.getCallbackForView(i) ?: arrayOfNulls<Action>(10)

        when (i) {
            VIEW_TYPE_STORY_CARD -> {
                holder = StoryCardViewHolder(
                    inflater.inflate(StoryCardViewHolder.layout, parent, false),
                    picasso,
                    callbacks[0] as? Action1<Story>
                ) as BaseViewHolder<Any>
            }
            VIEW_TYPE_FULL_VIDEO_STORY -> {
                // Slots follow StoryCallbacks' video order: 0 user, 1 story options, 2 track, 3
                // load failure, 4 previous, 5 next, 6 close. Because of erasure, `as?` checks only
                // the raw Action type, so a wrong generic type fails later, when the callback is
                // invoked.
                holder = FullVideoStoryViewHolder(
                    inflater.inflate(
                        FullVideoStoryViewHolder.layout,
                        parent,
                        false
                    ),
                    soundsClient,
                    statisticsClient,
                    picasso,
                    storyPlayerWrapper,
                    onPlayVideo,
                    onStopVideo,
                    subscriptions,
                    callbacks[3] as? Action1<VideoData>,
                    callbacks[1] as? Action2<Story, Int>,
                    callbacks[4] as? Action0,
                    callbacks[5] as? Action0,
                    callbacks[6] as? Action0,
                    callbacks[0] as? Action1<SoundsUser>,
                    callbacks[2] as? Action1<SoundsTrack>
                ) as BaseViewHolder<Any>
            }
            else -> holder = super.createHolder(parent, i) as BaseViewHolder<Any>


        }
        return holder
    }


    override fun bindHolder(holder: BaseViewHolder<in Any>, i: Int) {
        if (holder is FullVideoStoryViewHolder) {
            // Dispose the subscription left over from the previous binding

            holder.itemSubscription?.unsubscribe()
            holder.itemSubscription = null

        }

        super.bindHolder(holder, i)

    }

    /**
     * Unsubscribing every shared subscription before clearing the map stops work left running by
     * holders that are no longer attached.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        subscriptions.values.forEach { it.unsubscribe() }
        subscriptions.clear()
        super.onDetachedFromRecyclerView(recyclerView)
    }


    /**
     * FullVideoData wraps a VideoData rather than being one, so it needs its own check. A plain
     * VideoData or Story gets the card layout, and any other item falls back to ViewHolderFactory.
     */
    override fun getItemViewType(position: Int): Int {
        if (position >= items.size) return super.getItemViewType(position)
        val item = items[position]
        if (item is FullVideoData) return VIEW_TYPE_FULL_VIDEO_STORY
        if (item is VideoData || item is Story) return VIEW_TYPE_STORY_CARD
        return ViewHolderFactory.getViewType(position)
    }

    data class FullVideoData(val videoData: VideoData)

    /**
     * isPrevious defaults to false, so only a move to the previous video has to set it.
     */
    data class PlayerSwitchData(val oldPosition: Int, val newPosition: Int, val isPrevious: Boolean = false)

    class StoryFeedItem {
        val stories: List<Story>
        val paginationUrl: String

        constructor(storyFeedData: StoryFeedData) {
            stories = storyFeedData.stories
            paginationUrl = storyFeedData.paginationUrl
        }
    }

    /**
     * Passed to the adapter as its listener; the array order here must match the slot indices read
     * in createHolder.
     */
    class StoryCallbacks(
        private val onStoryClicked: Action1<Story>,
        private val onStoryOptionsClicked: Action2<Story, Int>,
        private val onUserClicked: Action1<SoundsUser>,
        private val onTrackClicked: Action1<SoundsTrack>,
        private val onLoadVideoFailed: Action1<VideoData>,
        private val onPlayPrevious: Action0,
        private val onPlayNext: Action0,
        private val onCloseVideo: Action0

    ) : IAdapterListener {


        override fun getCallbackForView(viewType: Int): Array<Action?> {
            return when (viewType) {
                // A card reads only slot 0, so a one-element array is enough.
                VIEW_TYPE_STORY_CARD -> arrayOf(onStoryClicked)
                VIEW_TYPE_FULL_VIDEO_STORY -> arrayOf(
                    onUserClicked,
                    onStoryOptionsClicked,
                    onTrackClicked,
                    onLoadVideoFailed,
                    onPlayPrevious,
                    onPlayNext,
                    onCloseVideo
                )
                else -> arrayOfNulls<Action>(2)
            }
        }
    }

    companion object {
        private const val VIEW_TYPE_STORY_CARD = 10
        private const val VIEW_TYPE_FULL_VIDEO_STORY = 11
    }

}
