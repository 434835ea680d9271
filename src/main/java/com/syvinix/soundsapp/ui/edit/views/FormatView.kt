/*
 * Shows the edit screen's preview area: a layout inflated from an aspect format, holding a still
 * image, a muted looping video or a placeholder. The format comes from the XML attribute or
 * setFormat, and the content from setMedia or setVideo. Each of these rebuilds the child views
 * through refresh, which drops the old ButterKnife binding and binds the new layout. Clicks and
 * watermark state go out through subjects on the injected EditSubjects, and a prepared video also
 * publishes its pixel size there.
 */
package com.syvinix.soundsapp.ui.edit.views

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.app.SoundsApp
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.domain.feature.FeatureManager
import com.yqritc.scalablevideoview.ScalableVideoView
import java.io.IOException
import javax.inject.Inject
import unnamed.AspectLayout
import unnamed.AspectLayout.EMPTY
import unnamed.EditSubjects
import unnamed.ErrorReporter
import unnamed.ImageLoader
import unnamed.ResourceIds
import unnamed.SoundsPrefs
import unnamed.UiComponentImpl
import unnamed.toVisibility

class FormatView : ConstraintLayout {

    @BindView(R.id.awv_artwork) lateinit var artwork: ImageView
    @BindView(R.id.awv_watermark) lateinit var watermark: ImageView
    @BindView(R.id.closeWatermark) lateinit var closeWatermark: ImageView
    @BindView(R.id.awv_videoview) lateinit var videoView: ScalableVideoView

    @Inject lateinit var editContext: EditSubjects
    @Inject lateinit var generalPrefs: SoundsPrefs
    @Inject lateinit var featureManager: FeatureManager
    @Inject lateinit var picasso: Picasso

    /**
     * Still image URI. setMedia and setVideo keep at most one of this and video non-null, and
     * refresh checks this one first.
     */
    private var media: Uri? = null
    private var video: Uri? = null
    /**
     * Layout whose layoutRes refresh inflates; it stays EMPTY until the XML attribute, setFormat,
     * or a first setMedia or setVideo changes it.
     */
    private var format: AspectLayout = EMPTY
    private var unbinder: Unbinder? = null

    constructor(context: Context) : super(context) {
        setup(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        setup(context, attrs)
    }

    private fun setup(context: Context, set: AttributeSet?) {
        if (!isInEditMode) {
            UiComponentImpl.builder()
                    .setComponent(SoundsApp.getInstance().appComponent)
                    .build()
                    .inject(this)
        }

        context.theme
                .obtainStyledAttributes(set, ResourceIds.Styleable.FormatView, 0, 0)
                .run {
                    try {
                        // Reads index 0 of the FormatView styleable as a format id, falling back
                        // to EMPTY's id when the attribute is absent; recycle runs even if fromId
                        // throws.
                        format = AspectLayout.fromId(getInt(0, EMPTY.id))
                    } finally {
                        recycle()
                    }
                }

        refresh()
    }

    private fun refresh() {
        // Children and their binding are dropped first because every branch below inflates a fresh
        // copy of the layout into this view.
        removeAllViews()
        unbinder?.unbind()

        // Picks content in priority order: image URI, then video URI, then placeholder or empty
        // layout. Every branch inflates and binds, so the lateinit views used after it are set.
        media
                ?.let { uri ->
                    inflate(context, format.layoutRes, this)
                            .also { unbinder = ButterKnife.bind(this, it) }
                            .also { ImageLoader.loadAvatar(picasso, uri, artwork) }
                            .also { videoView.visibility = View.GONE }
                }
                ?: video
                        ?.let { uri ->
                            inflate(context, format.layoutRes, this)
                                    .also { unbinder = ButterKnife.bind(this, it) }
                                    .also {
                                        try {
                                            videoView.visibility = View.VISIBLE
                                            // Playback is muted and looping, and it starts only
                                            // once asynchronous preparation finishes; the callback
                                            // then reports the video size, for example Pair(1920,
                                            // 1080), to the edit context.
                                            videoView.setDataSource(context, uri)
                                            videoView.setVolume(0F, 0F)
                                            videoView.isLooping = true
                                            videoView.prepareAsync(MediaPlayer.OnPreparedListener {
                                                videoView.start()
                                                editContext.videoResolutionSubject.onNext(Pair(videoView.videoWidth, videoView.videoHeight))
                                            })

                                        } catch (e: IOException) {
                                            // A failed data source is reported instead of thrown,
                                            // and no resolution is published.
                                            ErrorReporter.report(e)
                                        }
                                    }
                        }
                ?: run {
                    // Without a selected track the empty layout is shown
                    val format = if (editContext.trackSelectedSubject.value != null) format else EMPTY
                    inflate(context, format.layoutRes, this)
                            .also { unbinder = ButterKnife.bind(this, it) }
                            .also { videoView.visibility = View.GONE }
                            .also { if (format != EMPTY) artwork.setImageResource(R.drawable.music_placeholder) }
                }

        // This runs after whichever branch inflated, because it needs the freshly bound
        // closeWatermark view.
        closeWatermark.visibility = featureManager.isAvailable(FeatureManager.FEATURE_NAME.REMOVE_WATERMARK).toVisibility()

        // Every rebuild resets the remove-watermark state to false.
        editContext.removeWatermarkSubject.onNext(false)
    }

    /**
     * Set the media to display in this layout.
     *
     * @param [media] The [Uri] of the media to display.
     */
    fun setMedia(media: Uri?) {
        this.media = media
        this.video = null
        // A first media call switches an EMPTY format to DEFAULT, so even setMedia(null) leaves
        // DEFAULT and refresh then shows the placeholder if a track is selected.
        if (format == EMPTY) format = AspectLayout.DEFAULT
        refresh()
    }

    fun setVideo(video: Uri?) {
        this.video = video
        this.media = null
        if (format == EMPTY) format = AspectLayout.DEFAULT
        refresh()
    }

    /**
     * Set the format used to display the selected media.
     *
     * @param [format] The aspect format used to display the media.
     */
    fun setFormat(format: AspectLayout) {
        this.format = format
        refresh()
    }

    @OnClick(R.id.awv_container)
    internal fun onContainerClick() {
        // With nothing loaded a tap asks for a track; otherwise it signals a cover click.
        if (media == null && video == null) {
            editContext.selectTrackSubject.onNext(Unit)
        } else {
            editContext.coverClickSubject.onNext(Unit)
        }
    }

    @OnClick(R.id.closeWatermark)
    internal fun onRemoveWatermarkClick() {
        editContext.removeWatermarkSubject.onNext(true)
    }

    fun setWatermarkVisible(visible: Boolean) {
        watermark.visibility = (!visible).toVisibility()
        closeWatermark.visibility = (!visible).toVisibility()
    }

    companion object {
        private val TAG = Log.tag(FormatView::class.java)
    }
}
