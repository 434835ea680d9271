/*
 * Names three capping outcomes: server limit reached, client limit reached, or neither.
 */
package unnamed

/**
 * Capping state
 */
enum class CappingState {
    CAPPING_SERVER_REACHED,
    CAPPING_CLIENT_REACHED,
    CAPPING_NOT_REACHED
}
