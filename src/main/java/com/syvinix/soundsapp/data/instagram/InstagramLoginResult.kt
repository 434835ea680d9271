/*
 * Models the two outcomes of a login request, a logged-in user or an error body, as a sealed class
 * so callers can branch over exactly Success and Error. Each variant is built from JSON by Gson,
 * and Error can also be read from the body of a failed Retrofit call. The nested Challenge is
 * Parcelable so it can travel between Android components.
 */
package com.syvinix.soundsapp.data.instagram

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import retrofit.RetrofitError
import unnamed.ErrorReporter
import com.google.gson.Gson

sealed class InstagramLoginResult {

    class Success : InstagramLoginResult() {
        @SerializedName("logged_in_user")
        lateinit var user: InstagramUser

        companion object {
            @Throws(Throwable::class)
            fun parseJson(json: String): Success {
                try {
                    return Gson().fromJson(json, Success::class.java)
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                    throw e
                }
            }
        }
    }

    /**
     * Its flags and optional parts tell which follow-up the error calls for: challenge,
     * twoFactorInfo and buttons stay null and the booleans stay false unless the JSON sets them.
     */
    class Error : InstagramLoginResult() {
        @SerializedName("message")
        lateinit var message: String

        @SerializedName("error_title")
        var errorTitle: String? = null

        class Button2 {
            @SerializedName("title")
            lateinit var title: String
        }

        @SerializedName("invalid_credentials")
        var invalidCredentials: Boolean = false

        @SerializedName("buttons")
        var buttons: List<Button2>? = null

        @SerializedName("challenge")
        var challenge: Challenge? = null

        @SerializedName("two_factor_required")
        var twoFactorRequired: Boolean = false

        @SerializedName("two_factor_info")
        var twoFactorInfo: InstagramTwoFactorInfo? = null

        class Challenge() : Parcelable {
            @SerializedName("url")
            lateinit var url: String

            @SerializedName("api_path")
            lateinit var apiPath: String

            @SerializedName("hide_webview_header")
            private var hideWebviewHeader: Boolean = false

            @SerializedName("lock")
            private var lock: Boolean = false

            @SerializedName("logout")
            private var logout: Boolean = false

            @SerializedName("native_flow")
            private var nativeFlow: Boolean = false

            /**
             * Booleans are written as ints, 1 for true and 0 for false, and the parcel constructor
             * reads them back with == 1 in the same order.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.run {
                    writeString(url)
                    writeString(apiPath)
                    writeInt(if (hideWebviewHeader) 1 else 0)
                    writeInt(if (lock) 1 else 0)
                    writeInt(if (logout) 1 else 0)
                    writeInt(if (nativeFlow) 1 else 0)
                }
            }

            override fun describeContents() = 0

            constructor(parcel: Parcel) : this() {
                url = parcel.readString()
                apiPath = parcel.readString()
                hideWebviewHeader = parcel.readInt() == 1
                lock = parcel.readInt() == 1
                logout = parcel.readInt() == 1
                nativeFlow = parcel.readInt() == 1
            }

            companion object {
                @JvmField
                val CREATOR : Parcelable.Creator<Challenge> = object : Parcelable.Creator<Challenge> {
                    override fun createFromParcel(parcel: Parcel) = Challenge(parcel)
                    override fun newArray(size: Int) = arrayOfNulls<Challenge>(size)
                }
            }
        }

        companion object {
            @Throws(Throwable::class)
            fun parseJson(json: String): Error {
                try {
                    return Gson().fromJson(json, Error::class.java)
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                    throw e
                }
            }

            /**
             * Returns an Error only when the throwable is a RetrofitError whose body converts to
             * Error, and throws in every other case. If the conversion fails, that failure is
             * reported and the original error is rethrown, not the conversion exception. Any
             * throwable that is not a RetrofitError is rethrown unchanged and is not reported.
             */
            fun fromThrowable(error: Throwable): Error {
                if (error is RetrofitError) {
                    try {
                        return error.getBodyAs(Error::class.java) as Error
                    } catch (e: Exception) {
                        ErrorReporter.report(e)
                    }
                }
                throw error
            }
        }
    }

    companion object
}
