package unnamed;

/**
 * An activity that hands its component to the fragments it hosts; BaseActivity is one, and its
 * component is a FragmentComponent.
 */
public interface ActivityComponentHost {

    /**
     * Returns Object, so callers cast it to the component type they expect.
     */
    Object getComponent();
}
