/*
 * Fills the view fields of a ListenerAdapter.ListenerViewHolder from its row view and later clears
 * them. The constructor looks up seven views in source by id, each with a label naming the field,
 * and assigns them to the holder. unbind sets the same seven fields to null. The holder reference
 * is kept only until unbind, which releases the binding once.
 */
package com.syvinix.soundsapp.ui.listener.adapter

import android.support.annotation.UiThread
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.Unbinder
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.ui.common.view.UserImageView
import unnamed.ViewBindingUtils

class `ListenerAdapter$ListenerViewHolder_ViewBinding` @UiThread constructor(target: ListenerAdapter.ListenerViewHolder,
                                                     source: View): Unbinder {
  private var target: ListenerAdapter.ListenerViewHolder?=null

    init {
      this.target = target

      target.listenerAvatar = ViewBindingUtils.findRequiredViewAsType(source,
          R.id.listener_avatar, "field 'listenerAvatar'", UserImageView::class.java)
      target.listenerName = ViewBindingUtils.findRequiredViewAsType(source,
          R.id.listener_name, "field 'listenerName'", TextView::class.java)
      target.listenerDate = ViewBindingUtils.findRequiredViewAsType(source,
          R.id.listener_date, "field 'listenerDate'", TextView::class.java)
      target.iconLike = ViewBindingUtils.findRequiredViewAsType(source,
          R.id.icon_like, "field 'iconLike'", ImageView::class.java)
      target.iconShare = ViewBindingUtils.findRequiredViewAsType(source,
          R.id.icon_share, "field 'iconShare'", ImageView::class.java)
      target.iconPlay = ViewBindingUtils.findRequiredViewAsType(source,
          R.id.icon_play, "field 'iconPlay'", ImageView::class.java)
      // The row's play count is looked up under listener_play_count, not the play_count id used by
      // the header binding.
      target.playCount = ViewBindingUtils.findRequiredViewAsType(source,
          R.id.listener_play_count, "field 'playCount'", TextView::class.java)
    }

    override fun unbind() {
      // Calling unbind twice throws here, because the first call has already cleared target.
      val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

      this.target = null

      target.listenerAvatar = null
      target.listenerName = null
      target.listenerDate = null
      target.iconLike = null
      target.iconShare = null
      target.iconPlay = null
      target.playCount = null
    }

}
