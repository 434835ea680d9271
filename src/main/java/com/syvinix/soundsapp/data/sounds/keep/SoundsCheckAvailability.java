/*
 * A plain holder for an availability flag with a message and status string.
 */
package com.syvinix.soundsapp.data.sounds.keep;

public class SoundsCheckAvailability {
    public boolean availability;
    public String message;
    public String status;
}
