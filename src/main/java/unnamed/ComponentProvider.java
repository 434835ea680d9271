/*
 * Hosted code asks its host for the component. getFragmentComponent returns that same component
 * unless an implementer overrides it.
 */
package unnamed;

/**
 * A screen that hands its dependency-injection component to the fragments and views it hosts.
 */
public interface ComponentProvider<T> {

    T getComponent();

    default T getFragmentComponent() {
        return getComponent();
    }
}
