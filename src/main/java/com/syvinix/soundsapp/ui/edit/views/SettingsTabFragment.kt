/*
 * Base class for the edit screen's settings tabs. It pulls dependencies from the hosting
 * activity's component in onCreate. In onResume it subscribes to each stream of the shared edit
 * context, delivering values on the main thread to empty open hooks that subclasses override. The
 * subscriptions last only from onResume to onPause, so hooks fire only while the tab is resumed.
 * Duration, format, quality, resolution and watermark skip repeated values, progress and start
 * offset drop values under backpressure, and an error on the video mixing stream arrives as -1.
 */
package com.syvinix.soundsapp.ui.edit.views

import android.os.Bundle
import android.support.v4.app.Fragment
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.multimedia.MultimediaStatus
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.domain.feature.FeatureManager
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import unnamed.AspectLayout
import unnamed.EditSubjects
import unnamed.ExportDuration
import unnamed.ExportResolution
import unnamed.Navigator
import unnamed.ShareApp

abstract class SettingsTabFragment : Fragment() {

    private var cache: HashMap<Any, Any>? = null
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var editContext: EditSubjects
    @Inject lateinit var featureManager: FeatureManager

    //holds all subscriptions.
    private var subscriptions: CompositeSubscription? = null

    /**
     * Injection happens here, before onResume reads editContext; the cast throws
     * ClassCastException if the activity does not implement HasComponent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as HasComponent<ActivityComponent>)
            .component()
            .inject(this)
    }

    /**
     * A fresh CompositeSubscription is built on every resume and replaces the previous reference;
     * onPause unsubscribes it, so hooks are not delivered twice after a pause and resume cycle.
     * Download statuses pass through NonNullFilter, so the !! in that subscriber does not throw.
     */
    override fun onResume() {
        super.onResume()

        //List all updatable properties.

        subscriptions = CompositeSubscription(
            editContext.trackSelectedSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(::onTrackChanged),
            editContext.trackDownloadSubject.filter(NonNullFilter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onResultLoaded(it!!) },
            editContext.waveFormGeneratedSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(::onWaveFormChanged),
            editContext.durationSubject.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread()).subscribe(::onDurationChanged),
            editContext.formatSubject.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread()).subscribe(::onFormatChanged),
            editContext.qualitySubject.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread()).subscribe(::onQualityChanged),
            editContext.progressSubject.onBackpressureDrop().observeOn(AndroidSchedulers.mainThread()).subscribe(::onCountChanged),
            editContext.videoResolutionSubject.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread()).subscribe { (c, r) -> onRangeChanged(c, r) },
            editContext.removeWatermarkSubject.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread()).subscribe(::onEnabledChanged),
            editContext.startOffsetSubject.onBackpressureDrop().observeOn(AndroidSchedulers.mainThread()).subscribe(::onOffsetChanged),
            editContext.applicationSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(::onApplicationChanged),
            editContext.coverClickSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { onEditCommitted() },
            editContext.selectTrackSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { onTrackReset() },
            editContext.requirementPercentSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(::onIndexChanged),
            editContext.videoMixingPercentSubject.onErrorResumeNext(ErrorFallback).observeOn(AndroidSchedulers.mainThread()).subscribe(::onErrorValue)
        )
    }

    /**
     * Each hook defaults to a no-op, and every one is called on the main thread.
     */
    open fun onTrackChanged(track: SoundsTrack?) {}
    open fun onResultLoaded(result: MultimediaStatus.SongFileStatus) {}
    open fun onWaveFormChanged(waveForm: ByteArray) {}
    open fun onDurationChanged(duration: ExportDuration) {}
    open fun onFormatChanged(format: AspectLayout) {}
    open fun onQualityChanged(quality: ExportResolution) {}
    open fun onCountChanged(newValue: Int) {}
    /**
     * Receives the first and second components of each distinct videoResolutionSubject value.
     */
    open fun onRangeChanged(start: Int, end: Int) {}
    open fun onEnabledChanged(newValue: Boolean) {}
    open fun onOffsetChanged(newValue: Long) {}
    open fun onApplicationChanged(application: ShareApp) {}
    open fun onEditCommitted() {}
    open fun onTrackReset() {}
    open fun onIndexChanged(newValue:Int){}
    /**
     * If videoMixingPercentSubject errors, this receives -1 once and the stream then completes, so
     * later values never reach it.
     */
    open fun onErrorValue(newValue:Int){}

    /**
     * The safe call covers a pause before any resume has set subscriptions.
     */
    override fun onPause() {
        super.onPause()

        //unsubscribe all cached observers.
        subscriptions?.unsubscribe()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dispatches to the subclass override when there is one.
        clearCache()
    }

    /**
     * Subclasses may override this; TitleFragment's override does not call super.
     */
    open fun clearCache() {
        cache?.clear()
    }

    companion object {
        private val TAG = Log.a(SettingsTabFragment::class.java)
    }
}
