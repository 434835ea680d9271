/*
 * Supplies confetti pieces to the confetti library, picking a random bitmap from the list for each
 * piece.
 */
package unnamed

import android.graphics.Bitmap
import com.github.jinatonic.confetti.ConfettoGenerator
import com.github.jinatonic.confetti.confetto.BitmapConfetto
import com.github.jinatonic.confetti.confetto.Confetto
import java.util.Random

/**
 * Confetto generator that takes a given list of Bitmap as sources.
 */
internal class BitmapConfettoGenerator(private val bitmaps: List<Bitmap>, private val count: Int): ConfettoGenerator {
    override fun generateConfetto(random: Random): Confetto {
        return nextConfetto(random)
    }

    fun nextConfetto(random: Random): BitmapConfetto{
        // count is the bound for the random index, so it must be positive and no larger than the
        // list size, or the call throws.
        val bitmap: Bitmap = bitmaps[random.nextInt(count)]
        return BitmapConfetto(bitmap)
    }
}
