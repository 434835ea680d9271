package unnamed;

/**
 * What a conversations list reports its clicks from (its conversations' provider).
 */
public interface ConversationsView {
}
