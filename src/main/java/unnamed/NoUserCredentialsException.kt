package unnamed

/** A call needs the user's token, and no user is signed in. */
class NoUserCredentialsException : RuntimeException("No user credentials")
