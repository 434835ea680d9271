/*
 * Shows a reorderable list of picture tiles followed by a tile for adding a new picture.
 * getItemViewType marks SoundsUserMedia items as ORDERED and anything else as NOT_ORDERED, and
 * createHolder picks the holder from that type. The add tile takes its click action from the
 * adapter listener's first callback. Drag events arrive through ItemTouchHelperAdapter: onItemMove
 * swaps entries in items one step at a time and never moves the last slot, and onItemDrop
 * refreshes everything so the position labels are renumbered.
 */
package com.syvinix.soundsapp.ui.user.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import butterknife.BindView
import butterknife.ButterKnife
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.sounds.keep.SoundsUserMedia
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView
import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener
import java.util.Collections
import javax.inject.Inject
import rx.functions.Action
import rx.functions.Action0
import unnamed.BaseViewHolder
import unnamed.GenericListAdapter

class OrderPicturesAdapter
@Inject
constructor(
  context: Context,
  private val picasso: Picasso) :
  GenericListAdapter<Any>(context), ItemTouchHelperAdapter {

  override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
    val viewHolder =
        if (viewType != NOT_ORDERED) {
          val view = inflater.inflate(R.layout.item_picture_order, parent, false)
          OrderPictureViewHolder(view)

        } else {
          val view = inflater.inflate(R.layout.item_new_picture, parent, false)
          // The callback is null when there is no listener or when its first action is not an
          // Action0; the holder then ignores clicks.
          val callback =
              // Get the callback for the click on the container
              listener?.getCallbackForView(viewType)?.get(0) as? Action0
          NewPictureViewHolder(view, callback)
        }
    return viewHolder as BaseViewHolder<Any>
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
      = createHolder(parent, viewType) as RecyclerView.ViewHolder

  // Only the item's class decides the type, so an item that is not SoundsUserMedia, wherever it
  // sits, gets the add tile.
  override fun getItemViewType(position: Int)
      = if (items[position] is SoundsUserMedia) ORDERED
      else NOT_ORDERED

  // Only notifyItemMoved is sent here, so labels set in bind keep their old numbers until
  // onItemDrop rebinds every row.
  override fun onItemMove(fromPosition: Int, toPosition: Int) {
    val lastPosition = itemCount - 1

    // Checking that the last element is not dragged or dragged to
    if (fromPosition != lastPosition && toPosition != lastPosition) {

      // Adjacent swaps shift the items in between by one slot. For example, moving from 0 to 2
      // swaps (0,1) and then (1,2), so the first item ends at index 2 and the other two move up.
      if (fromPosition < toPosition) {
        (fromPosition..toPosition - 1)
            .forEach { Collections.swap(items as MutableList<Any>, it, it + 1) }
      } else {
        (fromPosition downTo toPosition + 1)
            .forEach { Collections.swap(items as MutableList<Any>, it, it - 1) }
      }

      this.notifyItemMoved(fromPosition, toPosition)
    }
  }

  override fun onItemDismiss(position: Int) {
    // Call if needed to remove the element when swiping it
  }

  override fun onItemDrop(fromPosition: Int, toPosition: Int) {
    // A full rebind is needed because bind derives each label from adapterPosition, which changes
    // for every row between the two positions.
    this.notifyDataSetChanged()
  }

  inner class OrderPictureViewHolder(itemView: View):
      BaseViewHolder<SoundsUserMedia>(itemView), ItemTouchHelperViewHolder {

    @BindView(R.id.item_picture_order_img)
    lateinit var pictureImg: ImageView
    @BindView(R.id.item_picture_order_position)
    lateinit var picturePosition: MFontTextView

    init {
      ButterKnife.bind(this, itemView)
    }

    override fun bind(userMedia: SoundsUserMedia) {
      // The label shows a 1-based position, so index 0 is shown as "1".
      picturePosition.text = (adapterPosition + 1).toString()

      picasso.load(userMedia.url)
          .fit()
          .centerCrop()
          .placeholder(itemView.resources.getDrawable(R.drawable.picture_placeholder))
          .into(pictureImg)
    }

    /**
     * Tints the picture while its row is being dragged; onItemClear removes the tint.
     */
    override fun onItemSelected()
        = pictureImg.setColorFilter(itemView.resources.getColor(R.color.pinkRed_80))

    override fun onItemClear() = pictureImg.setColorFilter(null)
  }

  class NewPictureViewHolder(
      itemView: View,
      private val onNewPictureClick: Action0?) :
      BaseViewHolder<NewPictureItem>(itemView) {

    override fun bind(t: NewPictureItem) {
      itemView.setOnClickListener { onNewPictureClick?.call() }
    }
  }

  class NewPictureListener(private val onNewPictureClicked: Action0) : IAdapterListener {

    /**
     * Returns one action, which createHolder reads at index 0 and casts to Action0.
     */
    override fun getCallbackForView(viewType: Int): Array<Action>
        = arrayOf(onNewPictureClicked)
  }

  class NewPictureItem

  companion object {

    @JvmField
    val TAG = Log.tag(OrderPicturesAdapter::class.java)

    /**
     * The two constants only need to differ from each other.
     */
    private const val NOT_ORDERED = 1000
    private const val ORDERED = NOT_ORDERED + 1
  }

}
