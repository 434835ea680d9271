package unnamed;

import com.ralderio.messenger.data.sounds.SoundsConversation;
import com.syvinix.soundsapp.data.user.SoundsUser;

import java.util.List;

import rx.functions.Func2;

/**
 * Puts the conversations and the users the older conversation list loads side by side together.
 */
public final class ConversationZipper {

    private ConversationZipper() {
    }

    public static Func2<List<SoundsConversation>, List<SoundsUser>, ConversationListResult> create() {
        // The constructor reference pairs the two lists in order: conversations first, users
        // second.
        return ConversationListResult::new;
    }
}
