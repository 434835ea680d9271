/*
 * Holds a total conversation count and an unread conversation count.
 */
package unnamed

class ConversationCounts(
    private val nbConversations: Int,
    val nbUnreadConversations: Int
)
