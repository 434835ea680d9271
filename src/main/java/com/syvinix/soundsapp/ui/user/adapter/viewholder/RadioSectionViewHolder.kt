/*
 * Binds one SoundsRadio into a home-style section: it fixes the header texts, loads the owner's
 * avatar with a pulse animation and the radio artwork as background, and shows the like count and
 * a carousel of the last likers' pictures. Navigation is left to the injected Action2. The see-all
 * label and the whole container both pass it the same radio tagged Via.RADIO. The BindView fields
 * are lateinit, so they must be bound before bind runs.
 */
package com.syvinix.soundsapp.ui.user.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.radio.SoundsRadio
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.ui.common.view.HeaderSectionView
import com.syvinix.soundsapp.ui.common.view.PulseView
import com.syvinix.soundsapp.ui.common.view.SoundsUserThumbnail
import com.syvinix.soundsapp.ui.radio.RadioActivity

import rx.functions.Action2

import unnamed.BaseViewHolder
import unnamed.ImageLoader
import unnamed.SystemUtils

/**
 * Adapter view holder that displays a radio preview section with a full
 * image, a carousel with the last likers' profile pictures and a
 * see all button.
 */
class RadioSectionViewHolder(view: View,
                             private val picasso: Picasso,
                             private val onRadioClick: Action2<SoundsRadio, RadioActivity.Via>)
    : BaseViewHolder<SoundsRadio>(view) {

    @BindView(R.id.radio_container) lateinit var radioContainer: View
    @BindView(R.id.header_section_view) lateinit var headerSectionView: HeaderSectionView
    @BindView(R.id.background) lateinit var background: ImageView
    @BindView(R.id.listeners) lateinit var listeners: SoundsUserThumbnail
    @BindView(R.id.listener_count) lateinit var listenerCount: TextView
    @BindView(R.id.avatar) lateinit var avatar: ImageView
    @BindView(R.id.pulse) lateinit var pulseView: PulseView

    companion object {}

    override fun bind(radio: SoundsRadio) {
        // Bind header section
        headerSectionView.title.text = context.getString(R.string.common_radio)
        headerSectionView.seeAll.text = context.getString(R.string.home_see_all_radio)
        // The cast throws if the owner is not a UniversalUser, so only radios whose owner is one
        // can be shown here.
        val radioOwner = radio.owner as UniversalUser
        ImageLoader.load(picasso, radioOwner, avatar)
        // The pulse is started on every bind, including when a recycled holder is given another
        // radio.
        pulseView.start()
        ImageLoader.load(picasso, radio.findArtworkUrl(), background)
        // The listener-count view shows the radio's likes, formatted by SystemUtils.formatCount.
        listenerCount.text = SystemUtils.formatCount(radio.likes)

        // Load the carousel with the last likers' profile pictures
        val lastUsers = radio.lastLikersProfilePicturesUrls
        ImageLoader.load(picasso, lastUsers, listeners)

        // Binding events
        headerSectionView.seeAll.setOnClickListener { onRadioClick.call(radio, RadioActivity.Via.RADIO) }
        // Both listeners are set again on each bind, so a recycled holder reports the radio it
        // currently shows, and the callback cannot tell the two click sources apart.
        radioContainer.setOnClickListener { onRadioClick.call(radio, RadioActivity.Via.RADIO) }
    }

}
