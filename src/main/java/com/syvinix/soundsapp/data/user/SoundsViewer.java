/*
 * Pairs a viewing user with the time of the view, and carries both through a Parcel.
 */
package com.syvinix.soundsapp.data.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class SoundsViewer implements Parcelable {
	public static final Creator<SoundsViewer> CREATOR = new Creator<SoundsViewer>() {
		@Override
		public SoundsViewer createFromParcel(Parcel in) {
			return new SoundsViewer(in);
		}

		@Override
		public SoundsViewer[] newArray(int size) {
			return new SoundsViewer[size];
		}
	};

	@SerializedName("viewer")
	@Nullable
	public SoundsUser viewer = null;

	@SerializedName("viewed_at")
	@Nullable
	public Date viewedAt = new Date();

	public SoundsViewer(Parcel in) {
		// Reads the viewer and then the date, the same order writeToParcel writes them, restoring
		// the viewer with SoundsUser's class loader.
		this.viewer = in.readParcelable(SoundsUser.class.getClassLoader());
		this.viewedAt = (Date)in.readSerializable();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(this.viewer, flags);
		dest.writeSerializable(this.viewedAt);
	}
}
