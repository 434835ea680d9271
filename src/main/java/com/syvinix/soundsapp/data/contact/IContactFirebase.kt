package com.syvinix.soundsapp.data.contact

/**
 * Defines an INTERFACE for Custom Contact for User profile
 **/

interface IContactFirebase
