package com.syvinix.soundsapp.ui.instagram.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.instagram.InstagramUser

/**
 * List of Instagram followers to invite; a click on a row toggles its selection through the
 * listener, which also says which users are selected.
 */
class InstagramInviteAdapter(context: Context, private val picasso: Picasso)
    : RecyclerView.Adapter<InstagramInviteUserViewHolder>() {

    interface InviteListener {
        fun isUserSelected(user: InstagramUser): Boolean
        fun onUserClick(user: InstagramUser)
    }

    private val inflater = LayoutInflater.from(context)
    private var listener: InviteListener? = null

    val users: MutableList<InstagramUser> = ArrayList()

    fun setInviteListener(listener: InviteListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int = users.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstagramInviteUserViewHolder =
            InstagramInviteUserViewHolder(inflater.inflate(R.layout.item_instagram_invite_user, parent, false), picasso)

    override fun onBindViewHolder(holder: InstagramInviteUserViewHolder, position: Int) {
        val user = users[position]
        // Without a listener every row shows as unselected.
        holder.bind(user, listener?.isUserSelected(user) ?: false)
        holder.itemView.setOnClickListener {
            listener?.onUserClick(user)
            // The position is read at click time, so a row that moved since it was bound redraws
            // its current item, and the new state comes from isUserSelected.
            notifyItemChanged(holder.adapterPosition)
        }
    }
}
