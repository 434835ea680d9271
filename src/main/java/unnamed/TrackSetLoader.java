package unnamed;

import com.syvinix.soundsapp.data.music.model.TrackSetId;

/** A track set loaded by its id, as a TrackSetResult. */
public class TrackSetLoader {
    private final TrackSetRepository repository;

    public TrackSetLoader(TrackSetRepository repository) {
        this.repository = repository;
    }

    public ObservableSource<TrackSetResult> load(TrackSetId id, boolean refresh) {
        // Each loaded set becomes a result with no error. The set is always loaded from page 0.
        return ObservableSource.wrap(repository.loadTrackSets(id, 0).map(set -> new TrackSetResult(id, set, null)));
    }
}
