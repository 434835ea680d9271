package unnamed;

import com.syvinix.soundsapp.data.multimedia.MultimediaStatus;
import com.syvinix.soundsapp.data.multimedia.ShareId;
import com.syvinix.soundsapp.data.multimedia.VideoCreationRequest;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Makes the share video of a track: the song file first, then the video (square, watermarked,
 * fifteen seconds from the start of the song); its result is the video and the track's link.
 */
public class VideoShareJob {
    private final VideoManager multimediaClient;
    private final ShareId shareId;

    VideoShareJob(VideoManager multimediaClient, ShareId shareId) {
        this.multimediaClient = multimediaClient;
        this.shareId = shareId;
    }

    public StreamSubscription subscribe(Action1<Result> onResult, Action1<Throwable> onError) {
        // The first first() keeps a second init status from starting a second video. The filter
        // drops every status but the finished video, and the second first() ends the stream after
        // it; if creation completes without one, onError gets NoSuchElementException. The result
        // reaches onResult on the main thread.
        return new StreamSubscription(multimediaClient.initVideo(shareId).first()
                .flatMap(song -> multimediaClient.createVideo(new VideoCreationRequest(shareId, 0,
                        WatermarkType.SQUARE, ShareApp.INSTAGRAM, ExportResolution.STANDARD, null, null,
                        ExportDuration.FIFTEEN, AspectLayout.SQUARE)))
                .filter(status -> status instanceof MultimediaStatus.VideoStatus)
                .first()
                .map(status -> (MultimediaStatus.VideoStatus) status)
                .map(video -> new Result(video.getVideoFilePath(), new ShareInfo(video.getShareLink())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResult, onError));
    }

    public static class Result {
        public final File file;
        public final ShareInfo shareInfo;

        Result(File file, ShareInfo shareInfo) {
            this.file = file;
            this.shareInfo = shareInfo;
        }

        @Override
        public String toString() {
            return "Result{" + file + "," + shareInfo.uri + "}";
        }
    }
}
