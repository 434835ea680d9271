package unnamed;

import android.support.annotation.Nullable;

/**
 * Keeps which contacts are picked, each with the number chosen for it.
 */
public interface SelectionManager {
    boolean isSelected(Contact contact);

    void setSelected(boolean selected, Contact contact, @Nullable String chosenItem);
}
