/*
 * Binds a one-slot tile with a clipped container that calls onNewPictureClick when tapped.
 * NewMediaItem carries no data, and the layout is the same single-picture layout used for one
 * media item.
 */
package com.syvinix.soundsapp.ui.user.adapter.viewholder

import android.os.Build
import android.view.View
import android.widget.ImageView
import butterknife.BindView
import com.syvinix.soundsapp.R
import rx.functions.Action0
import unnamed.BaseViewHolder

class NewMediaViewHolder(
    view: View,
    private val onNewPictureClick: Action0) :
    BaseViewHolder<NewMediaViewHolder.NewMediaItem>(view) {

  @BindView(R.id.item_medias_map_container)
  lateinit var mediasContainer: View
  @BindView(R.id.item_medias_img1)
  lateinit var media: ImageView

  init {
    // Outline clipping is applied only where the platform supports it, from Lollipop onward.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      mediasContainer.clipToOutline = true
    }
  }

  override fun bind(t: NewMediaItem) {
    // The listener is set on every bind, replacing any listener from an earlier binding.
    mediasContainer.setOnClickListener { onNewPictureClick.call() }
  }

  class NewMediaItem

  companion object {
      val layout = R.layout.item_medias_map_1
  }

}
