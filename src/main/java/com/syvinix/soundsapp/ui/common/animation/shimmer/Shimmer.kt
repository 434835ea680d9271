package com.syvinix.soundsapp.ui.common.animation.shimmer

/**
 * Settings of a shimmer: colors of the light band, its width as a share of the view, and the
 * duration of one sweep.
 */
class Shimmer private constructor(builder: Builder) {

    val baseColor: Int = builder.baseColor
    val highlightColor: Int = builder.highlightColor
    val widthRatio: Float = builder.widthRatio
    val duration: Long = builder.duration
    val useHardwareLayer: Boolean = builder.useHardwareLayer

    class Builder {
        /**
         * Alpha 0x4C is 76 of 255, so the base is white at about 30% opacity.
         */
        var baseColor: Int = 0x4CFFFFFF
        /**
         * The literal is too big for Int and so is a Long. toInt() keeps the same bits, giving
         * opaque white.
         */
        var highlightColor: Int = 0xFFFFFFFF.toInt()
        /**
         * 0.5 makes the band half as wide as the view.
         */
        var widthRatio: Float = 0.5f
        var duration: Long = 1000L
        var useHardwareLayer: Boolean = false

        fun build(): Shimmer = Shimmer(this)
    }
}
