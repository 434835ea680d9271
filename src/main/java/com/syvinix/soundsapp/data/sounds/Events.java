/*
 * Empty final class that declares no fields, methods or constructors.
 */
package com.syvinix.soundsapp.data.sounds;

public final class Events {
}
