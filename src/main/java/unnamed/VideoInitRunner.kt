package unnamed

import android.net.Uri
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.multimedia.MultimediaStatus
import com.syvinix.soundsapp.data.multimedia.ShareId
import com.syvinix.soundsapp.data.soundfile.CheapSoundFile
import rx.Observable
import rx.schedulers.Schedulers
import java.io.File
import java.io.IOException

/**
 * First step of a share video: gets the shared track's music file into the multimedia folder
 * (downloading its stream unless a copy is already there) and decodes it for the waveform.
 */
class VideoInitRunner(private val mediaFileManager: MediaFileManager,
                      private val fileDownloader: FileDownloader) {

    fun initVideo(shareId: ShareId): Observable<MultimediaStatus.SongFileStatus> =
            mediaFileManager.prepareFilesAsync(shareId, true, false)
                    .flatMap { prepared ->
                        val musicFile = File(prepared.directory, FileNames.musicFileName(shareId.track))
                        // When the folder already existed, the music file is used without checking
                        // that it exists, unlike createVideo, which checks the file itself.
                        if (prepared.existed) {
                            Observable.just(musicFile)
                        } else {
                            // A track with no stream URL ends the stream with IOException.
                            val stream = shareId.track.streamURL
                                    ?: return@flatMap Observable.error<File>(IOException("No stream for ${shareId.track}"))
                            fileDownloader.downloadTo(Uri.parse(stream), musicFile)
                        }
                    }
                    .map { musicFile ->
                        Log.debug(tag, "Decoding $musicFile")
                        // A null from open means the file could not be decoded. It becomes an
                        // IOException, so no status carries a null decoder. Decoding also runs on
                        // the io scheduler.
                        val soundFile = CheapSoundFile.open(musicFile.path, null)
                                ?: throw IOException("Unsupported music file $musicFile")
                        MultimediaStatus.SongFileStatus(shareId, musicFile, soundFile)
                    }
                    .subscribeOn(Schedulers.io())

    companion object {
        private val tag = Log.makeTag(VideoInitRunner::class.java)
    }
}
