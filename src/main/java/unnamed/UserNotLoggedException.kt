package unnamed

/** A profile was asked for with no user given and nobody signed in. */
class UserNotLoggedException : IllegalStateException("No user is signed in")
