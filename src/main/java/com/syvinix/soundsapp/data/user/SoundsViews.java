/*
 * Aggregates profile view totals, overall and for the week, together with the list of individual
 * SoundsViewer entries. It writes them to a Parcel as two ints followed by the list, and the
 * Parcel constructor reads them back in that same order.
 */
package com.syvinix.soundsapp.data.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SoundsViews implements Parcelable {

	public static final Creator<SoundsViews> CREATOR = new Creator<SoundsViews>() {
		@Override
		public SoundsViews createFromParcel(Parcel in) {
			return new SoundsViews(in);
		}

		@Override
		public SoundsViews[] newArray(int size) {
			return new SoundsViews[size];
		}
	};

	@SerializedName("profile_view_count")
	public int profileViewCount = 0;

	@SerializedName("profile_view_week_count")
	public int profileViewWeekCount = 0;

	@SerializedName("views")
	public List<SoundsViewer> views = new ArrayList<>();

	/**
	 * Gson can build instances through this constructor, so keys missing from the JSON leave the
	 * counts at zero and the list empty.
	 */
	public SoundsViews() {}

	protected SoundsViews(Parcel in) {
		profileViewCount = in.readInt();
		profileViewWeekCount = in.readInt();
		// readList appends into views, which the field initializer has already set to an empty
		// list before this constructor body runs.
		in.readList(views, SoundsViewer.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(profileViewCount);
		dest.writeInt(profileViewWeekCount);
		dest.writeList(views);
	}
}
