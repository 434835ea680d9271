/*
 * Shows up to five pictures in a clipped container and reports the index of a tapped picture
 * through onClick. getLayoutForMediaCount picks the layout from the picture count. Slots 2 to 5
 * are nullable, so binding allows layouts without them. bind pairs each slot with the picture at
 * the same index, and loadMedia skips any pair where either side is null.
 */
package com.syvinix.soundsapp.ui.user.adapter.viewholder

import android.os.Build
import android.view.View
import android.widget.ImageView
import butterknife.BindView
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.sounds.keep.SoundsUserMedia
import rx.functions.Action1
import unnamed.BaseViewHolder
import unnamed.loadImage

class MediasViewHolder(
    view: View,
    private val picasso: Picasso,
    private val onClick: Action1<Int>) :
    BaseViewHolder<MediasViewHolder.MediasItem>(view) {

  @BindView(R.id.item_medias_map_container)
  lateinit var mediasContainer: View

  @BindView(R.id.item_medias_img1)
  lateinit var media1: ImageView
  /**
   * Nullable so binding allows layouts without this view; loadMedia then skips the slot.
   */
  @BindView(R.id.item_medias_img2)
  @JvmField
  var media2: ImageView? = null
  @BindView(R.id.item_medias_img3)
  @JvmField
  var media3: ImageView? = null
  @BindView(R.id.item_medias_img4)
  @JvmField
  var media4: ImageView? = null
  @BindView(R.id.item_medias_img5)
  @JvmField
  var media5: ImageView? = null

  init {
    // clipToOutline exists only from Lollipop onward; earlier versions are left unclipped.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      mediasContainer.clipToOutline = true
    }
  }

  override fun bind(t: MediasItem) {

    // getOrNull yields null past the end of the list. For example, with three pictures, slots 4
    // and 5 get null and are not loaded or given a listener.
    loadMedia(t.pictures.getOrNull(0), media1) { onClick.call(0) }
    loadMedia(t.pictures.getOrNull(1), media2) { onClick.call(1) }
    loadMedia(t.pictures.getOrNull(2), media3) { onClick.call(2) }
    loadMedia(t.pictures.getOrNull(3), media4) { onClick.call(3) }
    loadMedia(t.pictures.getOrNull(4), media5) { onClick.call(4) }
  }

  private fun loadMedia(media: SoundsUserMedia?, view: ImageView?, function: () -> Unit): Unit {
    if (media == null || view == null) return

    picasso.loadImage(media.url, view)
    view.setOnClickListener { function() }
  }

  class MediasItem(val pictures: List<SoundsUserMedia>)

  companion object {

    /**
     * Zero and one picture share the single-slot layout, and six or more use the five-slot layout,
     * where only the first five are shown.
     */
    fun getLayoutForMediaCount(medias: MediasItem) =
        when(medias.pictures.size) {
          0, 1 -> R.layout.item_medias_map_1
          2 -> R.layout.item_medias_map_2
          3 -> R.layout.item_medias_map_3
          4 -> R.layout.item_medias_map_4
          else -> R.layout.item_medias_map_5

        }
  }
}
