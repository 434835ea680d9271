/*
 * Shows a track's waveform inside a horizontal scroll view and turns the scroll offset into a
 * start offset for the trim window, which it publishes on editContext.startOffsetSubject. The
 * waveform is drawn only once both the loaded track status and a positive durationMs are known.
 * Whichever of onResultLoaded, onDurationChanged or onWaveFormChanged completes that pair triggers
 * renderWaveform. The waveform is widened so one screen width spans durationMs, and
 * computePosition maps scrollX back to a track position. Playback ticks in onCountChanged move the
 * progress marker and republish the start offset once playback passes the window's end.
 */
package com.syvinix.soundsapp.ui.edit.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.multimedia.MultimediaStatus.SongFileStatus
import com.syvinix.soundsapp.ui.common.view.MyHorizontalScrollView
import rm.com.audiowave.AudioWaveView
import unnamed.ExportDuration

class TrimFragment : SettingsTabFragment() {

    private var trackStatus: SongFileStatus? = null
    private var durationMs = 0
    private var cachedViews: HashMap<Int, View>? = null

    override fun clearCache() {
        cachedViews?.clear()
    }

    @BindView(R.id.sound_settings_fragment_trim_waveform_audiowave)
    internal lateinit var waveformView: AudioWaveView

    @BindView(R.id.sound_settings_fragment_trim_scrollview)
    internal lateinit var scrollView: MyHorizontalScrollView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_edit_tab_trim, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ButterKnife.bind(this, view)

        waveformView.setTouchable(false)
        scrollView.onScrollListener = (object : MyHorizontalScrollView.OnScrollListener {
            override fun onScrollChanged(currScrollX: Int) {
                editContext.startOffsetSubject.onNext(computePosition())
            }
        })

        // Restores the scroll position from the last published start offset, the reverse of
        // computePosition. An offset of 5000 in a track whose exportDuration is 20000, on a 2000
        // px waveform, gives scrollX 500. The width is read from the layout params, which is where
        // renderWaveform assigns it.
        val waveformWidth = waveformView.layoutParams.width.toFloat()
        val trackDuration = (trackStatus?.shareId?.track?.exportDuration?.toFloat() ?: 1F)
        val scrollProgress = editContext.startOffsetSubject.value
        val progressPos: Int = (scrollProgress / trackDuration * waveformWidth).toInt()
        scrollView.scrollX = progressPos
    }

    private fun renderWaveform() {
        val durationExport = trackStatus!!.shareId.track.exportDuration
        val resources = resources
        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val layoutParams = waveformView.layoutParams

        try {
            // Falls back to the screen width when the export is shorter than
            // the trim duration
            val computedWidth = (durationExport.toFloat() / durationMs * screenWidth).toInt()
            layoutParams.width = if (durationExport >= durationMs) computedWidth else screenWidth
            waveformView.layoutParams = layoutParams
            waveformView.setLayerType(View.LAYER_TYPE_NONE, null)
            // The whole file is read into memory, which is why OutOfMemoryError is caught below:
            // it is an Error, so the Exception clause does not catch it. A null result yields an
            // empty waveform.
            val trackData = trackStatus?.songFile?.readBytes()

            waveformView.setRawData(trackData ?: ByteArray(0))
            waveformView.invalidate()
        } catch (e: Exception) {
            Log.errorWithException(logTag, "Error while displaying waveform: ${e.message}", e)
        } catch (e: OutOfMemoryError) {
            Log.errorWithException(logTag, "Error, out of memory: ${e.message}", e)
        }
    }

    override fun onResultLoaded(result: SongFileStatus) {
        trackStatus = result
        if (durationMs > 0)
            renderWaveform()
    }

    override fun onWaveFormChanged(waveForm: ByteArray) {
        super.onWaveFormChanged(waveForm)
        if (durationMs > 0 && trackStatus != null)
            renderWaveform()
    }

    override fun onDurationChanged(duration: ExportDuration) {
        // The duration is scaled by 1000 into durationMs, and rendering only runs once this value
        // is positive.
        durationMs = duration.duration * 1000
        if (trackStatus != null) {
            renderWaveform()
        }
    }

    override fun onCountChanged(currCpMs: Int) {
        try {
            val margin = computePosition()

            // Playback went past the end of the trim window
            if ((currCpMs - margin).toFloat() / durationMs * 100 > 100) {
                editContext.startOffsetSubject.onNext(margin)
                return
            }

            val trackDuration = trackStatus?.shareId?.track?.exportDuration?.toFloat() ?: 1F
            // Progress is a percentage of the whole track, not of the trim window.
            waveformView.setProgress((currCpMs / trackDuration * 100))
        } catch (ignore: Exception) {
            Log.error(logTag, "Error onProgressTrack: ${ignore.message}")
        }

    }

    /**
     * Track position matching the current scroll offset.
     */
    private fun computePosition(): Long {
        // Takes the fraction of the waveform's laid-out width that has been scrolled past and
        // multiplies it by exportDuration. For example, scrollX 540 on a 3240 px view with
        // exportDuration 30000 gives 5000.
        val posOffset = scrollView.scrollX.toFloat() / (waveformView.width)
        val trackDuration = (trackStatus?.shareId?.track?.exportDuration?.toFloat() ?: 1F)
        return (posOffset * trackDuration).toLong()
    }

    companion object {
        private val logTag = Log.tag(TrimFragment::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
