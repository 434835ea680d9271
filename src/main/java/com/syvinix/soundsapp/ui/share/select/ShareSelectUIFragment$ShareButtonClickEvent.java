package com.syvinix.soundsapp.ui.share.select;

/**
 * Event posted when the user has clicked on the share button.
 */
public enum ShareSelectUIFragment$ShareButtonClickEvent {
    /**
     * Single value posted as the click event; subscribers match on the type.
     */
    SHARE_BUTTON_CLICK_EVENT
}
