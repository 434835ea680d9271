package unnamed;

/**
 * Marker of a callback of any arity under its shipped name (an rx function).
 */
public interface equ {
}
