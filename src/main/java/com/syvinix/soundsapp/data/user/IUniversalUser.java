/*
 * Marker interface that adds nothing beyond Parcelable for user types.
 */
package com.syvinix.soundsapp.data.user;

import android.os.Parcelable;

public interface IUniversalUser extends Parcelable {}
