package com.syvinix.soundsapp.ui.common.coachmark

/**
 * App-wide holder for coachmark progress, provided once by the app component. The coachmarks
 * themselves are shown by their views (see [ICoachmarkableView]); no caller asks it anything yet.
 */
class CoachMarkProgressManager
