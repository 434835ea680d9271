/*
 * Single-constant enum whose only value is SHARES_EVENT.
 */
package com.syvinix.soundsapp.data.sounds;

public enum Events$SharesEvent {
    SHARES_EVENT;
}
