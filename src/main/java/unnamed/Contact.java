package unnamed;

import android.support.annotation.Nullable;

import java.util.List;

/**
 * A phone contact as the older contacts list shows it: its name, its numbers (each with its label)
 * and its picture.
 */
public class Contact {
    public final String name;
    /**
     * Each entry pairs a number with its label; ContactsSubFragment puts the number in both.
     */
    public final List<TabData<String, String>> items;
    @Nullable
    public final String avatarUrl;

    public Contact(String name, List<TabData<String, String>> items, @Nullable String avatarUrl) {
        this.name = name;
        this.items = items;
        this.avatarUrl = avatarUrl;
    }
}
