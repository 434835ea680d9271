package com.syvinix.soundsapp.ui.common.coachmark

/**
 * App-wide holder of the coach mark progress; the app graph provides one instance. No screen of
 * this version asks it anything yet.
 */
class CoachMarkProgressManager
