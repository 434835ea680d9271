/*
 * Shows one selectable color swatch in the group chat color list. bind stores the item, tints a
 * gradient drawable with the item's color using OVERLAY blending, and shows a selection badge when
 * the item is marked selected. A tap forwards the item to the listener only when it is not already
 * selected. The badge changes only on the next bind, because the click handler never updates it.
 */
package com.syvinix.soundsapp.ui.groupchat.viewholder

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import rx.functions.Action1
import unnamed.BaseViewHolder
import unnamed.GroupChatAdapter.GroupChatColor

class GroupChatColorViewHolder(
        itemView: View,
        private val picasso: Picasso,
        private val colorSelectedListener: Action1<GroupChatColor>?
) : BaseViewHolder<GroupChatColor>(itemView) {

    @BindView(R.id.graphic_gradient_subject)
    lateinit var colorImageView: ImageView

    @BindView(R.id.graphic_selection_base)
    lateinit var selectedImageView: ImageView

    private var selectedColor: GroupChatColor? = null

    init {
        // Binding must run in init so the lateinit views exist before the first bind call reads
        // them.
        ButterKnife.bind(this, itemView)
    }

    override fun bind(item: GroupChatColor) {
        selectedColor = item

        // The tag holds the color last applied, so an unchanged color is not re-tinted
        val tag = colorImageView.tag
        // A fresh view has no Int tag, so it is always tinted; a view recycled with the same color
        // skips both the drawable reload and the filter.
        if (tag !is Int || item.color != tag) {
            // The base drawable is set again before filtering so the overlay applies to the
            // gradient.
            colorImageView.setImageResource(R.drawable.comp_bg_colors)
            colorImageView.setColorFilter(item.color, PorterDuff.Mode.OVERLAY)
            colorImageView.tag = item.color
        }


        updateSelectedIndicator()
    }

    @OnClick(R.id.graphic_gradient_subject)
    fun onColorSelected() {
        // selectedColor stays null until the first bind, so earlier taps are ignored.
        val color = selectedColor ?: return

        if (color.isSelected) {
            return
        }

        colorSelectedListener?.call(color)
    }

    private fun updateSelectedIndicator() {
        // With nothing bound, the badge keeps whatever visibility the layout gave it.
        selectedColor?.apply {
            selectedImageView.visibility = if (isSelected) View.VISIBLE else View.GONE
        }
    }

    companion object {
        @JvmField
        val layoutId = R.layout.li_graphic_color
    }
}
