/*
 * Binds one conversations fragment to its static menu handler as a toolbar listener; the handler's
 * boolean tells the toolbar whether the click was consumed.
 */
package unnamed;

import android.support.v7.widget.Toolbar;

import com.syvinix.soundsapp.ui.messenger.MessengerConversationsFragment;

/**
 * The conversations screen's toolbar menu listener.
 */
public final class MenuItemListeners {
    private MenuItemListeners() { }

    public static Toolbar.OnMenuItemClickListener create(MessengerConversationsFragment fragment) {
        return item -> MessengerConversationsFragment.onMenuItemSelectedFor(fragment, item);
    }
}
