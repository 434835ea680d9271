package unnamed;

import android.support.v4.util.Pair;

import com.ralderio.messenger.data.sounds.SoundsConversation;
import com.syvinix.soundsapp.data.user.SoundsUser;

import java.util.List;

/**
 * What the older conversation list loads: its conversations (first) and the users to write to (second).
 */
public class ConversationListResult extends Pair<List<SoundsConversation>, List<SoundsUser>> {

    /**
     * Conversations become first and users second; ConversationZipper builds this from the two
     * loads.
     */
    public ConversationListResult(List<SoundsConversation> conversations, List<SoundsUser> users) {
        super(conversations, users);
    }
}
