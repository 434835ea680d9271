package unnamed;

import java.util.List;

import rx.Observable;

/**
 * The leaderboard: users ranked by score, best first, from the backend.
 */
public class RankService {

    private final SoundsRepository soundsRepository;

    public RankService(SoundsRepository soundsRepository) {
        this.soundsRepository = soundsRepository;
    }

    public Observable<List> getLeaderboard() {
        // The cast only widens the result to a raw List; the elements are not touched.
        return soundsRepository.getLeaderboard().map(ranks -> (List) ranks);
    }
}
