/*
 * Turns comma-separated Leanplum strings into the ordered section lists for the profile and
 * library tabs, using built-in lists as defaults.
 */
package unnamed

import com.leanplum.Var
import com.syvinix.soundsapp.data.sounds.keep.SoundsUserData.Section

object ProfileTabsConfig {
    private val defaultProfileSections = "friends, artists, library, plays, medias"
    private val defaultLibrarySections = "likes, playlists, offline"

    val profileSections: List<Section>
        get() = profileSectionsVar?.value()?.split(",")
                ?.mapNotNull { Section.valueOfLeanplum(it.trim()) }
                ?: defaultProfileSections.split(",")
                        .mapNotNull { Section.valueOfLeanplum(it.trim()) }

    val librarySections: List<LibrarySection>
        get() = librarySectionsVar?.value()?.split(",")?.mapNotNull { LibrarySection.fromName(it.trim()) }
                ?: defaultLibrarySections.split(",")
                        .mapNotNull { LibrarySection.fromName(it.trim()) }
    
    /**
     * The getters read these variables only when accessed, so placing them below the getters does
     * not matter.
     */
    private val profileSectionsVar = Var.define("profile.tabs.profile.sections", defaultProfileSections)
    private val librarySectionsVar = Var.define("profile.tabs.library.sections", defaultLibrarySections)
}
