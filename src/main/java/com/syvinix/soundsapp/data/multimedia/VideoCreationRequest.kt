package com.syvinix.soundsapp.data.multimedia

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import unnamed.AspectLayout
import unnamed.ExportDuration
import unnamed.ExportResolution
import unnamed.ShareApp
import unnamed.WatermarkType

/**
 * Everything needed to make one share video: the shared track, where the extract starts, the
 * watermark, the target app, the size, the visual (a picture or a video) and the length and layout.
 */
class VideoCreationRequest(
        shareId: ShareId,
        startMs: Int,
        watermarkType: WatermarkType,
        shareApp: ShareApp,
        resolution: ExportResolution,
        imageInUri: Uri?,
        videoInput: InputVideo?,
        exportDuration: ExportDuration,
        aspectLayout: AspectLayout) : Parcelable {

    @JvmField val shareId: ShareId = shareId
    /**
     * Start of the extract in the track, in milliseconds.
     */
    @JvmField val beginning: Int = startMs
    @JvmField val watermarkType: WatermarkType = watermarkType
    @JvmField val shareApp: ShareApp = shareApp
    @JvmField val resolution: ExportResolution = resolution
    @JvmField val coverUri: Uri? = imageInUri
    @JvmField val inputVideo: InputVideo? = videoInput
    @JvmField val length: ExportDuration = exportDuration
    @JvmField val format: AspectLayout = aspectLayout

    /**
     * The older screens' request: a square video of the track from the given start, on the first picture given or
     * the picked video; the comment and the place are not part of the video.
     */
    constructor(shareId: ShareId, startMs: Int, comment: String?, coordinates: unnamed.Coordinates?, images: List<Uri>?,
                videoInput: InputVideo?) : this(shareId, startMs, WatermarkType.SQUARE, ShareApp.INSTAGRAM,
            ExportResolution.STANDARD, images?.firstOrNull(), videoInput, ExportDuration.FIFTEEN, AspectLayout.SQUARE)

    /** A video picked by the user as the visual, with the range of it to use, in milliseconds. */
    class InputVideo(@JvmField val uri: Uri, @JvmField var start: Int, @JvmField var end: Int,
                     @JvmField val width: Int, @JvmField val height: Int) {
        fun start(): Int = start
        // For example, start 2000 and end 17000 give 15000.
        fun duration(): Int = end - start
        fun width(): Int = width
        fun height(): Int = height
        override fun toString(): String = "InputVideo{uri=$uri,start=$start,end=$end,${width}x$height}"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order here must match createFromParcel exactly; any change to one needs the
        // same change to the other.
        dest.writeParcelable(shareId, flags)
        dest.writeInt(beginning)
        dest.writeSerializable(watermarkType)
        dest.writeSerializable(shareApp)
        dest.writeSerializable(resolution)
        dest.writeParcelable(coverUri, flags)
        // Presence flag: 1 is followed by the five video fields, 0 by nothing; createFromParcel
        // reads it the same way.
        dest.writeInt(if (inputVideo != null) 1 else 0)
        inputVideo?.let {
            dest.writeParcelable(it.uri, flags)
            dest.writeInt(it.start)
            dest.writeInt(it.end)
            dest.writeInt(it.width)
            dest.writeInt(it.height)
        }
        dest.writeSerializable(length)
        dest.writeSerializable(format)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String =
            "VideoCreationRequest{shareId=$shareId,start=$beginning,app=$shareApp,format=$format,length=$length}"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoCreationRequest> {
            override fun createFromParcel(source: Parcel): VideoCreationRequest {
                // The app's own loader, so Parcelable classes of the app can be found while
                // reading.
                val loader = VideoCreationRequest::class.java.classLoader
                // shareId is always written, so a parcel without it fails here.
                val shareId = source.readParcelable<ShareId>(loader)!!
                val start = source.readInt()
                // Enums travel as Serializable; these casts hold only while the write order is
                // kept.
                val watermark = source.readSerializable() as WatermarkType
                val app = source.readSerializable() as ShareApp
                val resolution = source.readSerializable() as ExportResolution
                val cover = source.readParcelable<Uri>(loader)
                val video = if (source.readInt() == 1) {
                    // Kotlin evaluates arguments left to right, so the ints come back as start,
                    // end, width and height, in the order they were written.
                    InputVideo(source.readParcelable<Uri>(loader)!!, source.readInt(), source.readInt(),
                            source.readInt(), source.readInt())
                } else null
                val length = source.readSerializable() as ExportDuration
                val format = source.readSerializable() as AspectLayout
                return VideoCreationRequest(shareId, start, watermark, app, resolution, cover, video,
                        length, format)
            }

            override fun newArray(size: Int): Array<VideoCreationRequest?> = arrayOfNulls(size)
        }
    }
}
