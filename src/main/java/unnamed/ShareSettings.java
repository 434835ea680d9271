package unnamed;

import com.syvinix.soundsapp.data.music.model.Track;

import java.util.ArrayDeque;
import java.util.Queue;

import rx.subjects.PublishSubject;

/** The quick shares waiting for the share service, and whether one is still being shared. */
public class ShareSettings implements QuickShareQueue {
    /**
     * Kept in enqueue order; a track enqueued twice is held twice.
     */
    private final Queue<Track> pending = new ArrayDeque<>();
    private final PublishSubject<Track> queued = PublishSubject.create();

    @Override
    public void enqueue(Track track) {
        pending.add(track);
        // Subscribers see only tracks enqueued after they subscribe, as with any PublishSubject.
        queued.onNext(track);
    }

    /** Emits each track as it is enqueued. */
    public PublishSubject<Track> queued() {
        return queued;
    }

    /** Marks the track as shared. */
    public void done(Track track) {
        // Removes one equal entry. A track enqueued twice stays pending until it is marked done
        // twice.
        pending.remove(track);
    }

    public boolean isSharing() {
        // True while any enqueued track is not yet done.
        return !pending.isEmpty();
    }
}
