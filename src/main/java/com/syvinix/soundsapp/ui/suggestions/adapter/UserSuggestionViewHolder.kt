package com.syvinix.soundsapp.ui.suggestions.adapter

import android.support.constraint.Group
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import butterknife.ButterKnife
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView
import com.syvinix.soundsapp.ui.common.recyclerview.listener.UserListener
import com.syvinix.soundsapp.ui.common.view.UserImageView
import fr.castorflex.android.circularprogressbar.CircularProgressBar
import unnamed.BaseViewHolder

/**
 * A suggested user to follow: avatar, name, username and a follow button. A placeholder
 * suggestion shows a skeleton row while the suggestions load.
 */
class UserSuggestionViewHolder(itemView: View,
                               private val picasso: Picasso,
                               private val listener: UserListener)
    : BaseViewHolder<UserSuggestionViewHolder.UserSuggestion>(itemView) {

    @JvmField var userLayout: Group? = null
    @JvmField var avatar: UserImageView? = null
    @JvmField var name: MFontTextView? = null
    @JvmField var description: MFontTextView? = null
    @JvmField var scoreLayout: View? = null
    @JvmField var scoreText: TextView? = null
    @JvmField var scoreProgress: CircularProgressBar? = null
    @JvmField var button: ImageButton? = null

    init {
        // The fields above are set to null after the base class bound them, so bind again.
        ButterKnife.bind(this, itemView)
    }

    override fun bind(item: UserSuggestion) {
        scoreLayout?.visibility = View.GONE
        when (item) {
            is UserSuggestion.Placeholder -> {
                name?.setTextOrSkeleton(true, true, null)
                description?.setTextOrSkeleton(true, true, null)
                button?.visibility = View.INVISIBLE
                itemView.setOnClickListener(null)
            }
            is UserSuggestion.UserData -> {
                val user = item.user
                name?.setTextOrSkeleton(false, false, user.getDisplayName(context))
                description?.setTextOrSkeleton(false, false, user.username?.let { "@$it" } ?: "")
                avatar?.bindUser(user, UserImageView.ViewPosition.TOP_RIGHT)
                button?.visibility = View.VISIBLE
                button?.isSelected = listener.isUserFollowed(user)
                button?.setOnClickListener { listener.onFollowUserClick(user) }
                itemView.setOnClickListener { listener.onUserClick(user) }
            }
        }
    }

    /** A row of the suggestions: a user, or a placeholder while loading. */
    sealed class UserSuggestion {
        class Placeholder : UserSuggestion()

        class UserData(var user: SoundsUser) : UserSuggestion()

        companion object {
            @JvmStatic
            fun createSuggestions(count: Int): List<UserSuggestion> = List(count) { Placeholder() }

            @JvmStatic
            fun createUserSuggestion(user: SoundsUser): UserSuggestion = UserData(user)
        }
    }

    companion object {
        @JvmField val layout = R.layout.item_user_suggestion
    }
}
