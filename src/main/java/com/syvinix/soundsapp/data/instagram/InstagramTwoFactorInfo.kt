/*
 * Holds the two-factor details of a login response, parsed by Gson from JSON field names and made
 * Parcelable so it can be passed between Android components. getTwoFactorType reduces the two
 * method flags to a single string code. PhoneVerificationSettings is nested both in the JSON and
 * in the parcel, where it is embedded as a nested parcelable.
 */
package com.syvinix.soundsapp.data.instagram

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class InstagramTwoFactorInfo() : Parcelable {
    @SerializedName("username")
    lateinit var username: String

    /**
     * Starts true, so a response without sms_two_factor_on still counts as SMS enabled, because
     * Gson keeps initial values for missing keys when the no-argument constructor exists.
     */
    @SerializedName("sms_two_factor_on")
    private var smsTwoFactorOn = true

    @SerializedName("totp_two_factor_on")
    private var totpTwoFactorOn: Boolean = false

    @SerializedName("obfuscated_phone_number")
    lateinit var obfuscatedPhoneNumber: String

    @SerializedName("two_factor_identifier")
    lateinit var twoFactorIdentifier: String


    /**
     * Checks TOTP before SMS, so TOTP wins when both are on. If totp is true it returns "0"
     * whatever the SMS flag is. If totp is false and SMS is true it returns "1", and if both are
     * false it returns "2". With the defaults and neither flag in the JSON, the result is "1".
     */
    fun getTwoFactorType(): String {
        if (totpTwoFactorOn) {
            return "0"
        } else if (smsTwoFactorOn) {
            return "1"
        }
        return "2"
    }

    @SerializedName("show_messenger_code_option")
    private var showMessengerCodeOption: Boolean = false

    @SerializedName("show_new_login_screen")
    private var showNewLoginScreen: Boolean = false

    class PhoneVerificationSettings() : Parcelable {
        @SerializedName("max_sms_count")
        private var maxSmsCount: Int = 0

        @SerializedName("resend_sms_delay_sec")
        private var resendSmsDelaySec: Int = 0

        @SerializedName("robocall_after_max_sms")
        private var robocallAfterMaxSms: Boolean = true

        @SerializedName("robocall_count_down_time_sec")
        private var robocallCountDownTimeSec: Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                writeInt(maxSmsCount)
                writeInt(resendSmsDelaySec)
                writeInt(if (robocallAfterMaxSms) 1 else 0)
                writeInt(robocallCountDownTimeSec)
            }
        }

        override fun describeContents() = 0

        constructor(parcel: Parcel) : this() {
            maxSmsCount = parcel.readInt()
            resendSmsDelaySec = parcel.readInt()
            robocallAfterMaxSms = parcel.readInt() == 1
            robocallCountDownTimeSec = parcel.readInt()
        }

        companion object {
            @JvmField
            val CREATOR : Parcelable.Creator<PhoneVerificationSettings> = object : Parcelable.Creator<PhoneVerificationSettings> {
                override fun createFromParcel(parcel: Parcel) = PhoneVerificationSettings(parcel)
                override fun newArray(size: Int) = arrayOfNulls<PhoneVerificationSettings>(size)
            }
        }
    }

    @SerializedName("phone_verification_settings")
    lateinit var phoneVerificationSettings: PhoneVerificationSettings

    /**
     * Fields are written in the order the parcel constructor reads them, booleans as 1 or 0, with
     * phoneVerificationSettings last as a nested parcelable, so both sides must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(username)
            writeInt(if (smsTwoFactorOn) 1 else 0)
            writeInt(if (totpTwoFactorOn) 1 else 0)
            writeString(obfuscatedPhoneNumber)
            writeString(twoFactorIdentifier)
            writeInt(if (showMessengerCodeOption) 1 else 0)
            writeInt(if (showNewLoginScreen) 1 else 0)
            writeParcelable(phoneVerificationSettings, flags)
        }
    }

    override fun describeContents() = 0

    constructor(parcel: Parcel) : this() {
        username = parcel.readString()
        smsTwoFactorOn = parcel.readInt() == 1
        totpTwoFactorOn = parcel.readInt() == 1
        obfuscatedPhoneNumber = parcel.readString()
        twoFactorIdentifier = parcel.readString()
        showMessengerCodeOption = parcel.readInt() == 1
        showNewLoginScreen = parcel.readInt() == 1
        // Passing PhoneVerificationSettings' class loader lets the parcel find its CREATOR when it
        // rebuilds the nested object.
        phoneVerificationSettings = parcel.readParcelable(PhoneVerificationSettings::class.java.classLoader)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<InstagramTwoFactorInfo> = object : Parcelable.Creator<InstagramTwoFactorInfo> {
            override fun createFromParcel(parcel: Parcel) = InstagramTwoFactorInfo(parcel)
            override fun newArray(size: Int) = arrayOfNulls<InstagramTwoFactorInfo>(size)
        }
    }
}
