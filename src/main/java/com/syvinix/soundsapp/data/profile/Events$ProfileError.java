/*
 * Single-constant enum whose only value is UNKNOWN.
 */
package com.syvinix.soundsapp.data.profile;

public enum Events$ProfileError {
    UNKNOWN;
}
