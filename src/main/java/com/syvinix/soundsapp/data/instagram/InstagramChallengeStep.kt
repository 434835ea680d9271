/*
 * Holds one step of a login challenge, parsed from JSON by Gson through the companion parseJson,
 * and makes it Parcelable so it can be passed between Android components. The outer step and its
 * nested StepData each write their fields to a Parcel and read them back in the same order, with
 * the outer class embedding StepData as a nested parcelable. The raw step name string is turned
 * into a StepName constant only when getStepName is called.
 */
package com.syvinix.soundsapp.data.instagram

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import unnamed.BaseResponse
import unnamed.ErrorReporter
import com.google.gson.Gson

class InstagramChallengeStep() : BaseResponse(), Parcelable {
    /**
     * Call from {@link #getStepName()} instead, which returns [StepName].
     */
    @SerializedName("step_name")
    private lateinit var stepName: String

    @SerializedName("step_data")
    lateinit var stepData: StepData

    @SerializedName("user_id")
    private var userId: Long = 0

    @SerializedName("nonce_code")
    lateinit var nonceCode: String

    /**
     * getStepName maps the raw name onto these constants by exact, case-sensitive match, so the
     * constant names must stay spelled as the JSON values.
     */
    enum class StepName {
        select_verify_method,
        verify_code,
        verify_email,
    }

    class StepData() : Parcelable {
        @SerializedName("choice")
        private var choice: String? = null

        @SerializedName("fb_access_token")
        private var fbAccessToken: String? = null

        @SerializedName("big_blue_token")
        private var bigBlueToken: String? = null

        @SerializedName("google_oauth_token")
        private var googleOauthToken: String? = null

        @SerializedName("email")
        var email: String? = null

        @SerializedName("phone_number")
        var phoneNumber: String? = null

        @SerializedName("security_code")
        private var securityCode: String? = null

        /**
         * The initial value of 60 survives Gson parsing when the JSON has no sms_resend_delay key,
         * because Gson builds the object through the no-argument constructor and only overwrites
         * keys that are present.
         */
        @SerializedName("sms_resend_delay")
        private var smsResendDelay: Int = 60

        @SerializedName("phone_number_preview")
        private var phoneNumberPreview: String? = null

        @SerializedName("resend_delay")
        private var resendDelay: Int = 60

        @SerializedName("contact_point")
        private var contactPoint: String? = null

        @SerializedName("form_type")
        private var formType: String? = null

        /**
         * Reads strings and ints in exactly the order writeToParcel writes them, so reordering or
         * adding a field on one side alone shifts every later value.
         */
        constructor(parcel: Parcel) : this() {
            choice = parcel.readString()
            fbAccessToken = parcel.readString()
            bigBlueToken = parcel.readString()
            googleOauthToken = parcel.readString()
            email = parcel.readString()
            phoneNumber = parcel.readString()
            securityCode = parcel.readString()
            smsResendDelay = parcel.readInt()
            phoneNumberPreview = parcel.readString()
            resendDelay = parcel.readInt()
            contactPoint = parcel.readString()
            formType = parcel.readString()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeString(choice)
                writeString(fbAccessToken)
                writeString(bigBlueToken)
                writeString(googleOauthToken)
                writeString(email)
                writeString(phoneNumber)
                writeString(securityCode)
                writeInt(smsResendDelay)
                writeString(phoneNumberPreview)
                writeInt(resendDelay)
                writeString(contactPoint)
                writeString(formType)
            }
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR : Parcelable.Creator<StepData> = object : Parcelable.Creator<StepData> {
                override fun createFromParcel(parcel: Parcel) = StepData(parcel)
                override fun newArray(size: Int) = arrayOfNulls<StepData>(size)
            }
        }
    }

    constructor(parcel: Parcel) : this() {
        stepName = parcel.readString()
        // Uses StepData's class loader so the nested object is rebuilt through StepData.CREATOR.
        stepData = parcel.readParcelable<StepData>(StepData::class.java.classLoader)
        userId = parcel.readLong()
        nonceCode = parcel.readString()
        // status is not declared in this class and comes from BaseResponse, and it is parceled
        // last, after nonceCode.
        status = parcel.readString()
    }


    /**
     * StepName.valueOf throws IllegalArgumentException for any name that has no matching constant,
     * such as a step the enum does not list.
     */
    fun getStepName() = StepName.valueOf(stepName)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(stepName)
            writeParcelable(stepData, flags)
            writeLong(userId)
            writeString(nonceCode)
            writeString(status)
        }
    }

    override fun describeContents() = 0

    companion object {
        @Throws(Throwable::class)
        fun parseJson(data: String): InstagramChallengeStep {
            try {
                return Gson().fromJson(data, InstagramChallengeStep::class.java)
            } catch (e: Exception) {
                ErrorReporter.report(e)
                throw e
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<InstagramChallengeStep> =
            object : Parcelable.Creator<InstagramChallengeStep> {
                override fun createFromParcel(parcel: Parcel) = InstagramChallengeStep(parcel)
                override fun newArray(size: Int) = arrayOfNulls<InstagramChallengeStep>(size)
            }
    }
}
