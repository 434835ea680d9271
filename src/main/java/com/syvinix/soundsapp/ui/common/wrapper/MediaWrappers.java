/*
 * Groups the contracts between a media player view and the code that drives it. The wrapper side
 * takes calls that change what is shown: the watermark, progress and play state. The listener side
 * carries user actions back. Music and video wrappers add content-specific display calls to the
 * common wrapper. Set and video listeners add next/previous navigation and playback events to the
 * common listener.
 */
package com.syvinix.soundsapp.ui.common.wrapper;

import android.net.Uri;

import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack;

public final class MediaWrappers {

    public interface MediaPlayerWrapper {

        void setListener(MediaPlayerWrapperListener aListener);

        void setWatermark(Uri aImageUri);

        void watermarkVisibility(boolean aVisible);

        /**
         * In the video implementation, this shows or hides the close control on its own,
         * separately from the watermark image.
         */
        void closeWatermarkVisibility(boolean aVisible);

        void updateProgress(int aCurrentProgress, int aDuration);

        void mediaStatusChanged(boolean aPlayStatus);

    }

    public interface MediaPlayerWrapperListener {

        void onMediaStatusClick();

        void onSeekTo(int aProgress);

        void onCloseWatermarkClick();

    }

    public interface MusicPlayerWrapper extends MediaPlayerWrapper {

        void showCover(Uri aImageUri);

        void showTrack(SoundsTrack aTrack);

    }

    public interface MediaSetPlayerWrapperListener extends MediaPlayerWrapperListener {

        void onNext();

        void onPrevious();

    }

    public interface VideoPlayerWrapper extends MediaPlayerWrapper {

        void showVideo(Uri aVideoUri);

        int getCurrentProgress();

        void setCurrentProgress(int aProgress, int aMaxProgress);

    }

    public interface VideoWrapperListener extends MediaPlayerWrapperListener {

        void onVideoCompletion();

        void onDurationResolved(int aDurationMillis);

        void onResolutionResolved(int aWidth, int aHeight);

    }

}
