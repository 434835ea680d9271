/*
 * Forwards shakes detected by the seismic ShakeDetector to a caller-supplied OnShakeListener.
 * Instances come only from Builder, which requires both a context and a listener. Creating one
 * starts detection at once, and stop() must be called to release the sensor. Each shake reaches
 * hearShake and then the listener's onShake.
 */
package com.syvinix.soundsapp.ui.common.shake

import android.content.Context
import android.hardware.SensorManager

import com.squareup.seismic.ShakeDetector

/**
 * Detects shaking event with [ShakeDetector]
 */
class ShakeListener private constructor(context: Context, private val listener: OnShakeListener) : ShakeDetector.Listener {

    // Detector
    private val detector: ShakeDetector

    init {
        // The sensor service comes from the given context and is used only here to start the
        // detector.
        val manager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        detector = ShakeDetector(this)
        // Detection starts in the constructor, so a built instance is already live with no
        // separate start call.
        detector.start(manager)
    }

    /**
     * Stops shaking events
     */
    fun stop() {
        detector.stop()
    }

    /**
     * Callback of [ShakeDetector.Listener]
     */
    override fun hearShake() {
        listener.onShake()
    }

    /**
     * Builder for [ShakeListener]
     */
    class Builder {
        private var context: Context? = null
        private var listener: OnShakeListener? = null

        /**
         * Sets context
         */
        fun setContext(context: Context): Builder {
            this.context = context
            return this
        }

        /**
         * Sets shake listener
         */
        fun setListener(onShakeListener: OnShakeListener): Builder {
            this.listener = onShakeListener
            return this
        }

        /**
         * Creates instance of [ShakeListener]
         */
        fun build(): ShakeListener {
            // Missing values fail at build time with NullPointerException rather than later inside
            // the detector.
            if (context == null) throw NullPointerException("Context is not provided.")
            if (listener == null) throw NullPointerException("ShakeListener is not provided.")
            return ShakeListener(context!!, listener!!)
        }
    }

    /**
     * Shake callback
     */
    interface OnShakeListener {
        /**
         * Handles shake event
         */
        fun onShake()
    }
}
