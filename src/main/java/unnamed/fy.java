package unnamed;

import com.github.jinatonic.confetti.ConfettiSource;

/** The confetti library's source line under the name the older screens call it by. */
public class fy extends ConfettiSource {
    public fy(int x0, int y0, int x1, int y1) {
        // A line source from (x0, y0) to (x1, y1).
        super(x0, y0, x1, y1);
    }
}
