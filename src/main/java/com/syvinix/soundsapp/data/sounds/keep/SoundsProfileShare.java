/*
 * Immutable holder for one SoundsProfileShare$SoundsProfileShareTrack in its final track field.
 */
package com.syvinix.soundsapp.data.sounds.keep;

public class SoundsProfileShare {
    public final SoundsProfileShare$SoundsProfileShareTrack track;

    public SoundsProfileShare(SoundsProfileShare$SoundsProfileShareTrack track) {
        this.track = track;
    }

}
