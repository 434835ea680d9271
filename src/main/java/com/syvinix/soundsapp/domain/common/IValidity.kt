package com.syvinix.soundsapp.domain.common

/**
 * Implements validity status.
 */
interface IValidity {

    /**
     * Check if such instance is valid or in invalid state.
     */
    val isValid: Boolean
}
