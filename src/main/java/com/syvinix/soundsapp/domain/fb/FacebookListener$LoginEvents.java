/*
 * The two values that FacebookListener.onLoginRequest switches on: LOGIN and LOGOUT.
 */
package com.syvinix.soundsapp.domain.fb;

public enum FacebookListener$LoginEvents {
        LOGIN,
        LOGOUT
    }
