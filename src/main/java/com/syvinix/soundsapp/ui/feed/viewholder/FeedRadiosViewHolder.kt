/*
 * Shows a feed row with a header, a "see all" link and a horizontally scrolling list of radios.
 * The constructor injects the profile store, sets the header texts, and wires the list to a lazily
 * created adapter. It also forwards scroll-state changes to the feed scroll listener. Each bind
 * replaces the adapter's items with the radios from FeedRadios, may put a radio built from the
 * stored profile at the front, and then refreshes the list. The holder is reused across binds, so
 * the same adapter instance serves every bind.
 */
package com.syvinix.soundsapp.ui.feed.viewholder

import android.support.annotation.LayoutRes
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.app.SoundsApp
import com.syvinix.soundsapp.data.feed.FeedRadios
import com.syvinix.soundsapp.data.radio.SoundsRadio
import com.syvinix.soundsapp.data.user.SoundsProfile
import com.syvinix.soundsapp.ui.common.recyclerview.listener.FeedOptionListener
import com.syvinix.soundsapp.ui.feed.FeedScrollListener
import com.syvinix.soundsapp.ui.radio.adapter.RadioHorizontalViewHolder

import javax.inject.Inject

import unnamed.BaseViewHolder
import unnamed.ProfileStore
import unnamed.RadioHorizontalAdapter
import unnamed.SpacingItemDecoration
import unnamed.UiComponentImpl

class FeedRadiosViewHolder(itemView: View,
                           private val picasso: Picasso,
                           private val feedOptionListener: FeedOptionListener,
                           private val feedScrollListener: FeedScrollListener)
    : BaseViewHolder<FeedRadios>(itemView) {

    /**
     * Filled by the inject call at the start of init, so it is ready before bind reads the
     * profile.
     */
    @Inject internal lateinit var authenticationPrefs: ProfileStore

    @BindView(R.id.feed_radios_layout) lateinit var layout: View
    @BindView(R.id.feed_radios_list) lateinit var recyclerView: RecyclerView
    @BindView(R.id.feed_radios_header) lateinit var headerLayout: View
    @BindView(R.id.feed_radios_list_header) lateinit var headerSection: TextView
    @BindView(R.id.feed_radios_see_all) lateinit var seeAll: TextView


    /**
     * First touched in init when it is set on the recycler view, so one adapter is built per
     * holder and its item list is refilled on every bind.
     */
    private val adapter by lazy {
        RadioHorizontalAdapter(context, picasso, feedOptionListener)
    }

    init {
        UiComponentImpl.builder()
                .setComponent(SoundsApp.getInstance().getAppComponent())
                .build()
                .inject(this)

        // Creates header section
        headerLayout.setVisibility(View.VISIBLE)
        seeAll.setVisibility(View.VISIBLE)
        headerSection.setText(context.getString(R.string.explore_tab_your_feed_radios_title))
        seeAll.setText(context.getString(R.string.discover_tab_radios_see_all))

        // The link only reports the click; what "see all" opens is decided by the feed option
        // listener.
        seeAll.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                feedOptionListener.onRadioSeeAllClick()
            }
        })

        // Create and set recycler
        recyclerView.setNestedScrollingEnabled(false)
        recyclerView.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
        recyclerView.addItemDecoration(SpacingItemDecoration(context,
                6, -1, -1, -1, -1, -1,
                6, -1))
        recyclerView.setAdapter(adapter)

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Adds nothing beyond the default behaviour; only state changes are forwarded.
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // A drag reports that scrolling started, while both idle and settling report a
                // stop. A fling therefore signals stop as soon as the finger lifts, not when
                // motion ends.
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> feedScrollListener.listStartScrolling()
                    RecyclerView.SCROLL_STATE_IDLE -> feedScrollListener.listStopScrolling()
                    RecyclerView.SCROLL_STATE_SETTLING -> feedScrollListener.listStopScrolling()
                }
            }
        })
    }

    override fun bind(radios: FeedRadios) {
        layout.setBackgroundResource(android.R.color.white)
        // Clearing first matters because a recycled holder still holds the previous row's radios,
        // which would otherwise pile up.
        adapter.items.clear()
        adapter.items.addAll(RadioHorizontalViewHolder.Item.from(radios.radios))

        var profile: SoundsProfile? = authenticationPrefs.getProfile()

        // Put the user's own radio first unless one of their radios already has tracks
        if (radios.radios.firstOrNull { it.isOwner && it.trackCount > 0 } == null && profile !== null) {
            // Example: given radios [A, B] where the user owns A with zero tracks and a profile
            // exists, the list becomes [profile radio, A, B]. With no stored profile, nothing is
            // inserted.
            adapter.items.add(0, RadioHorizontalViewHolder.Item.from(SoundsRadio(context, profile)))
        }

        // A full refresh is used because the whole item list was replaced rather than edited.
        adapter.notifyDataSetChanged()
    }

    companion object {

        /**
         * Used by whoever inflates this row to pick its layout resource.
         */
        @LayoutRes
        fun getLayoutId(): Int {
            return R.layout.feed_radios_layout
        }
    }

}
