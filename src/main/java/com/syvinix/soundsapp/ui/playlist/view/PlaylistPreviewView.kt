package com.syvinix.soundsapp.ui.playlist.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.squareup.picasso.Picasso

/**
 * Cover of a playlist made of its last track artworks: one artwork fills the view, two to four
 * share it as a 2x2 grid (fewer than four leave the remaining cells to the first ones).
 */
class PlaylistPreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ViewGroup(context, attrs, defStyleAttr) {

    @JvmField var image1: ImageView = newImage()
    @JvmField var image2: ImageView = newImage()
    @JvmField var image3: ImageView = newImage()
    @JvmField var image4: ImageView = newImage()
    /** The cell that fills the whole view when there is one artwork (or none). */
    @JvmField var singleImage: ImageView = image1
    private val images get() = listOf(image1, image2, image3, image4)
    private var count = 0

    /** Badge with the number of new playlists, in the top-right corner; hidden at zero. */
    @JvmField var newPlaylistsCount: TextView = TextView(context)
    @JvmField var playlistPreviewBadgeLayout: LinearLayout =
            LinearLayout(context).apply { visibility = GONE; addView(newPlaylistsCount) }.also { addView(it) }

    private fun newImage() = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }.also { addView(it) }

    fun setNewPlaylistsCount(newCount: Long) {
        newPlaylistsCount.text = newCount.toString()
        // The count is always written, but the badge shows only when it is above zero. A negative
        // count also hides it.
        playlistPreviewBadgeLayout.visibility = if (newCount > 0) VISIBLE else GONE
    }

    /** Shows the first four of the given artworks, each loaded at the given size. */
    fun setPicturesUrls(picasso: Picasso, urls: List<String>?, size: Int) {
        // Empty urls are dropped before counting, so they never take a cell. At most four urls are
        // kept.
        val pictures = urls.orEmpty().filter { it.isNotEmpty() }.take(4)
        count = pictures.size
        images.forEachIndexed { index, image ->
            if (count == 0 && image === singleImage) {
                // Cancelling first stops a load from an earlier bind from filling the now empty
                // cell.
                picasso.cancelRequest(image)
                image.setImageDrawable(null)
                image.visibility = VISIBLE
            } else if (count == 1 && image === singleImage || count > 1) {
                // The modulo repeats the first artworks. With 2 urls the cells show 0,1,0,1. With
                // 3 urls the fourth cell shows url 0.
                val url = pictures[index % count]
                picasso.load(url).resize(size, size).centerCrop().onlyScaleDown().into(image)
                image.visibility = VISIBLE
            } else {
                // Unused cells are hidden, and their pending loads from an earlier bind are
                // dropped.
                picasso.cancelRequest(image)
                image.visibility = GONE
            }
        }
        // The count decides between a single cell and a 2x2 grid, so the view must be measured and
        // laid out again.
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // With no height constraint the view is square.
        val height = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) width
                     else MeasureSpec.getSize(heightMeasureSpec)
        val grid = count > 1
        // Halving rounds down, so a width of 101 gives 50-pixel cells.
        val cellWidth = if (grid) width / 2 else width
        val cellHeight = if (grid) height / 2 else height
        images.forEach {
            it.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY))
        }
        // The badge gets no constraint and takes its wanted size.
        playlistPreviewBadgeLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        val height = b - t
        if (count > 1) {
            images.forEachIndexed { index, image ->
                val left = (index % 2) * width / 2
                val top = (index / 2) * height / 2
                image.layout(left, top, left + width / 2, top + height / 2)
            }
        } else {
            // All four cells are stacked full size. Hidden cells are not drawn.
            images.forEach { it.layout(0, 0, width, height) }
        }
        // The badge is pinned to the top-right corner at its measured size.
        playlistPreviewBadgeLayout.layout(width - playlistPreviewBadgeLayout.measuredWidth, 0, width,
                playlistPreviewBadgeLayout.measuredHeight)
    }
}
