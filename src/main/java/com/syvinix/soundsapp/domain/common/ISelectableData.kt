/*
 * Contract for data with a selected flag that callers read and set.
 */
package com.syvinix.soundsapp.domain.common

interface ISelectableData {
    fun isSelected(): Boolean
    fun setIsSelected(isSelected: Boolean)
}
