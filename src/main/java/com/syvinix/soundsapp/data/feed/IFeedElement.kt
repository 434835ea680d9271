package com.syvinix.soundsapp.data.feed

/**
 * Interface for getting data from a specific feed element.
 */
interface IFeedElement {

    fun elementType(): String

    /**
     * Paired with elementType to identify a feed element.
     */
    fun elementId(): String

    fun elementActivities(): FeedActivities?

}
