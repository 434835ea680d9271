package unnamed;

/**
 * How the conversations list shows its conversations: the list's defaults.
 */
public class ConversationPolicy {
}
