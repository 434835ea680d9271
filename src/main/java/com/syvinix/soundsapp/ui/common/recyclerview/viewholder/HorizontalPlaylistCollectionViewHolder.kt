/*
 * Binds a playlist collection section as a horizontally scrolling nested list. Each bind builds a
 * fresh inner adapter from the section's items. The adapter appends a create-playlist entry when
 * the section allows adding, or an empty placeholder when there is nothing to show. It maps each
 * item to a radio, playlist, create or factory view type and builds the matching child holder,
 * passing along the click actions and the injected Picasso instance. The adapter reads the section
 * field, so bind must store the section before creating it.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder

import android.support.annotation.LayoutRes
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import butterknife.BindView

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.app.SoundsApp
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.radio.SoundsRadio
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylistCollectionSection
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.playlist.DeprecatedHorizontalPlaylistViewHolder
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.playlist.HorizontalRadioViewHolder
import com.syvinix.soundsapp.ui.radio.RadioActivity

import javax.inject.Inject

import rx.functions.Action0
import rx.functions.Action1
import rx.functions.Action2

import unnamed.BaseViewHolder
import unnamed.CreatePlaylistViewHolder
import unnamed.CreatePlaylistViewHolder.CreatePlaylistItem
import unnamed.EmptyViewHolder.EmptyPlaceholder
import unnamed.GenericListAdapter
import unnamed.ProfileStore
import unnamed.SpacingItemDecoration
import unnamed.UiComponentImpl
import unnamed.ViewHolderFactory

/**
 * ViewHolder for the small playlist collection section item.
 */
class HorizontalPlaylistCollectionViewHolder(itemView: View,
                                             private val onRadioClick: Action2<SoundsRadio, RadioActivity.Via>,
                                             private val onPlaylistClick: Action1<SoundsPlaylist>?,
                                             private val onCreatePlaylistClick: Action0?) :
        BaseViewHolder<SoundsPlaylistCollectionSection>(itemView) {
    @Inject
    lateinit var picasso: Picasso
    @Inject
    lateinit var authenticationPrefs: ProfileStore

    @BindView(R.id.recycler)
    lateinit var recyclerView: RecyclerView

    /**
     * Set by bind and read by PlaylistAdapter's init to learn canAddPlaylist. It is null before
     * the first bind.
     */
    private var section: SoundsPlaylistCollectionSection? = null

    init {
        // Injection runs in init, so picasso and authenticationPrefs are ready before any bind or adapter
        // call.
        UiComponentImpl.builder()
                .setComponent(SoundsApp.getInstance().appComponent)
                .build()
                .inject(this)

        // Placing the decoration in init adds it once per holder. Adding it in bind would stack
        // another decoration on every rebind.
        recyclerView.addItemDecoration(SpacingItemDecoration(context, 8, -1, -1, -1, -1, -1, 8, -1))
        // The inner horizontal list does not take part in the outer list's nested scrolling.
        recyclerView.isNestedScrollingEnabled = false
    }

    companion object {
        val layoutId: Int
            @LayoutRes get() = R.layout.li_preview_cover

        /**
         * Local view type codes, checked before ViewHolderFactory is consulted.
         */
        private val RADIO_VIEW_TYPE = 1
        private val DEPRECATED_VIEW_TYPE = 2
        private val CREATE_VIEW_TYPE = 3

        private val TAG = Log.tag(HorizontalPlaylistCollectionViewHolder::class.java)
    }

    override fun bind(playlistCollectionSection: SoundsPlaylistCollectionSection) {
        // Must run before the adapter is built, because the adapter's init reads
        // section.canAddPlaylist.
        section = playlistCollectionSection
        val adapter = PlaylistAdapter(playlistCollectionSection.items)
        // Each bind replaces both the layout manager and the adapter outright.
        recyclerView!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView!!.adapter = adapter
    }

    /**
     * Inner class, so it can reach the holder's section, picasso and click actions.
     */
    private inner class PlaylistAdapter(playlists: List<Any>) : GenericListAdapter<Any>(context) {
        init {
            // A null section counts as not allowing new playlists.
            val canAddPlaylist = section?.canAddPlaylist ?: false
            items.addAll(playlists)

            // Example: no items with canAddPlaylist false gives one EmptyPlaceholder. No items
            // with canAddPlaylist true gives only the create entry. Three playlists with
            // canAddPlaylist true give four entries, with the create entry last.
            if (items.isEmpty() && !canAddPlaylist) {
                items.add(EmptyPlaceholder())
            } else if (canAddPlaylist) {
                // Add the option to create a new playlist
                val view = CreatePlaylistItem()
                items.add(view)
            }
        }

        /**
         * Builds holders for the three local view types and hands any other type to the base
         * adapter.
         */
        override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
            if (viewType == RADIO_VIEW_TYPE) {
                // View Holder for radios
                val view = inflater.inflate(HorizontalRadioViewHolder.placeholderRes, parent, false)
                return HorizontalRadioViewHolder(view, picasso, onRadioClick) as BaseViewHolder<Any>
            } else if (viewType == DEPRECATED_VIEW_TYPE) {
                // View Holder for user created playlist
                val size = DeprecatedHorizontalPlaylistViewHolder.previewSize
                val view = inflater.inflate(DeprecatedHorizontalPlaylistViewHolder.getDefaultImageResId(), parent, false)
                return DeprecatedHorizontalPlaylistViewHolder(view, picasso, onPlaylistClick) as BaseViewHolder<Any>
            } else if (viewType == CREATE_VIEW_TYPE) {
                // View Holder to create a new playlist
                val view = inflater.inflate(CreatePlaylistViewHolder.createPlaylistViewType, parent, false)
                return CreatePlaylistViewHolder(view, onCreatePlaylistClick) as BaseViewHolder<Any>
            }

            return super.createHolder(parent, viewType) as BaseViewHolder<Any>
        }

        override fun getItemViewType(position: Int): Int {
            if (itemCount > position) {
                val o = items[position]
                // isRadio here only tests for SoundsPlaylist. The actual radio check is isRadio()
                // on the next line.
                val isRadio = o is SoundsPlaylist
                // A SoundsPlaylist flagged as radio gets RADIO_VIEW_TYPE, and any other
                // SoundsPlaylist gets DEPRECATED_VIEW_TYPE. Items such as EmptyPlaceholder fall
                // through to ViewHolderFactory.
                if (isRadio && (o as SoundsPlaylist).isRadio()) {
                    return RADIO_VIEW_TYPE
                } else if (isRadio) {
                    return DEPRECATED_VIEW_TYPE
                } else if (o is CreatePlaylistItem) {
                    return CREATE_VIEW_TYPE
                }

                return ViewHolderFactory.getViewType(o)
            }

            // Positions past the end yield TYPE_NONE instead of reading out of range.
            return ViewHolderFactory.TYPE_NONE
        }

        /**
         * Creation goes through createHolder, so the local view types are handled there.
         */
        override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder {
            return createHolder(group, i) as RecyclerView.ViewHolder
        }
    }
}
