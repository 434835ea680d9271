package unnamed;

/**
 * Asks the player to play a queue from the track at the position.
 */
public class PlayQueueEvent {

    public final TrackQueue queue;
    /**
     * The position in the queue of the track to start playing from.
     */
    public final int position;

    public PlayQueueEvent(TrackQueue queue, int position) {
        this.queue = queue;
        this.position = position;
    }
}
