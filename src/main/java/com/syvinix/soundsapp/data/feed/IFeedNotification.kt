/*
 * Marker for notifications that adds nothing beyond the feed time and user.
 */
package com.syvinix.soundsapp.data.feed

interface IFeedNotification : IFeedData
