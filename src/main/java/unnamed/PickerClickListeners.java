/*
 * Creates a view click listener that hands the clicked view and its bound fragment to the
 * fragment's static picker handler.
 */
package unnamed;

import android.view.View;

import com.syvinix.soundsapp.ui.messenger.MessengerConversationsFragment;

/**
 * The conversations screen's participants picker listener: a new conversation.
 */
public final class PickerClickListeners {
    private PickerClickListeners() { }

    public static View.OnClickListener create(MessengerConversationsFragment fragment) {
        return view -> MessengerConversationsFragment.onParticipantsPickerClickFor(fragment, view);
    }
}
