/*
 * Shows a SoundsProfileInfoArtist's picture and name and reports row taps through the
 * onArtistClick callback. Picasso is injected in the constructor, so it is set before bind loads
 * the picture.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder.user

import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.app.SoundsApp
import com.syvinix.soundsapp.data.sounds.keep.SoundsProfileInfoArtist
import com.syvinix.soundsapp.ui.common.view.UserImageView

import javax.inject.Inject

import rx.functions.Action1

import unnamed.BaseViewHolder
import unnamed.DaggerUiComponent
import unnamed.loadPicture

class ProfileInfoArtistViewHolder(view: View,
                                  private val onArtistClick: Action1<SoundsProfileInfoArtist>)
    : BaseViewHolder<SoundsProfileInfoArtist>(view) {

    companion object

    @Inject
    lateinit var picasso: Picasso

    @BindView(R.id.avatar)
    lateinit var avatar: UserImageView
    @BindView(R.id.name)
    lateinit var name: TextView

    init {
        DaggerUiComponent.builder()
                .setComponent(SoundsApp.getInstance().appComponent)
                .build()
                .inject(this)
    }

    override fun bind(artist: SoundsProfileInfoArtist) {
        // Loads into the image view held inside UserImageView rather than into the wrapper itself.
        picasso.loadPicture(artist.picture, avatar.avatarImageView)
        name.text = artist.name

        // Reset on every bind so a recycled row reports the artist it currently shows, not an
        // earlier one.
        itemView.setOnClickListener { onArtistClick.call(artist) }
    }
}
