/*
 * Binds one search-result user into a selectable list row. show casts the item to AlgoliaUser,
 * keeps it, and builds the SelectableItem (name, username, picture URL, hint flag) that the base
 * holder renders. The avatar is loaded separately in onItemBound through ImageLoader with the
 * shared Picasso instance, reading the user that show stored, so show must have run first.
 */
package com.syvinix.soundsapp.ui.findfriends.adapter

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.search.AlgoliaUser
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.ui.common.view.ContactAvatarImageView
import com.syvinix.soundsapp.ui.common.view.UserImageView

import rx.functions.Action

import unnamed.ImageLoader
import unnamed.BaseSelectableItemViewHolder
import unnamed.SelectableListAdapter

/**
 * The same click action is passed to the base holder for both the row click and the select button.
 */
class AlgoliaUserViewHolder(itemView: View,
                            private val picasso: Picasso,
                            onUserClick: Action?) :
        BaseSelectableItemViewHolder(itemView, onUserClick, onUserClick) {

    @BindView(R.id.avatarImageView)
    lateinit var avatarImageView: ContactAvatarImageView

    @BindView(R.id.avatarBadgeImageView)
    lateinit var avatarBadgeImageView: UserImageView

    @BindView(R.id.name)
    lateinit var name: TextView

    @BindView(R.id.nameTxt)
    lateinit var findFriendsUsernameTxt: TextView

    @BindView(R.id.follow)
    lateinit var follow: ImageButton

    private lateinit var user: AlgoliaUser

    init {
        avatarImageView.setVisibility(View.VISIBLE)
        avatarBadgeImageView.setVisibility(View.GONE)
    }

    override fun getSubtitleView(): TextView? = findFriendsUsernameTxt

    override fun getTitleView(): TextView = name

    override fun getIconView(): ImageView = avatarImageView

    override fun getSelectButton(): ImageButton = follow

    override fun onItemBound() {
        ImageLoader.load(picasso, user as UniversalUser, avatarImageView)
    }

    /**
     * Items of any other type are ignored, and the row keeps the user it held before.
     */
    override fun bind(item: Any) {
        if (item is AlgoliaUser) {
            show(item, false)
        }
    }

    override fun getItemData(): Any? = user

    override fun show(item: Any?, hinted: Boolean, editMode: Boolean, multiSelect: Boolean, showSelectButton: Boolean) {
        // The cast is unchecked, so any item that is not an AlgoliaUser throws here instead of
        // being skipped as in bind.
        user = item as AlgoliaUser

        // Built before super.show is called, so the base class already has this user's values when
        // it shows the row.
        super.item = SelectableListAdapter.SelectableItem(getUserName(), user.username, user.profilePictureUrl, hinted)
        super.show(item, hinted, editMode, multiSelect, showSelectButton)
    }

    private fun getUserName(): String = user.name

    companion object {
        val layout = R.layout.item_algolia_user
    }
}
