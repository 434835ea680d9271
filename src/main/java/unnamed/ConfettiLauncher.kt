/*
 * Starts an upward stream of icon confetti inside a container view, using the jinatonic confetti
 * library. Construction fixes the emission line from the container's size at that moment, decodes
 * two drawables into bitmaps and wraps each in a generator. Each showConfetti call builds a new
 * ConfettiManager from the chosen generator and the shared source, configures it, then starts it.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import com.github.jinatonic.confetti.ConfettiManager
import com.github.jinatonic.confetti.ConfettiSource
import com.github.jinatonic.confetti.ConfettiView
import com.github.jinatonic.confetti.ConfettoGenerator
import com.github.jinatonic.confetti.confetto.BitmapConfetto
import java.util.Random

class ConfettiLauncher(context: Context,
                       private val container: ViewGroup) {


    /**
     * The source of the confetti, a horizontal line along the bottom of the container.
     */
    private val confettiSource: ConfettiSource = ConfettiSource(
            container.width / 3,
            container.height,
            container.width / 2,
            container.height            )

    /**
     * The non-null assertion throws during construction if the drawable can't be decoded. Bitmap
     * creation also runs before the generators, which read these fields.
     */
    val bitmapOne: Bitmap = BitmapUtils.getBitmap(context, R.drawable.ic_celebration_black_48dp, 0)!!
    /**
     * The generator of the confetti.
     */
    private val generatorOne: ConfettoGenerator = object : ConfettoGenerator {
        // Every generated confetto wraps the same shared bitmap instance rather than a copy.
        override fun generateConfetto(random: Random): BitmapConfetto {
            return BitmapConfetto(bitmapOne)
        }
    }

    val bitmapTwo: Bitmap = BitmapUtils.getBitmap(context, R.drawable.ic_whatshot_black_48dp, 0)!!
    /**
     * The generator of the confetti.
     */
    private val generatorTwo: ConfettoGenerator = object : ConfettoGenerator {
        override fun generateConfetto(random: Random): BitmapConfetto {
            return BitmapConfetto(bitmapTwo)
        }
    }

    /**
     * The source coordinates were fixed at construction, so a 900-wide container gives x from 300
     * to 450 whatever its current size.
     */
    fun showConfetti(confettiView: ConfettiView, useFirstGenerator: Boolean) {
        // A negative Y velocity moves confetti upward from the bottom edge. ConfettiInterpolator
        // drives the fade-out, and touch is disabled so confetti ignore gestures.
        ConfettiManager(if (useFirstGenerator) generatorOne else generatorTwo, confettiSource, container, confettiView)
                .c(0.0f, 120.0f)
                .d(-230.0f, -100.0f)
                .f(0.0f, 30.0f)
                .setVelocityX(0.0f, 0.0f)
                .setVelocityY(-250.0f, 90.0f)
                .e(0.0f, 30.0f)
                .enableFadeOut(ConfettiInterpolator)
                .setTouchEnabled(false)
                .setNumInitialCount(1)
                .setEmissionRate(1.0f)
                .animate()
    }
}
