package unnamed;

/** A step of a video's making: a progress message, then the video made. */
public abstract class VideoCreationResult extends VideoEvent {
}
