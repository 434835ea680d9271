package com.syvinix.soundsapp.data.feed

import com.syvinix.soundsapp.data.user.SoundsUser
import java.util.Date

/**
 * Interface for feed user context data.
 */
interface IFeedData {

    /**
     * Either value may be null.
     */
    val feedTime: Date?

    val feedUser: SoundsUser?

}
