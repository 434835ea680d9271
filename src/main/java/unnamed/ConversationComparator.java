package unnamed;

import com.ralderio.messenger.data.sounds.SoundsConversation;

import java.util.Comparator;

/**
 * The order of the older conversation list: a bot's conversation first, then the newest last message first
 * (a conversation without one last).
 */
public final class ConversationComparator implements Comparator<SoundsConversation> {

    public static ConversationComparator create() {
        return new ConversationComparator();
    }

    @Override
    public int compare(SoundsConversation first, SoundsConversation second) {
        // When only one of the two has a bot, that one sorts first, whatever the timestamps.
        if ((first.soundsBot != null) != (second.soundsBot != null)) {
            return first.soundsBot != null ? -1 : 1;
        }
        // Second before first gives newest first; a missing last message counts as 0, e.g. 0 sorts
        // after 1500.
        return Long.compare(timestamp(second), timestamp(first));
    }

    private static long timestamp(SoundsConversation conversation) {
        return conversation.getLastMessage() == null ? 0L : conversation.getLastMessage().timestamp;
    }
}
