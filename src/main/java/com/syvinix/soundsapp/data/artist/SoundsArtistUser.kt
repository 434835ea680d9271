/*
 * Adds no fields to SoundsUser and passes both its constructors straight to it. Its own CREATOR
 * makes unparcelling return this subclass rather than a plain SoundsUser.
 */
package com.syvinix.soundsapp.data.artist

import android.os.Parcel
import android.os.Parcelable

import com.syvinix.soundsapp.data.user.SoundsUser

import kotlin.jvm.JvmField

class SoundsArtistUser : SoundsUser {
  constructor(user: SoundsUser) : super(user)
  constructor(parcel: Parcel) : super(parcel)

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SoundsArtistUser> = object : Parcelable.Creator<SoundsArtistUser> {
      override fun createFromParcel(source: Parcel): SoundsArtistUser = SoundsArtistUser(source)

      override fun newArray(size: Int): Array<SoundsArtistUser?> = arrayOfNulls(size)
    }
  }
}
