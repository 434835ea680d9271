/*
 * A runtime exception for Instagram failures, built with a fixed fallback message, a JSON
 * "message" field, or a parsed error object. fromThrowable tries to read a RetrofitError body as
 * that error type before wrapping it.
 */
package unnamed

import com.syvinix.soundsapp.data.instagram.InstagramLoginResult
import org.json.JSONObject
import retrofit.RetrofitError

/**
 * Instagram exception
 */
class InstagramException : RuntimeException {

    var error: InstagramLoginResult.Error? = null
        private set

    constructor() : super("Instagram Unknown Exception")

    /**
     * A null JSONObject gives a null message.
     */
    constructor(json: JSONObject?) : super(json?.optString("message"))

    /**
     * Only this constructor sets error; the other two leave it null.
     */
    constructor(error: InstagramLoginResult.Error?) : super(error?.message) {
        this.error = error
    }

    companion object {

        /**
         * Returns an InstagramException from Throwable
         */
        fun fromThrowable(error: Throwable): InstagramException {
            return InstagramException(if (error is RetrofitError) {
                // If the body cannot be converted, the failure is reported and treated as null.
                // Non-Retrofit throwables also pass null, so in both cases the result has a null
                // error and a null message.
                try {
                    error.getBodyAs(InstagramLoginResult.Error::class.java) as InstagramLoginResult.Error?
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                    null
                }
            } else null)
        }

    }

}
