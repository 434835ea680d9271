/*
 * Common base for Gson-parsed responses, carrying the reported status string.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Base response
 */
open class BaseResponse {

    @SerializedName("status")
    lateinit var status: String

}
