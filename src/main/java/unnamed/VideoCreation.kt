package unnamed

import java.io.File

/** The files of one video made by FFmpeg. */
class VideoCreation {

    /** One picture of the video and its size in pixels. */
    class VideoCover(val file: File, val width: Int, val height: Int) {
        /**
         * The path as the File was built, relative if it was; nothing is resolved or checked.
         */
        val path: String
            get() = file.path
    }

    /**
     * What one FFmpeg run reads and writes: the pictures (the first is the background), an
     * optional watermark, the music, an optional video to use instead of the pictures, and
     * the output file.
     */
    class VideoJob(
            val images: List<VideoCover>,
            val watermarkFile: File?,
            val musicFilePath: String,
            val customVideoFilePath: String?,
            val outputFile: File)
}
