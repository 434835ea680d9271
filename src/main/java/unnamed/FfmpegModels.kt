package unnamed

import java.io.File

/**
 * The files of one share video as the cover exporter and the media file manager hand them on.
 */
class FfmpegModels {

    /** One picture of the video and its size in pixels. */
    class VideoCover(@JvmField val file: File, @JvmField val width: Int, @JvmField val height: Int)

    /**
     * One video to make: the pictures (the first is the background), an optional watermark, the
     * music, an optional video used instead of the pictures, and the video file written.
     */
    class VideoJob(@JvmField val covers: List<VideoCover>?,
                   @JvmField val watermarkFile: File?,
                   @JvmField val musicFile: File,
                   @JvmField val customVideoFile: File?,
                   @JvmField val videoFile: File) {

        /** The same job in the form the FFmpeg video creator reads. */
        fun toVideoCreationJob(): VideoCreation.VideoJob = VideoCreation.VideoJob(
                covers.orEmpty().map { VideoCreation.VideoCover(it.file, it.width, it.height) },
                watermarkFile, musicFile.path, customVideoFile?.path, videoFile)
    }
}
