/*
 * A reusable discovery row that inflates its own layout and shows one way of finding friends: an
 * icon, a title and an optional count badge. Each constructor inflates the layout and binds the
 * child views straight away, so bind can be called as soon as the view exists. bind takes a Type
 * that supplies the icon and title resources, and a click on the row root calls the callback with
 * that Type.
 */
package com.syvinix.soundsapp.ui.discovery.friends.view

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.facebook.R

class FindFriendsSection : ConstraintLayout {

    @BindView(R.id.icon)
    lateinit var icon: ImageView
    @BindView(R.id.title)
    lateinit var title: TextView
    @BindView(R.id.badge)
    lateinit var badge: TextView
    @BindView(R.id.root)
    lateinit var layout: View

    /**
     * Each constant pairs the drawable and string shown by bind with an enabled flag.
     */
    enum class Type(internal val iconRes: Int,
                    internal val titleRes: Int,
                    val enabled: Boolean) {
        Soulmates(R.drawable.feed_profile, R.string.discovery_soulmates, true),
        Facebook(R.drawable.ic_facebook, R.string.onboarding_friends_facebook, true),
        Phonebook(R.drawable.ic_phone_book, R.string.onboarding_friends_phone, false),
        Invite(R.drawable.menu_settings_invite, R.string.onboarding_friends_invite, true),
        Nearby(R.drawable.overflow_map, R.string.discovery_nearby, true)
    }

    /**
     * Keeps the Type fixed at bind time, so a click always reports the type from the most recent
     * bind call.
     */
    private class TypeClickListener(
            private val callback: (FindFriendsSection.Type) -> Unit,
            private val type: FindFriendsSection.Type) : View.OnClickListener {
        override fun onClick(view: View) {
            callback(type)
        }
    }

    constructor(context: Context?) : super(context) {
        bindViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        bindViews()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        bindViews()
    }

    /**
     * Inflating with this as the parent attaches the layout's views to this view, so the bound
     * views are its children.
     */
    private fun bindViews() {
        ButterKnife.bind(this, View.inflate(context, R.layout.view_find_friend_section, this))
    }

    fun bind(type: Type, callback: (Type) -> Unit, count: Int) {
        icon.setImageResource(type.iconRes)
        title.setText(type.titleRes)
        badge.text = "$count"
        // The text is set even when hidden; for example, 0 gives "0" but hidden, 3 shows "3", and
        // negative counts are also hidden.
        badge.visibility = if (count > 0) View.VISIBLE else View.GONE
        // Replaces any listener set by an earlier bind, so a recycled row never reports its old
        // type.
        layout.setOnClickListener(TypeClickListener(callback, type))
    }

}
