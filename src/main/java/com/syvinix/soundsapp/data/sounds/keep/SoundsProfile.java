/*
 * Wraps a SoundsUser as a profile through the superclass copy constructor. Equality needs both
 * sides to be SoundsProfile and then defers to SoundsUser's equals.
 */
package com.syvinix.soundsapp.data.sounds.keep;

import com.syvinix.soundsapp.data.user.SoundsUser;

/**
 * Profile Model Data Class
 *
 */

public class SoundsProfile extends SoundsUser {
    public SoundsProfile(SoundsUser sounds) {
        super(sounds);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SoundsProfile)) {
            return false;
        }
        final SoundsProfile profile = (SoundsProfile) other;
        return super.equals(profile);
    }
}
