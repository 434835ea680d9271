/*
 * Starts a confetti animation over a container as soon as the object is constructed. The init
 * block picks the piece bitmaps: a single emoji image, one of three preset illustration sets, or
 * generated coloured shapes. It then places the emission line just above the container's top edge,
 * and configures and starts a ConfettiManager. getManager exposes that running manager for further
 * control. The container's width is read at construction, so it should already be laid out.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import com.github.jinatonic.confetti.ConfettiManager
import com.github.jinatonic.confetti.ConfettiSource
import com.github.jinatonic.confetti.ConfettiView
import com.github.jinatonic.confetti.ConfettoGenerator
import com.github.jinatonic.confetti.Utils

class ConfettiAnimator constructor(context: Context, container: ViewGroup, confettiView: ConfettiView,
                                   durationMillis: Long = Long.MAX_VALUE,
                                   useDefaultBitmaps: Boolean = false,
                                   emoji: Emoji? = null) {
    /**
     * Palette for the generated shapes, used only when no emoji is given and default bitmaps are
     * not requested.
     */
    private val colors: IntArray = intArrayOf(context.resources.getColor(R.color.light_green_), context.resources.getColor(R.color.pink), context.resources.getColor(R.color.green), context.resources.getColor(R.color.dark_blue), context.resources.getColor(R.color.dark_magenta))
    private val offscreenOffset: Int
    private val emissionWidth: Int
    private val emissionHeight: Int
    private var confettiManager: ConfettiManager

    init {
        offscreenOffset = context.resources.getDimensionPixelSize(R.dimen.confetti_offscreen_offset)
        emissionWidth = context.resources.getDimensionPixelOffset(R.dimen.confetti_emission_width)
        emissionHeight = context.resources.getDimensionPixelOffset(R.dimen.confetti_emission_height)

        // An emoji wins over useDefaultBitmaps when both are given.
        val bitmaps: List<Bitmap> = when {
            emoji != null -> loadEmojiBitmaps(context, emoji)
            useDefaultBitmaps -> loadConfettiBitmaps(context)
            else -> Utils.generateConfettiBitmaps(colors, 20)
        }

        val count = bitmaps.size

        // Runs from x 0 to the container width at y -offscreenOffset, so pieces start out of view
        // above the top edge.
        val source: ConfettiSource = ConfettiSource(0, -offscreenOffset, container.width, -offscreenOffset)
        val generator: ConfettoGenerator = BitmapConfettoGenerator(bitmaps, count)

        // 30 pieces appear at once, then 20 per second for durationMillis. The default
        // Long.MAX_VALUE keeps emitting for as long as the animation runs.
        confettiManager = ConfettiManager(generator, source, container, confettiView)
                .setVelocityX(0.0f, emissionWidth.toFloat())
                .setVelocityY(emissionHeight.toFloat(), emissionWidth.toFloat())
                .e(180.0f, 90.0f)
                .setNumInitialCount(30)
                .setEmissionDuration(durationMillis)
                .setEmissionRate(20.0f)
                .animate()
    }

    fun getManager(): ConfettiManager {
        return confettiManager
    }

    private fun loadEmojiBitmaps(context: Context, emoji: Emoji): List<Bitmap> {
        // One square bitmap 32dp on each side, so every piece uses this same image.
        val dimension: Int = ToolbarHelper.dpToPx(context, 32)
        val drawable = emoji.getDrawable(context)
        return listOf(SystemUtils.drawableToBitmap(drawable, dimension, dimension))
    }

    private fun loadConfettiBitmaps(context: Context): List<Bitmap> {
        val bitmaps: MutableList<Bitmap> = mutableListOf()
        // The current time modulo 3 picks one of three illustration sets, so the set varies
        // between runs. For example, a time of 1000 ms gives 1, the second set.
        when (System.currentTimeMillis() % 3L) {
            0L -> {
                // Bitmaps that come back null are skipped, so a set can end up with fewer images
                // than listed.
                ToolbarIconProvider.getBitmap(context, R.drawable.il_renault)?.let { bitmaps.add(it) }
                ToolbarIconProvider.getBitmap(context, R.drawable.il_musician_boy_afro)?.let { bitmaps.add(it) }
                ToolbarIconProvider.getBitmap(context, R.drawable.il_disc)?.let { bitmaps.add(it) }
                ToolbarIconProvider.getBitmap(context, R.drawable.il_guitar)?.let { bitmaps.add(it) }
                ToolbarIconProvider.getBitmap(context, R.drawable.il_musician_girl_bun)?.let { bitmaps.add(it) }
            }
            1L -> {
                ToolbarIconProvider.getBitmap(context, R.drawable.il_musician_political)?.let { bitmaps.add(it) }
                ToolbarIconProvider.getBitmap(context, R.drawable.il_concert)?.let { bitmaps.add(it) }
                ToolbarIconProvider.getBitmap(context, R.drawable.il_heart_earphones)?.let { bitmaps.add(it) }
                ToolbarIconProvider.getBitmap(context, R.drawable.il_rockstar)?.let { bitmaps.add(it) }
                ToolbarIconProvider.getBitmap(context, R.drawable.il_renault)?.let { bitmaps.add(it) }
            }
            else -> {
                ToolbarIconProvider.getBitmap(context, R.drawable.il_musician_man_beard)?.let { bitmaps.add(it) }
                ToolbarIconProvider.getBitmap(context, R.drawable.il_musician_man_black)?.let { bitmaps.add(it) }
                ToolbarIconProvider.getBitmap(context, R.drawable.il_musician_man_pink)?.let { bitmaps.add(it) }
                ToolbarIconProvider.getBitmap(context, R.drawable.il_opera)?.let { bitmaps.add(it) }
                ToolbarIconProvider.getBitmap(context, R.drawable.il_trombone)?.let { bitmaps.add(it) }
                ToolbarIconProvider.getBitmap(context, R.drawable.il_violin)?.let { bitmaps.add(it) }
            }
        }
        return bitmaps
    }
}
