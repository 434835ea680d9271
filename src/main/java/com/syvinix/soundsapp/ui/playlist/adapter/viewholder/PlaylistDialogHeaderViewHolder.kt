/*
 * Binds one String into a header row: bind writes it into headerName, and the companion's
 * layoutRes names the layout the row is inflated from.
 */
package com.syvinix.soundsapp.ui.playlist.adapter.viewholder

import android.support.annotation.LayoutRes
import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.syvinix.soundsapp.R

import unnamed.BaseViewHolder

class PlaylistDialogHeaderViewHolder(itemView: View) : BaseViewHolder<String>(itemView) {

    @BindView(R.id.sp_add_to_playlist_header_name)
    lateinit var headerName: TextView
    override fun bind(name: String) {
        headerName.text = name;
    }

    companion object {
        val layoutRes: Int
            @LayoutRes
            get() = R.layout.sp_add_to_playlist_header_item
    }

}
