package unnamed;

/**
 * Simple enum for storing the pivot points for performing scale transformations.
 */
public enum PivotPoint {

    /**
     * Nine anchors, each mapped to a fixed view coordinate in createPivotMatrix.
     */
    LEFT_TOP,
    LEFT_CENTER,
    LEFT_BOTTOM,
    CENTER_TOP,
    CENTER,
    CENTER_BOTTOM,
    RIGHT_TOP,
    RIGHT_CENTER,
    RIGHT_BOTTOM
}
