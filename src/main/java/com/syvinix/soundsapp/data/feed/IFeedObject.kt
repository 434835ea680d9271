/*
 * Contract that lets any feed object report whether it holds usable content.
 */
package com.syvinix.soundsapp.data.feed

interface IFeedObject {

    fun isValid(): Boolean

}
