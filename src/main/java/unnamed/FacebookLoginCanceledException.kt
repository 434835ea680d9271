/*
 * Exception type signaling that the user canceled the Facebook login flow.
 */
package unnamed

class FacebookLoginCanceledException : Exception("User canceled facebook login")
