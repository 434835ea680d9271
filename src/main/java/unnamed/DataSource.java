package unnamed;

import com.syvinix.soundsapp.data.sounds.keep.SoundsContext;
import com.syvinix.soundsapp.data.sounds.keep.SoundsHomeSection;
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

    Observable<SoundsResponse> followUser(int userId);

    Observable<SoundsResponse> unfollowUser(int userId);

    /** The sections of the home screen. */
    Observable<List<SoundsHomeSection>> getHomeSections();

    /** The app context (settings the server gives). */
    Observable<SoundsContext> loadContext();

    epp<SoundsContext> getContext();
}
