package unnamed;

import com.syvinix.soundsapp.domain.tracks.RequirementsValider;
import com.syvinix.soundsapp.ui.common.BaseActivity;

/**
 * The requirement check of a list screen as the older screens use it: the current
 * RequirementsValider, with the state the list reads and the action its requirement button runs.
 * This one requires nothing; a subclass that does overrides getState and performAction.
 */
public class ListDecorator extends RequirementsValider {

    /** 0: the requirement is not met, 2: it is met and the list can load. */
    public int getState() {
        // Always met, so a list using this decorator loads at once.
        return 2;
    }

    /** Resolves the requirement from the given activity; nothing to do here. */
    public void performAction(BaseActivity activity) {
    }

    /**
     * getStatus, handleRequirement, resolve and attach only forward to getState and performAction,
     * so a subclass overriding those two covers every entry point.
     */
    public int getStatus() {
        return getState();
    }

    public void handleRequirement(BaseActivity activity) {
        performAction(activity);
    }

    public void resolve(BaseActivity activity) {
        performAction(activity);
    }

    public void attach(BaseActivity activity) {
        performAction(activity);
    }
}
