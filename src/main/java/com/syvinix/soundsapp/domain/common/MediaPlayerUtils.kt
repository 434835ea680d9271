package com.syvinix.soundsapp.domain.common

class MediaPlayerUtils {

    companion object {
        /**
         * Gets human readable MediaPlayer.onError codes.
         *
         * @param what the type of error that has occurred: -MEDIA_ERROR_UNKNOWN -MEDIA_ERROR_SERVER_DIED
         * @param extra an extra code, specific to the error. Typically implementation dependent.
         * Can be one of the following mainly networking related error codes: -MEDIA_ERROR_IO -MEDIA_ERROR_MALFORMED -MEDIA_ERROR_UNSUPPORTED -MEDIA_ERROR_TIMED_OUT
         * @return a readable description of both codes.
         */
        @JvmStatic
        fun describeResult(what: Int, extra: Int): String = "(what=${describeError(what)}, extra=${describeError(extra)})"

        /**
         * Falls back to the raw number when no enum entry matches, so unknown codes still show up
         * in logs.
         */
        @JvmStatic
        fun describeError(errorCode: Int): String {
            val error = MediaPlayerError.fromErrorCode(errorCode)
            return error?.name ?: errorCode.toString()
        }
    }

    /**
     * Error and info codes reported by MediaPlayer.
     */
    enum class MediaPlayerError constructor(public val errorCode: Int) {
        ERROR_UNKNOWN(1),
        ERROR_SERVER_DIED(100),
        ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK(200),
        ERROR_TIMED_OUT(-110),
        /**
         * Uses Integer.MIN_VALUE, so the full negative int range must be accepted.
         */
        ERROR_SYSTEM(Integer.MIN_VALUE),
        ERROR_ALREADY_CONNECTED(-1000),
        ERROR_NOT_CONNECTED(-1001),
        ERROR_UNKNOWN_HOST(-1002),
        ERROR_CANNOT_CONNECT(-1003),
        ERROR_IO(-1004),
        ERROR_CONNECTION_LOST(-1005),
        ERROR_MALFORMED(-1007),
        ERROR_OUT_OF_RANGE(-1008),
        ERROR_BUFFER_TOO_SMALL(-1009),
        ERROR_UNSUPPORTED(-1010),
        ERROR_END_OF_STREAM(-1011),
        INFO_FORMAT_CHANGED(-1012),
        INFO_DISCONTINUITY(-1013),
        INFO_OUTPUT_BUFFERS_CHANGED(-1014),
        ERROR_DRM_UNKNOWN(-2000),
        ERROR_DRM_NO_LICENSE(-2001),
        ERROR_DRM_LICENSE_EXPIRED(-2002),
        ERROR_DRM_SESSION_NOT_OPENED(-2003),
        ERROR_DRM_DECRYPT_UNIT_NOT_INITIALIZED(-2004),
        ERROR_DRM_DECRYPT(-2005),
        ERROR_DRM_CANNOT_HANDLE(-2006),
        ERROR_DRM_TAMPER_DETECTED(-2007),
        ERROR_DRM_NOT_PROVISIONED(-2008),
        ERROR_DRM_DEVICE_REVOKED(-2009),
        ERROR_DRM_RESOURCE_BUSY(-2010),
        /**
         * VENDOR_MAX and VENDOR_MIN are matched only exactly; codes between them fall back to the
         * number.
         */
        ERROR_DRM_VENDOR_MAX(-2500),
        ERROR_DRM_VENDOR_MIN(-2999);

        companion object {
            @JvmStatic
            fun fromErrorCode(errorCode: Int): MediaPlayerError? {
                values().forEach {
                    if (it.errorCode == errorCode) return it
                }
                return null
            }
        }


    }

}
