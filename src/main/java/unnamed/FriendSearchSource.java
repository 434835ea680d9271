package unnamed;

import com.syvinix.soundsapp.data.music.model.Track;

import rx.Observable;

/**
 * The app's links as the older find-friends and share screens ask for them; BranchLinkManager is
 * it.
 */
public interface FriendSearchSource {

    /** A link inviting to the app under the given campaign, from the signed-in user. */
    Observable<String> getInviteLink(String campaign);

    /** A link opening the track in the app, tagged with the app it is shared to. */
    Observable<String> createShareLink(Track track, ShareApp app);
}
