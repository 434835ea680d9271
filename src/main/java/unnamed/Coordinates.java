package unnamed;

/** Where a video was made; the older video request takes it. */
public class Coordinates {
}
