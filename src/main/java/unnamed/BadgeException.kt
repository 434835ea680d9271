package unnamed

/** The launcher's badge count could not be set. */
class BadgeException(message: String) : Exception(message)
