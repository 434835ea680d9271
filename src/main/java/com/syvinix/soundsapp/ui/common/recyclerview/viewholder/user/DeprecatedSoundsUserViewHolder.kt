/*
 * Binds a SoundsUser into a selectable list row inflated from item_find_friend_user. setItem hands
 * users to bindUser, which stores the user and calls show with the user's followed flag. The show
 * override wraps the user in a SelectableListAdapter.SelectableItem before delegating to
 * BaseSelectableItemViewHolder. The getters point the base class at this row's title, subtitle,
 * avatar and select button and at its icons. onItemBound loads the avatar from the stored user,
 * and Picasso is injected in the constructor, so it is set before any binding.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder.user

import android.text.Spannable
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.app.SoundsApp
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.ui.common.view.UserImageView

import javax.inject.Inject

import rx.functions.Action

import unnamed.DaggerUiComponent
import unnamed.BaseSelectableItemViewHolder
import unnamed.SelectableListAdapter
import unnamed.loadUserAvatar

open class DeprecatedSoundsUserViewHolder(itemView: View,
                                     onSoundsUserClick: Action?,
                                     onSelectUserClick: Action?)
    : BaseSelectableItemViewHolder(itemView, onSoundsUserClick, onSelectUserClick) {

    companion object {
        private val TAG = Log.tag(DeprecatedSoundsUserViewHolder::class.java)

        val layout = R.layout.item_find_friend_user
        /**
         * Same resource as layout, reachable under either name.
         */
        val layoutId = layout
    }

    @Inject
    lateinit var picasso: Picasso

    @BindView(R.id.avatar_view)
    lateinit var avatar: UserImageView
    @BindView(R.id.friend_find_name)
    lateinit var name: TextView
    @BindView(R.id.friend_find_username)
    lateinit var findFriendsUsernameTxt: TextView
    @BindView(R.id.select)
    lateinit var select: ImageButton

    private var user: SoundsUser? = null

    init {
        DaggerUiComponent.builder()
                .setComponent(SoundsApp.getInstance().appComponent)
                .build()
                .inject(this)
    }

    override fun setItem(item: Any?) {
        // Any other item type is ignored and leaves the row untouched; a null item clears the
        // stored user without calling show.
        if(item is SoundsUser || item == null) {
            bindUser(item as SoundsUser?)
        }
    }

    override fun getItemData(): Any? = user
    override fun getTitleView(): TextView = name
    override fun getSubtitleView(): TextView? = findFriendsUsernameTxt
    override fun getIconView(): ImageView = avatar.avatarImageView
    override fun getSelectButton(): ImageButton = select
    /**
     * The selectable state and the unchecked state share the crossmark icon.
     */
    override fun getSelectableIcon(): Int = R.drawable.ic_crossmark
    override fun getUncheckedIcon(): Int = R.drawable.ic_crossmark
    override fun getCheckedIcon(): Int = R.drawable.ic_checked_no_background

    override fun onItemBound() {
        user?.let {
            // Does nothing until bindUser or show has stored a user.
            picasso.loadUserAvatar(it, avatar, 100)
        }
    }

    fun bindUser(user: SoundsUser?) {
        this.user = user
        user?.let {
            show(it, it.followed)
        }
    }

    override fun show(item: Any?, supported: Boolean, selectable: Boolean, selected: Boolean, enabled: Boolean) {
        // A non-SoundsUser item sets user to null and leaves this.item as it was, but super.show
        // still runs with the original item.
        this.user = item as? SoundsUser
        this.user?.let {
            val username = it.username ?: ""
            val profilePicture = it.profilePicture ?: ""
            // A null username or picture becomes an empty string; the display name must be a
            // Spannable or the cast throws ClassCastException.
            this.item = SelectableListAdapter.SelectableItem(it.getDisplayName(context) as Spannable, username, profilePicture, supported)
        }
        super.show(item, supported, selectable, selected, enabled)
    }
}
