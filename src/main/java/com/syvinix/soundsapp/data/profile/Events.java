/*
 * Empty final class that declares no members and cannot be subclassed.
 */
package com.syvinix.soundsapp.data.profile;

public final class Events {
}
