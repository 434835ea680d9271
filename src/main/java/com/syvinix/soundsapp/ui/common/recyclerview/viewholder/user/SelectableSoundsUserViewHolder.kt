/*
 * Binds a SoundsUser row with a tappable select icon, inflated from
 * layout_view_soundsuser_selectable. The row data is a SelectableUser, which pairs the user with a
 * predicate and two drawable ids. The holder never stores selection itself; it asks the predicate
 * each time it redraws the icon. bind fills the name, avatar and handle, then draws the icon. Both
 * click listeners run their callback first and redraw afterwards, so the icon reflects whatever
 * state the callback changed.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder.user

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.app.SoundsApp
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.ui.common.view.UserImageView

import javax.inject.Inject

import rx.functions.Action1

import unnamed.BaseViewHolder
import unnamed.DaggerUiComponent
import unnamed.loadUserAvatar

class SelectableSoundsUserViewHolder(view: View,
                                     private val onSoundsUserClicked: Action1<SoundsUser>?,
                                     private val onSelected: Action1<SoundsUser>?)
    : BaseViewHolder<SelectableSoundsUserViewHolder.SelectableUser>(view) {

    companion object {
        val layoutRes = R.layout.layout_view_soundsuser_selectable
    }

    /**
     * SoundUser wrapper object.
     * Receives a predicate function that's invoked to determine whether to draw the
     * card as selected or not.
     */
    class SelectableUser(val soundsUser: SoundsUser,
                         private val isSoundsUserSelected: (SoundsUser) -> Boolean,
                         val drawableNotSelected: Int,
                         val drawableSelected: Int) {
        /**
         * Evaluated on every call, so the result follows the predicate's current state rather than
         * a value captured at construction.
         */
        fun isSelected(): Boolean = isSoundsUserSelected.invoke(soundsUser)
    }

    @Inject
    lateinit var picasso: Picasso

    @BindView(R.id.name)
    lateinit var name: TextView
    @BindView(R.id.avatar)
    lateinit var avatar: UserImageView
    @BindView(R.id.description)
    lateinit var description: TextView
    @BindView(R.id.select_view)
    lateinit var selectImageView: ImageView

    init {
        DaggerUiComponent.builder()
                .setComponent(SoundsApp.getInstance().appComponent)
                .build()
                .inject(this)
    }

    override fun bind(selectableSoundsUser: SelectableSoundsUserViewHolder.SelectableUser) {
        val user = selectableSoundsUser.soundsUser
        picasso.loadUserAvatar(user, avatar)

        name.text = user.getDisplayName(context)

        // TextUtils.isEmpty treats null and "" alike, so the description is hidden for users
        // without a username.
        if(!TextUtils.isEmpty(user.username)) {
            description.text = context.getString(R.string.at_x, user.username)
            description.visibility = View.VISIBLE
        } else {
            description.visibility = View.GONE
        }

        updateSelectImage(selectableSoundsUser)

        // Listeners are replaced on every bind so a recycled holder acts only on its current user.
        // Either callback may be null, in which case the icon is just redrawn.
        itemView.setOnClickListener {
            onSoundsUserClicked?.call(selectableSoundsUser.soundsUser)
            updateSelectImage(selectableSoundsUser)
        }
        selectImageView.setOnClickListener {
            onSelected?.call(user)
            updateSelectImage(selectableSoundsUser)
        }
    }

    private fun updateSelectImage(selectableUser: SelectableSoundsUserViewHolder.SelectableUser) {
        if(selectableUser.isSelected()) {
            selectImageView.setImageResource(selectableUser.drawableSelected)
        } else {
            selectImageView.setImageResource(selectableUser.drawableNotSelected)
        }
    }
}
