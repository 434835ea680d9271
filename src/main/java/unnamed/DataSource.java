/*
 * Declares the backend operations the older screens call, each as an RxJava Observable. The
 * operations cover users and following, notifications, home sections, the app context, the profile
 * and soulmate matching. Matching has two forms. In the two-step form, sendArtistTracks uploads
 * track ids and computeStatus later reads the result computed from them. computeSoulmates goes
 * straight from artist ids. Paged calls take a zero-based page number.
 */
package unnamed;

import com.syvinix.soundsapp.data.sounds.keep.SoundsContext;
import com.syvinix.soundsapp.data.sounds.keep.SoundsHomeSection;
import com.syvinix.soundsapp.data.sounds.keep.SoundsNotification;
import com.syvinix.soundsapp.data.sounds.keep.SoundsResponse;
import com.syvinix.soundsapp.data.user.SoundsUser;

import java.util.List;

import rx.Observable;

/**
 * The backend client as the older screens use it; SoundsRepository is it.
 */
public interface DataSource {

    /** The first page of featured users. */
    Observable<List<SoundsUser>> getFeaturedUsers();

    /** The users one can write to beside the conversations: those followed, a page (0 first) at a time. */
    Observable<List<SoundsUser>> loadUsers(int page);

    /**
     * Follow and unfollow take the int user id and answer with the backend's generic
     * SoundsResponse.
     */
    Observable<SoundsResponse> followUser(int userId);

    Observable<SoundsResponse> unfollowUser(int userId);

    /** The user's notifications, a page (0 first) at a time, and marking one read. */
    Observable<List<SoundsNotification>> getNotifications(int page);

    /**
     * Takes a long notification id, unlike the int user ids used for following.
     */
    Observable<SoundsResponse> markAsRead(long id);

    /** The sections of the home screen. */
    Observable<List<SoundsHomeSection>> getHomeSections();

    /** The app context (settings the server gives). */
    Observable<SoundsContext> loadContext();

    Observable<SoundsContext> getContext();

    /** The tracks (universal ids) to find soulmates by; the backend computes them. */
    Observable<SoundsResponse> sendArtistTracks(List<String> tracks);

    /** The signed-in user's profile. */
    Observable<com.syvinix.soundsapp.data.user.SoundsProfile> getProfile();

    /** The soulmates of the chosen artists: the people who play their tracks. */
    Observable<List<MatchItem>> computeSoulmates(List<String> artistIds);

    /** The soulmates computed from the tracks sent last. */
    Observable<List<MatchItem>> computeStatus();

    /** A page of the users the user follows. */
    Observable<List<SoundsUser>> fetchPage(int page);
}
