package unnamed;

/** A screen that hands its component to its dialogs; BaseActivity is one. */
public interface ComponentHolder {
    /**
     * Typed Object, so the caller casts it to the component it expects.
     */
    Object getComponent();
}
