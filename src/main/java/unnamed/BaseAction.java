package unnamed;

/**
 * Marker of the click callbacks handed to list view holders (an rx action of any arity).
 */
public interface BaseAction extends rx.functions.Action {
}
