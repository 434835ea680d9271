package unnamed;

import com.syvinix.soundsapp.data.multimedia.ShareId;

/** The share a video was asked for. */
public class VideoRequest {
    public final ShareId shareId;

    /**
     * VideoInitResult builds one from its own share id.
     */
    public VideoRequest(ShareId shareId) {
        this.shareId = shareId;
    }
}
