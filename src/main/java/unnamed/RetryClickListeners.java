/*
 * Builds a click listener that passes the fragment and the clicked view to
 * MessengerConversationsFragment.onRetryClickFor.
 */
package unnamed;

import android.view.View;

import com.syvinix.soundsapp.ui.messenger.MessengerConversationsFragment;

/**
 * The conversations screen's retry button listener: the messenger tries again to sign in.
 */
public final class RetryClickListeners {
    private RetryClickListeners() { }

    public static View.OnClickListener create(MessengerConversationsFragment fragment) {
        return view -> MessengerConversationsFragment.onRetryClickFor(fragment, view);
    }
}
