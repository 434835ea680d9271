package com.syvinix.soundsapp.data.home

/**
 * Contract for home screen data that can expire and be refreshed in place from a newer instance.
 */
interface IHomeContextData {

    /**
     * @return If this data is still valid.
     */
    val isValid: Boolean

    /**
     * Updates this data.
     *
     * @param newData The new data.
     */
    fun updateData(newData: IHomeContextData)
}
