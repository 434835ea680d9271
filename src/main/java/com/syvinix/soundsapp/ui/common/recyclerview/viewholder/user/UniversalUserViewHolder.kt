/*
 * Binds a UniversalUser's name and avatar into layout_viewholder_universal_user and forwards row
 * clicks to a listener derived from the constructor's Action. Picasso is injected in the
 * constructor before any bind. Each bind stores the user, fills the views and installs a new click
 * listener.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder.user

import android.support.annotation.LayoutRes
import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.app.SoundsApp
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.ui.common.view.UserImageView

import javax.inject.Inject

import rx.functions.Action
import rx.functions.Action1

import unnamed.BaseViewHolder
import unnamed.DaggerUiComponent
import unnamed.loadUserAvatar

open class UniversalUserViewHolder(itemView: View,
                                   onUserClick: Action?,
                                   onSelectUserClick: Action?)
    : BaseViewHolder<UniversalUser>(itemView) {

    companion object {
        private val TAG = Log.tag(UniversalUserViewHolder::class.java)

        @LayoutRes
        fun getLayoutRes() = R.layout.layout_viewholder_universal_user
    }

    /**
     * The safe cast keeps onUserClick only when the object also implements Action1; otherwise this
     * is null and row clicks do nothing.
     */
    private val userClickListener: Action1<UniversalUser>? = onUserClick as? Action1<UniversalUser>
    /** Returns the user click listener for the Viewholder */
    protected fun getUserClickListener() = this.userClickListener

    @Inject
    lateinit var picasso: Picasso

    @BindView(R.id.avatar_view)
    lateinit var avatar: UserImageView
    @BindView(R.id.name)
    lateinit var name: TextView
    @BindView(R.id.username)
    lateinit var username: TextView

    private var user: UniversalUser? = null

    init {
        DaggerUiComponent.builder()
                .setComponent(SoundsApp.getInstance().appComponent)
                .build()
                .inject(this)
    }

    override fun bind(user: UniversalUser) {
        this.user = user
        name.text = user.name
        picasso.loadUserAvatar(user, avatar)

        // Reads the listener through the protected getter at click time and passes the user
        // captured by this bind.
        itemView.setOnClickListener {
            this.getUserClickListener()?.call(user)
        }
    }
}
