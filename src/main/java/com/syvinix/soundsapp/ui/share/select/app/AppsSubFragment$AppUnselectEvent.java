/*
 * Posted to make AppsSubFragment clear its app selection.
 */
package com.syvinix.soundsapp.ui.share.select.app;

public enum AppsSubFragment$AppUnselectEvent {
        UNSELECT_APP
    }
