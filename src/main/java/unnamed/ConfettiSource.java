package unnamed;

/**
 * The line the app's confetti start from, from (x0, y0) to (x1, y1).
 */
public class ConfettiSource extends com.github.jinatonic.confetti.ConfettiSource {
    /**
     * Passes the line to the library's ConfettiSource unchanged.
     */
    public ConfettiSource(int x0, int y0, int x1, int y1) {
        super(x0, y0, x1, y1);
    }
}
