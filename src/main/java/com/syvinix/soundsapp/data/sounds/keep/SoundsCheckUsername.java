package com.syvinix.soundsapp.data.sounds.keep;

/**
 * Check Username Response Model Data Class
 *
 */

public class SoundsCheckUsername {

    /**
     * True when the checked username can still be taken.
     */
    public boolean availability;
    public String status;
    public String message;
}
