/*
 * Fills the view fields of a ListenerAdapter.HeaderViewHolder from its item view and later clears
 * them. The constructor looks up seven views in source by id, each with a label naming the field,
 * and stores them on the holder. unbind sets those same seven fields back to null. The binding
 * keeps a reference to the holder only until unbind runs, so each binding can be released once.
 */
package com.syvinix.soundsapp.ui.listener.adapter

import android.support.annotation.UiThread
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.Unbinder
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.ui.common.view.SoundsUserThumbnail
import unnamed.ViewBindingUtils

class `ListenerAdapter$HeaderViewHolder_ViewBinding` @UiThread constructor(target: ListenerAdapter.HeaderViewHolder,
                                                   source: View): Unbinder {
  private var target: ListenerAdapter.HeaderViewHolder?=null

    init {
      this.target = target

      target.thumbnail = ViewBindingUtils.findRequiredViewAsType(source,
          R.id.thumbnail, "field 'thumbnail'", SoundsUserThumbnail::class.java)
      target.like = ViewBindingUtils.findRequiredViewAsType(source,
          R.id.icon_like, "field 'like'", ImageView::class.java)
      target.likeCount = ViewBindingUtils.findRequiredViewAsType(source,
          R.id.like_count, "field 'likeCount'", TextView::class.java)
      target.share = ViewBindingUtils.findRequiredViewAsType(source,
          R.id.icon_share, "field 'share'", ImageView::class.java)
      target.shareCount = ViewBindingUtils.findRequiredViewAsType(source,
          R.id.share_count, "field 'shareCount'", TextView::class.java)
      target.play = ViewBindingUtils.findRequiredViewAsType(source,
          R.id.icon_play, "field 'play'", ImageView::class.java)
      target.playCount = ViewBindingUtils.findRequiredViewAsType(source,
          R.id.play_count, "field 'playCount'", TextView::class.java)
    }

    override fun unbind() {
      // A second call finds target already null and throws IllegalStateException rather than
      // clearing the fields again.
      val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

      // The reference is dropped before the fields are nulled, so the binding counts as released
      // even if a later step fails.
      this.target = null

      target.thumbnail = null
      target.like = null
      target.likeCount = null
      target.share = null
      target.shareCount = null
      target.play = null
      target.playCount = null
    }

}
