/*
 * Invite record read from JSON through Gson and passed between Android components as a Parcelable.
 * When read through PostProcessingTypeAdapterFactory, postProcess makes sure the phone starts with
 * a plus sign. equals and hashCode both use inviter ID, phone and status, with two nulls counting
 * as equal.
 */
package com.digits.sdk.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.digits.sdk.android.internal.PostProcessingTypeAdapterFactory;
import com.google.gson.annotations.SerializedName;

public class Invite  implements Parcelable, PostProcessingTypeAdapterFactory.PostProcessable {
    public static final Creator<Invite> CREATOR = new Creator<Invite>() {
        @Override public Invite createFromParcel(Parcel source) {
            return new Invite(source);
        }

        @Override public Invite[] newArray(int size) {
            return new Invite[size];
        }
    };
    @SerializedName("inviter_id")
    public final Long inviterId;

    @SerializedName("invite_phone")
    public String invitePhone;

    @SerializedName("invite_status")
    public final Invite.Status status;

    public Invite(Long inviterId, String invitePhone, Invite.Status joinRequestState) {
        this.inviterId = inviterId;
        this.invitePhone = invitePhone;
        this.status = joinRequestState;
    }

    protected Invite(Parcel in) {
        this.inviterId = (Long) in.readValue(Long.class.getClassLoader());
        this.invitePhone = in.readString();
        // Status is read as an ordinal, with -1 meaning null, mirroring writeToParcel. For
        // example, 1 maps to CONVERTED.
        int tmpStatus = in.readInt();
        this.status = tmpStatus == -1 ? null : Invite.Status.values()[tmpStatus];
    }

    @Override
    public void postProcess() {
        // For example, "123" becomes "+123", while a phone already starting with "+" is left
        // unchanged.
        if (!invitePhone.startsWith("+")) {
            invitePhone = "+" + invitePhone;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Invite joinRequest = (Invite) o;

        if (inviterId != null ? !inviterId.equals(joinRequest.inviterId) : joinRequest.inviterId != null)
            return false;
        if (invitePhone != null ? !invitePhone.equals(joinRequest.invitePhone)
                : joinRequest.invitePhone != null)
            return false;
        return status == joinRequest.status;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares with the 31 multiplier, so equal
        // invites hash alike.
        int result = inviterId != null ? inviterId.hashCode() : 0;
        result = 31 * result + (invitePhone != null ? invitePhone.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.inviterId);
        dest.writeString(this.invitePhone);
        // The ordinal is written, so the order of the Status constants must be the same for the
        // writer and the reader.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
    }

    /**
     * The JSON values "Pending" and "Converted" map to these constants.
     */
    public enum Status {
        @SerializedName("Pending")
        PENDING,
        @SerializedName("Converted")
        CONVERTED,
    }
}
