/*
 * Copies an existing track through its copy constructor and attaches a user.
 */
package com.syvinix.soundsapp.data.user

import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack

class UserWrapTrack(other: SoundsTrack, val user: SoundsUser) : SoundsTrack(other)
