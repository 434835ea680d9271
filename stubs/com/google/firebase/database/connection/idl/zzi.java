// Stand-in for a Firebase database SDK internal (a parcelable host info), as far as the decompiled classes
// importing it need.
package com.google.firebase.database.connection.idl;

import android.os.Parcel;
import android.os.Parcelable;

public class zzi implements Parcelable {
    public static final Parcelable.Creator<zzi> CREATOR = new Parcelable.Creator<zzi>() {
        @Override
        public zzi createFromParcel(Parcel in) {
            return new zzi();
        }

        @Override
        public zzi[] newArray(int size) {
            return new zzi[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
