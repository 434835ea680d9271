package unnamed

/**
 * Identifiers sent over the wire for each message exchanged with the server.
 */
enum class MessageOp {
    /**
     * decode matches these names exactly with valueOf, so renaming a constant breaks decoding of
     * that op.
     */
    welcome, bye, ok, error,
    fetchConversations, fetchConversationsResponse,
    fetchConversation, fetchConversationResponse,
    fetchConversationsStats, fetchConversationsStatsResponse,
    fetchConversationUsers, fetchConversationUsersResponse,
    fetchConversationMessages, fetchConversationMessagesResponse,
    message, messageRead, postMessage, postMessageResponse,
    typingStarted, typingEnded,
    setConversationMuted, usersJoinedConversation, leaveConversation
}
