package unnamed;

/** A step of a video's making, as its dialog shows it. */
public abstract class VideoEvent {
}
