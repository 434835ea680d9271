package unnamed;

/**
 * A confetti piece of the app's confetti animations.
 */
public abstract class Confetto extends com.github.jinatonic.confetti.confetto.Confetto {
}
