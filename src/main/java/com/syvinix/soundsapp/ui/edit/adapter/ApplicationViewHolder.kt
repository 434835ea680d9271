package com.syvinix.soundsapp.ui.edit.adapter

import android.view.View
import android.widget.ImageView

import butterknife.BindView

import com.facebook.R

import unnamed.ApplicationAdapter
import unnamed.BaseViewHolder
import unnamed.ShareApp

/**
 * Shows one share target's icon in a list and passes a tap on that row to the adapter listener,
 * along with the app it shows; the layout constant gives the resource for inflating the row.
 */
class ApplicationViewHolder(view: View, private val listener: ApplicationAdapter.Listener) : BaseViewHolder<ShareApp>(view) {

    companion object Constants {
        val layout = R.layout.view_holder_application
    }

    @BindView(R.id.icon)
    lateinit var icon: ImageView

    override fun bind(application: ShareApp) {
        icon.setImageDrawable(application.getIcon(context))
        itemView.setOnClickListener { listener.onApplicationClick(application) }
    }
}
