/*
 * Function object that returns SoundsUserData.Section.handledSections() each time it is invoked.
 */
package com.syvinix.soundsapp.ui.user.profile

import com.syvinix.soundsapp.data.sounds.keep.SoundsUserData

internal object HandledSectionsProvider : () -> List<SoundsUserData.Section> {
    override fun invoke() = SoundsUserData.Section.handledSections()
}
