/*
 * Shows one user's identity card in the messenger list: a rounded avatar loaded through Picasso,
 * the name, and the bio when there is one, while the location row is always hidden. getLayoutId
 * gives the layout to inflate. bind fills the views ButterKnife injects, then makes the whole row
 * open that user's profile through the Navigator, with the messenger as the navigation source.
 */
package com.syvinix.soundsapp.ui.messenger.adapter

import android.support.annotation.LayoutRes
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.ui.common.view.ContactAvatarImageView
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity
import unnamed.CommonViewHolder
import unnamed.NavigationSource
import unnamed.Navigator
import unnamed.loadRoundedImage

open class IdentityViewHolder(
        itemView: View,
        private val picasso: Picasso,
        private val navigator: Navigator
) : CommonViewHolder<SoundsUser>(itemView) {

    companion object {
        private val TAG = Log.tagFor(IdentityViewHolder::class.java)

        @LayoutRes
        fun getLayoutId(): Int {
            return R.layout.view_messenger_identity
        }
    }

    @BindView(R.id.drawer_profile_avatar) lateinit var avatar: ContactAvatarImageView
    @BindView(R.id.drawer_profile_name) lateinit var name: TextView
    @BindView(R.id.drawer_profile_location) lateinit var location: TextView
    @BindView(R.id.drawer_profile_desc) lateinit var bio: TextView

    /**
     * Each call sets the visibility of the bio and location again and replaces the click listener,
     * so a recycled row keeps nothing from the user it showed before.
     */
    override fun bind(participant: SoundsUser) {
        picasso.loadRoundedImage(participant.profilePicture, this.avatar)
        name.text = participant.name

        // A null or empty bio hides the view instead of leaving a blank line.
        if (TextUtils.isEmpty(participant.bio)) {
            bio.visibility = View.GONE
        } else {
            bio.text = participant.bio
            bio.visibility = View.VISIBLE
        }

        location.visibility = View.GONE

        itemView.setOnClickListener {
            // The cast runs only when the row is tapped, so a participant that is not a
            // UniversalUser fails on tap, not during bind.
            navigator.openUser(participant as UniversalUser, NavigationSource.MESSENGER, UserProfileActivity.Via.NONE)
        }
    }
}
