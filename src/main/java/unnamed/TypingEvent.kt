/*
 * Carries whether a given user is typing in a given conversation.
 */
package unnamed

class TypingEvent(val conversationId: String, val userId: String, val isTyping: Boolean)
