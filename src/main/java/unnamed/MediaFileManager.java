/*
 * Manages the files around a video export. Before creation it checks external storage, finds the
 * cached music file, clears stale outputs and readies the shared destination. After creation it
 * deletes the intermediate files and moves the finished video to its destination.
 * prepareFilesAsync and saveVideo are lazy Observables with no scheduler of their own, so they run
 * on the subscribing thread. PreparedFiles carries the cache directory, the optional destination
 * and whether the music file already existed.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.Nullable;

import com.syvinix.soundsapp.app.AppContext;
import com.syvinix.soundsapp.common.ErrorManager;
import com.syvinix.soundsapp.common.Log;
import com.syvinix.soundsapp.data.multimedia.ShareId;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import rx.Observable;

/**
 * Handles files for video creation and the shared file.
 */
public class MediaFileManager implements FileStore, VideoCache {

    private static String tag = Log.tag(MediaFileManager.class);

    private final Context context;

    @Inject
    public MediaFileManager(Context context) {
        this.context = context;
    }

    public Observable<PreparedFiles> prepareFilesAsync(ShareId item, boolean delete, boolean copyToMusic) {
        return Observable.create(subscriber -> {
            try {
                // Only IOException is turned into a STORAGE AppException on the error channel.
                // Other exceptions, such as an unknown audio format, are not caught here.
                subscriber.onNext(prepareFiles(item, delete, copyToMusic));
            } catch (IOException e) {
                subscriber.onError(new ErrorManager.AppException(ErrorManager.Error.STORAGE, e));
                return;
            }
            subscriber.onCompleted();
        });
    }

    /**
     * Save the video and clear the unwanted files e.g. music, covers, temps
     * videos
     */
    public Observable<File> saveVideo(FfmpegModels.VideoJob job, @Nullable File destFile) {
        return Observable.fromCallable(() -> {
            // Clean up previous covers & temp files
            if (job.covers != null) {
                for (FfmpegModels.VideoCover cover : job.covers) {
                    // The result of each deletion is ignored, so files that are already gone or
                    // cannot be deleted do not stop the save.
                    deleteIfPresent(cover.file);
                }
            }

            // Temp file of the media copier
            deleteIfPresent(MediaCopier.getTempFile(context));

            // Main music file
            deleteIfPresent(job.musicFile);

            // Result
            final File tempVideo = job.videoFile;

            File result;
            if (destFile != null) {
                // A failed rename is retried into the external cache "videos" directory under the
                // same name. If that also fails, the save ends in a STORAGE AppException and the
                // temporary video stays where it was.
                final boolean success = tempVideo.renameTo(destFile);
                if (!success) {
                    final File alternativeDest = new File(
                            AppContext.getExternalCacheDirectory(context, "videos"),
                            destFile.getName());
                    if (tempVideo.renameTo(alternativeDest))
                    {
                        result = alternativeDest;
                    } else {
                        throw new ErrorManager.AppException(ErrorManager.Error.STORAGE,
                                String.format("Unable to rename %s => %s or %s", tempVideo,
                                        destFile, alternativeDest));
                    }
                } else {
                    result = destFile;
                }
                Log.debug(tag, String.format("Rename %s => %s", tempVideo, result));
            } else {
                // Without a destination, the temporary video itself is returned and kept.
                result = tempVideo;
            }

            return result;
        });
    }

    /**
     * Clear the unwanted files (ex. Previous covers, video, and music)
     */
    private PreparedFiles prepareFiles(ShareId item, boolean cleanOld, boolean copyToMusic) throws IOException {
        // Checked first so that nothing is deleted when external storage is not mounted for
        // writing.
        if (!isStorageMounted()) {
            throw new IOException("External storage not writable");
        }

        // Music file
        final File dir = AppContext.getExternalCacheDirectory(context, "multimedia");
        final File musicFile = new File(dir, FileNames.musicFileName(item.getTrack()));
        // Whether the music file is already cached is recorded before cleanup, which never deletes
        // this file. The value is returned as PreparedFiles.existed.
        final boolean oldMusicFile = musicFile.exists();
        if (oldMusicFile) {
            Log.info(tag, "Music file found: " + musicFile);
        }

        // Clean file
        final File destFile;
        // With cleanOld set, the current music file is kept and its date set to now, while every
        // other music- or video- file in the directory is deleted. Failures here only log a
        // warning.
        if (cleanOld) {
            final long now = System.currentTimeMillis();
            final File[] files = dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (musicFile.getName().equals(f.getName())) {
                        if (!f.setLastModified(now)) {
                            Log.warn(tag,
                                    "Failed to update file's date for music "
                                            + musicFile);
                        }
                    } else if (FileNames.isMusicFile(f)) {
                        deleteFile(f, false);
                    } else if (FileNames.isVideoFile(f)) {
                        deleteFile(f, false);
                    }
                }
            } else {
                // listFiles returned null, e.g. because the directory cannot be read; this is
                // logged and cleanup is skipped.
                final Exception e = new NullPointerException(
                        "Empty files returned");
                Log.error(tag, e.toString(), e);
            }
        }
        // The video name for this item is always cleared, and here a failed delete throws
        // IOException and aborts preparation.
        deleteFile(new File(dir, FileNames.videoFileName(item)), true);

        // Share file
        if (copyToMusic) {
            final File musicDir = new File(Environment
                    .getExternalStorageDirectory(), "Music/Sounds");
            destFile = new File(musicDir, FileNames.shareFileName(item));

            // If the Music/Sounds folder cannot be created, the error is only logged and destFile
            // is still returned. Otherwise any earlier share file with the same name is deleted.
            if (!musicDir.exists() && !musicDir.mkdirs()) {
                Log.error(tag, "Error while creating path " + musicDir);
            } else {
                deleteFile(destFile, false);
            }
        } else {
            destFile = null;
        }

        return new PreparedFiles(dir, destFile, oldMusicFile);
    }

    private static boolean deleteIfPresent(@Nullable File file) {
        final boolean deleted;
        if (file == null) {
            deleted = false;
        } else {
            deleted = file.delete();
        }

        return deleted;
    }

    /**
     * Returns true when the file is absent or was deleted. If the delete fails, it throws
     * IOException or logs and returns false, depending on throwError.
     */
    private static boolean deleteFile(File file, boolean throwError)
            throws IOException {
        Log.debug(tag, "Trying to delete " + file);

        if (file.exists() && !file.delete()) {
            final String msg = "Impossible to delete file " + file;
            if (throwError) {
                throw new IOException(msg);
            } else {
                Log.warn(tag, msg);
                return false;
            }
        } else {
            return true;
        }
    }

    private static boolean isStorageMounted() {
        final String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * Result of prepareFiles; sharedFile is null when copyToMusic was false.
     */
    public static class PreparedFiles {
        public final File directory;
        public final File sharedFile;
        public final boolean existed;

        public PreparedFiles(File directory, File sharedFile, boolean existed) {
            super();
            this.directory = directory;
            this.sharedFile = sharedFile;
            this.existed = existed;
        }
    }

}
