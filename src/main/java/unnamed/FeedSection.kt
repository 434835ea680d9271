/*
 * Lists the feed sections, and each constant builds its own section Fragment by overriding the
 * abstract getFragment. Callers can turn a section into its fragment without branching on the
 * constant. fromName upper-cases a name and looks it up with valueOf, so lookup ignores case.
 */
package unnamed

import android.support.v4.app.Fragment
import com.syvinix.soundsapp.ui.discovery.friends.fragments.SectionFeaturedFragment
import com.syvinix.soundsapp.ui.discovery.friends.fragments.SectionFindFriendsFragment
import com.syvinix.soundsapp.ui.discovery.friends.fragments.SectionFriendsFragment
import com.syvinix.soundsapp.ui.discovery.friends.fragments.SectionInviteFriendsFragment
import com.syvinix.soundsapp.ui.discovery.friends.fragments.SectionRadiosFragment
import com.syvinix.soundsapp.ui.discovery.friends.fragments.SectionUsersSuggestionsFragment
import com.syvinix.soundsapp.ui.user.list.UserListActivity
import java.util.Locale

/**
 * Feed section
 */
enum class FeedSection {

    RADIOS {
        // Every override hands off to the fragment class's own newInstance factory on each call.
        override fun getFragment(): Fragment {
            return SectionRadiosFragment.newInstance()
        }
    },
    FRIENDS {
        override fun getFragment(): Fragment {
            // FRIENDS and USERS_SUGGESTIONS pass the same arguments (true, Screen.HOME, Via.NONE)
            // to their factories.
            return SectionFriendsFragment.newInstance(
                true,
                Screen.HOME,
                UserListActivity.Via.NONE
            )
        }
    },
    /**
     * INVITE_FRIENDS and INSTAGRAM_INVITE_FOLLOWERS share one fragment class and differ only by
     * the Type passed in: SMS here, INSTAGRAM below.
     */
    INVITE_FRIENDS {
        override fun getFragment(): Fragment {
            return SectionInviteFriendsFragment.newInstance(SectionInviteFriendsFragment.Type.SMS)
        }
    },
    INSTAGRAM_INVITE_FOLLOWERS {
        override fun getFragment(): Fragment {
            return SectionInviteFriendsFragment.newInstance(SectionInviteFriendsFragment.Type.INSTAGRAM)
        }
    },
    FIND_FRIENDS {
        override fun getFragment(): Fragment {
            return SectionFindFriendsFragment.newInstance()
        }
    },
    FEATURED {
        override fun getFragment(): Fragment {
            return SectionFeaturedFragment.newInstance()
        }
    },
    USERS_SUGGESTIONS {
        override fun getFragment(): Fragment {
            return SectionUsersSuggestionsFragment.newInstance(
                true,
                Screen.HOME,
                UserListActivity.Via.NONE
            )
        }
    };

    /**
     * Returns the associated fragment
     */
    abstract fun getFragment(): Fragment

    companion object {

        /**
         * Returns the feed section matching specified name
         */
        fun fromName(name: String?): FeedSection? {
            // A null name returns null. A non-null name that matches no constant makes valueOf
            // throw IllegalArgumentException rather than return null. For example, "radios"
            // becomes "RADIOS" and resolves to RADIOS.
            return name?.toUpperCase(Locale.US)?.let {
                FeedSection.valueOf(it)
            }
        }
    }

}
