/*
 * ImageView that, when it has no drawable, draws a coloured circle with white centred text.
 * setFirstLetter takes the upper-cased first character of a name and picks a colour from its hash,
 * then clears any image. setText takes any text and a colour resource. onDraw paints only while
 * circlePaint is set and no drawable is present. textPaint lives in the companion, so every avatar
 * shares it and the first call fixes its size.
 */
package com.syvinix.soundsapp.ui.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.support.annotation.ColorRes
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView

/**
 * Contact avatar image
 */
class ContactAvatarImageView : ImageView {

    // Avatar image parameters
    private var firstLetter: String = ""
    private var circlePaint: Paint? = null

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        initialize()
    }

    /**
     * Initializes preview in graphical editor
     */
    private fun initialize() {
        // In the layout editor the preview shows the letter D on a hashed colour.
        if (isInEditMode) setFirstLetter("Dodo la saumure")
    }

    /**
     * Draws contact avatar
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (circlePaint != null && drawable == null) {
            // The circle uses width/2 for its radius and both centre coordinates, so it fits only
            // a view at least as tall as it is wide.
            val radius = (width / 2).toFloat()
            val centerX = radius
            val centerY = radius
            canvas.drawCircle(centerX, centerY, radius, circlePaint!!)
            // Ascent is negative, so subtracting half of (descent + ascent) moves the baseline
            // down to centre the glyphs; with ascent -20 and descent 6, the baseline sits 7 pixels
            // below centre.
            canvas.drawText(firstLetter, centerX, centerY - (textPaint!!.descent() + textPaint!!.ascent()) / 2, textPaint!!)
        }
    }

    /**
     * Sets contact first letter for avatar
     */
    fun setFirstLetter(name: String?) {
        // An empty name still gets a circle, but with no letter.
        firstLetter = if (name != null && name.isNotEmpty()) {
            name.substring(0, 1).toUpperCase()
        } else {
            ""
        }
        if (name != null) {
            circlePaint = Paint()
            circlePaint!!.isAntiAlias = true
            // The colour index is the absolute hash modulo 5; a hash of -7 gives 7 % 5 = 2, the
            // third colour.
            circlePaint!!.color = colors[Math.abs(name.hashCode()) % colors.size]
            if (textPaint == null) {
                textPaint = Paint()
                textPaint!!.isAntiAlias = true
                textPaint!!.color = Color.WHITE
                textPaint!!.textAlign = Paint.Align.CENTER
                textPaint!!.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24f, context.resources.displayMetrics)
            }
        } else
            circlePaint = null
        invalidate()
        // Clearing the drawable is what lets onDraw show the circle instead of an image.
        setImageDrawable(null)
    }

    /**
     * Sets avatar text, text size and background color
     */
    fun setText(text: String, textSize: Int, @ColorRes color: Int) {
        circlePaint = Paint()
        circlePaint!!.isAntiAlias = true
        circlePaint!!.color = context.resources.getColor(color)

        this.firstLetter = text
        // Because textPaint is shared and created once, the textSize argument takes effect only if
        // no avatar has created the paint yet.
        if (textPaint == null) {
            textPaint = Paint()
            textPaint!!.isAntiAlias = true
            textPaint!!.color = Color.WHITE
            textPaint!!.textAlign = Paint.Align.CENTER
            textPaint!!.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat(), context.resources.displayMetrics)
        }
        invalidate()
    }

    companion object {
        // Avatar image colors set
        private val colors = intArrayOf(0xff3844af.toInt(), 0xffe4005b.toInt(), 0xff189a50.toInt(), 0xffeb6206.toInt(), 0xff3844af.toInt())

        // Paint for text
        private var textPaint: Paint? = null
    }


}
