package unnamed;

/**
 * What a requirement row does when its button is clicked.
 */
public interface RequirementAction {
    /**
     * Called on each click of the row's button, with no arguments.
     */
    void perform();
}
