package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.domain.sounds.tab.Tab;
import com.syvinix.soundsapp.ui.reverse.ReverseCoverFragment;
import com.syvinix.soundsapp.ui.tracks.TracksActivity;
import com.syvinix.soundsapp.ui.tracks.TracksFragment;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/** The reverse cover screen's pages: the cover being searched, then the tracks found, whose tab titles the screen. */
public class ReverseCoverNavigator {
    private final FragmentActivity activity;
    /**
     * A new subscriber gets the last tab shown at once, then each later one. Nothing is emitted
     * before the first showTab.
     */
    private final BehaviorSubject<Tab> tabs = BehaviorSubject.create();

    public ReverseCoverNavigator(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Tab> tabs() {
        return tabs;
    }

    public void showCover(Uri cover) {
        show(ReverseCoverFragment.newInstance(cover));
    }

    public void showTab(Tab tab) {
        Bundle args = new Bundle();
        // The tracks page reads the track set id under TracksActivity's key.
        args.putParcelable(TracksActivity.extras.INSTANCE.trackSetIdKey(), tab.playlistExtras.trackSetId);
        show(TracksFragment.newInstance(args));
        // The tab is emitted after the page's transaction is queued.
        tabs.onNext(tab);
    }

    private void show(Fragment fragment) {
        // Replace drops the page already in the container, and no back stack entry is added, so
        // back does not return to the cover.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
