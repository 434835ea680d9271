/*
 * Renders one viewer row: the name, an optional username, an avatar loaded through ImageLoader
 * with the supplied Picasso instance, and an optional time since viewing. Taps report the bound
 * viewer user. bind stores the item in soundsViewer, which onClick reads, so a click refers to the
 * last bound item that had a viewer. An item without a viewer clears that field.
 */
package com.syvinix.soundsapp.ui.views.adapter.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.data.user.SoundsViewer
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.ui.common.view.UserImageView
import rx.functions.Action1
import unnamed.BaseViewHolder
import unnamed.DateFormatter
import unnamed.ImageLoader

class UserViewsViewHolder
(itemView: View,
 private val picasso: Picasso,
 private val onUserClicked: Action1<SoundsUser?>?)
: BaseViewHolder<SoundsViewer>(itemView) {

    @BindView(R.id.user_name_txt) lateinit var name : TextView
    @BindView(R.id.user_username_txt) lateinit var userName : TextView
    @BindView(R.id.user_last_view_txt) lateinit var userLastView: TextView
    @BindView(R.id.user_view_avatar_img) lateinit var avatar : UserImageView

    // Null until a bind with a viewer, and reset to null when an item lacks one. onClick checks it
    // before calling back.
    private var soundsViewer: SoundsViewer? = null

    override fun bind(soundsViewer: SoundsViewer) {
        // Without a viewer the row is cleared and taps are ignored until the next bind.
        if (soundsViewer.viewer == null) {
            this.soundsViewer = null
            name.text = null
            userName.visibility = View.GONE
            userLastView.visibility = View.GONE
            avatar.visibility = View.INVISIBLE
            return
        }

        this.soundsViewer = soundsViewer
        // Visibility is restored here because an earlier bind without a viewer may have left the
        // avatar INVISIBLE.
        avatar.visibility = View.VISIBLE
        name.text = soundsViewer.viewer!!.name
        // An empty or null username hides the line, though its text is still assigned.
        userName.visibility = if (TextUtils.isEmpty(soundsViewer.viewer!!.username)) View.GONE else View.VISIBLE
        userName.text = soundsViewer.viewer!!.username
        // The cast requires viewer to be a UniversalUser; any other type throws
        // ClassCastException.
        ImageLoader.load(picasso, soundsViewer.viewer as UniversalUser, avatar)
        userLastView.visibility = if (soundsViewer.viewedAt == null) View.GONE else View.VISIBLE
        userLastView.text = DateFormatter.timeAgo(soundsViewer.viewedAt)
    }

    @OnClick(R.id.user_fl)
    fun onClick() {
        if (onUserClicked != null && soundsViewer != null) {
            onUserClicked.call(soundsViewer!!.viewer)
        }
    }

    companion object {
        val layoutId  = R.layout.layout_sounds_viewer_list_item

        private val TAG = Log.tag(UserViewsViewHolder::class.java)
    }
}
