/*
 * Presents every emoji from DefaultEmojiProvider in a six-column grid, with a second grid of
 * recently picked emojis read from searchHistoryPrefs. All wiring happens in setupDialog:
 * dependency injection first, then both lists are filled, then a bottom sheet callback is
 * attached. A tap in either grid goes through selectEmoji, which moves the emoji to the front of
 * the recents, emits it on emojiSelections and dismisses the sheet. Callers get an instance from
 * newInstance, which stores the tracking arguments that onResume reports.
 */
package com.syvinix.soundsapp.ui.emoji

import android.app.Dialog
import android.graphics.Rect
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.CoordinatorLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import butterknife.BindView
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.ui.common.BaseBottomSheetDialogFragment
import rx.functions.Action1
import rx.subjects.PublishSubject
import unnamed.DefaultEmojiProvider
import unnamed.Emoji
import unnamed.EmojiAdapter
import unnamed.EmojiSearcher
import unnamed.EventTracker
import unnamed.FragmentArgs
import unnamed.Screen
import unnamed.SearchHistoryPrefs
import unnamed.ToolbarHelper
import javax.inject.Inject

/**
 * A bottom sheet dialog fragment to choose emojis.
 */
class EmojisBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    private var cachedViews: HashMap<Int, View>? = null

    @BindView(R.id.emoji_picker_dialog_fragment_emojis_rv) lateinit var list: RecyclerView
    @BindView(R.id.emoji_picker_dialog_fragment_recents_rv) lateinit var recentEmojis: RecyclerView

    @Inject lateinit var searchHistoryPrefs: SearchHistoryPrefs
    @Inject lateinit var emojiManager: EmojiSearcher

    /**
     * Each adapter is created on first access using context!!, so it must first be touched while
     * the fragment has a context; setupEmojiLists is where that happens.
     */
    private val adapterDelegate = lazy { EmojiAdapter(context!!) }
    private val recentAdapterDelegate = lazy { EmojiAdapter(context!!) }

    /**
     * A PublishSubject only delivers to observers that are already subscribed, so callers must
     * subscribe before the user taps an emoji.
     */
    val emojiSelections: PublishSubject<Emoji> = PublishSubject.create<Emoji>()

    /**
     * Enum of possible values to track the [Via] parameter used
     * when opening the emojis dialog.
     */
    enum class Via(override val id: String) : com.syvinix.soundsapp.data.common.Via {

        /**
         * Via the mood function.
         */
        MOOD("mood")
        ;
    }

    override fun getSourcePlatform(): Screen = Screen.EMOJI_LIST

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        (activity as HasComponent<ActivityComponent>).component().inject(this)

        // Categories are flattened, in provider order, into one list of Emoji built from each
        // entry's unicode.
        val rawEmojis =
                DefaultEmojiProvider().categories
                        .map { it.emojis.toList() }
                        .flatten()
                        .map { Emoji(it.unicode) }
        setupEmojiLists(rawEmojis)

        val contentView = contentView
        // The bottom sheet behavior lives on the layout params of the content view's parent inside
        // the CoordinatorLayout.
        val parent = contentView.parent as View
        val params = parent.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior

        if (behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_DRAGGING -> {
                            val lm = list.layoutManager as GridLayoutManager

                            // If the main grid is scrolled away from its first item, a drag resets
                            // the sheet to expanded instead of letting it move. Only the main
                            // grid's position is checked, not the recents grid.
                            if (lm.findFirstVisibleItemPosition() != 0) {
                                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                            }
                        }
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            // Allowing state loss avoids the exception that a plain dismiss throws
                            // once the state has been saved.
                            dismissAllowingStateLoss()
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // no-op
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, using the tracking name and via id that newInstance stored.
        statisticsClient.trackScreenView(
                Screen.EMOJI_LIST,
                FragmentArgs.from(this).trackingName,
                FragmentArgs.viaId(this))
    }

    private fun selectEmoji(emoji: Emoji) {
        with(searchHistoryPrefs) {
            // The emoji is moved to the front of the recents. The list is assigned back so the
            // setter receives the updated value.
            val emojiPref =
                    lastEmojis.apply {
                        addToFront(emoji.unicode)
                    }

            lastEmojis = emojiPref
        }
        // Subscribers receive the emoji before the dialog is dismissed.
        emojiSelections.onNext(emoji)
        dismiss()
    }

    private fun setupEmojiLists(emojis: List<Emoji>) {
        val layoutManager =
                GridLayoutManager(context, 6, GridLayoutManager.VERTICAL, false)

        with(list) {
            this.layoutManager = layoutManager
            addItemDecoration(TopMarginItemDecoration(14))
            isNestedScrollingEnabled = false
            setHasFixedSize(true)

            // The fragment's adapter is named explicitly because inside with(list) a bare adapter
            // would resolve to the RecyclerView's own adapter property.
            with(this@EmojisBottomSheetDialogFragment.adapter) {
                // Clearing first keeps a repeated setup from duplicating the entries.
                items.clear()
                items.addAll(emojis)

                listener = (EmojiAdapter.EmojiClickListener(Action1<Emoji> {
                    selectEmoji(it)
                }))
            }
            adapter = this@EmojisBottomSheetDialogFragment.adapter
        }

        val lastEmojis = searchHistoryPrefs.lastEmojis
        // Recents are stored as unicode strings, and each one is looked up through emojiManager.
        // Strings it cannot find are dropped, and the stored order is kept, with the latest pick
        // first because selectEmoji adds to the front.
        val savedEmojis =
                lastEmojis.items
                        .mapNotNull {
                            emojiManager.findEmoji(it)?.let { found -> Emoji(found.unicode) }
                        }

        val recentLayoutManager =
                GridLayoutManager(context, 6, GridLayoutManager.VERTICAL, false)

        with(recentEmojis) {
            this.layoutManager = recentLayoutManager

            recentEmojisAdapter.listener = (EmojiAdapter.EmojiClickListener(Action1<Emoji> {
                selectEmoji(it)
            }))

            recentEmojisAdapter.items.clear()
            recentEmojisAdapter.items.addAll(savedEmojis)

            addItemDecoration(TopMarginItemDecoration(14))
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            adapter = recentEmojisAdapter
        }
    }

    /**
     * These are property delegates over the Lazy instances above, so each property returns the
     * same EmojiAdapter for the life of this fragment instance.
     */
    private val adapter: EmojiAdapter by adapterDelegate
    private val recentEmojisAdapter: EmojiAdapter by recentAdapterDelegate


    class TopMarginItemDecoration(private val topMarginDp: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State?) {
            val childAdapterPosition = parent.getChildAdapterPosition(view)
            // Positions 0 to 5 form the first row of the six-column grids, so only that row gets
            // the top margin, converted from dp. Other items, including NO_POSITION (-1), are left
            // unchanged.
            if (childAdapterPosition in 0..5) {
                outRect.top = ToolbarHelper.dpToPx(view.context, topMarginDp)
            }
        }

    }

    override fun getFragmentLayoutId(): Int = R.layout.emoji_picker_dialog_fragment

    override fun clearViewCache() {
        cachedViews?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    companion object {

        /** Log tag. */
        val TAG = Log.tag(EmojisBottomSheetDialogFragment::class.java)

        /**
         * Create a new instance of this fragment and attach the given parameters to it.
         *
         * @param from the screen from where the dialog has been started
         * @param via as source from where the dialog has been started
         * @return the newly created instance with attached parameters
         */
        @JvmStatic
        fun newInstance(from: Screen, via: Via): EmojisBottomSheetDialogFragment {
            // The new fragment carries the screen and via in its arguments before it is returned.
            with(EmojisBottomSheetDialogFragment()) {
                FragmentArgs.setTrackingArgs(this, from, via)
                return this
            }
        }
    }
}
