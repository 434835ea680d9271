/*
 * Hosts a user profile screen: it reads one of three identifiers from its arguments (a parcelled
 * user, a username or a numeric id) and, on first view creation, adds a UserProfileFragment child
 * built from the first one present. Activity-scoped dependencies are injected in onCreate, before
 * any other callback uses them. onResume reports a screen view only when the host is
 * UserProfileActivity. The permission callback loads the phone library track set off the main
 * thread and opens it, and both paths ask the child, found by TAG, whether it shows the signed-in
 * user's own profile.
 */
package com.syvinix.soundsapp.ui.user.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.ButterKnife

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.music.model.TrackSetId
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.common.BaseFragment
import com.syvinix.soundsapp.ui.tracks.TracksActivity

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import unnamed.EventTracker
import unnamed.LibraryRequirementsValidator
import unnamed.Navigator
import unnamed.Screen
import unnamed.TrackSetRepository
import unnamed.bindTo
import unnamed.fromScreen
import unnamed.putArguments
import unnamed.putFromAndVia
import unnamed.viaName

class ProfileFragment : BaseFragment() {

    @Inject lateinit var navigator                  : Navigator
    @Inject lateinit var statisticsClient           : EventTracker
    @Inject lateinit var trackSetResolver           : TrackSetRepository
    @Inject lateinit var libraryRequirementsValider : LibraryRequirementsValidator

    /**
     * Stays -1 when no id argument was given, as with newInstanceForUsername, so tracking then
     * reports -1.
     */
    private var userId: Int = -1
    private var user: SoundsUser? = null
    private var username: String? = null

    /**
     * The host activity must implement HasComponent<ActivityComponent> or the cast throws;
     * injection has to run here because onResume and the permission callback read the lateinit
     * fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as HasComponent<ActivityComponent>)
                .component()
                .inject(this)
        user = arguments?.getParcelable(BaseActivity.extraUserKey())
        // The Elvis fallback covers a null arguments bundle; getInt's own default covers a missing
        // key.
        userId = arguments?.getInt("extra_user_id", -1) ?: -1
        username = arguments?.getString("extra_username")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        // After a restore the child fragment manager brings back the existing child, so adding one
        // again would stack a duplicate under the same tag.
        if (savedInstanceState == null) {
            // Local copies let the mutable properties smart-cast to non-null inside the when.
            val user1 = user
            val username1 = username
            // The precedence is user, then username, then id. For example,
            // newInstanceForUser(null, ...) stores a null user and id -1, so this falls through to
            // newInstanceById(-1).
            val childFragment = when {
                user1 != null -> UserProfileFragment.newInstance(user1)
                username1 != null -> UserProfileFragment.newInstanceByName(username1)
                else -> UserProfileFragment.newInstanceById(userId)
            }
            childFragmentManager.beginTransaction()
                    .add(R.id.layoutFragmentContainer,
                            childFragment,
                            TAG)
                    .commit()
        }
    }

    override fun onResume() {
        super.onResume()
        // Screen views are reported only for this host; under any other activity nothing is
        // tracked.
        if (activity is UserProfileActivity) {
            val screen = if (isCurrentUserChild()) {
                Screen.CURRENT_USER_PROFILE
            } else {
                Screen.PROFILE
            }
            // With only a username or id known, user is null, so artistId goes as null and
            // isArtist as false.
            statisticsClient.trackScreenView(
                    screen,
                    fromScreen().trackingName,
                    viaName(),
                    RegisterActionEventFactory.userOrArtistJson(
                            userId,
                            user?.artistId,
                            user?.isArtist ?: false
                    ))
        }
    }

    /**
     * requestCode, permissions and grantResults are not inspected; whether to proceed is decided
     * solely by the validator.
     */
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        if (libraryRequirementsValider.isValid()) {
            val loadSubscription = trackSetResolver
                    .loadTrackSets(TrackSetId.newLibrary())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { trackSet ->
                                val title = getString(R.string.profile_library_tab).capitalize()
                                // The child is queried when the track set arrives, not when the
                                // request began.
                                val screen = if (isCurrentUserChild()) {
                                    Screen.CURRENT_USER_PROFILE
                                } else {
                                    Screen.PROFILE
                                }
                                navigator.openTrackSet(trackSet,
                                        title,
                                        screen,
                                        TracksActivity.Via.PHONE_LIBRARY)
                            },
                            {
                                // A failed load is only logged at debug level, and no screen is
                                // opened.
                                error -> Log.d(TAG, "Error on getting library: " + error.message)
                            }
                    )
            loadSubscription.bindTo(this)
        }
    }

    // True when the hosted child profile belongs to the signed-in user
    private fun isCurrentUserChild(): Boolean {
        // Returns false when no child is attached yet under TAG or when it is another fragment
        // type.
        val check = childFragmentManager.findFragmentByTag(TAG)
        return (check as? UserProfileFragment)?.isOwnProfile ?: false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The same value serves as the log tag and as the tag of the child fragment.
         */
        @JvmField
        val TAG: String = Log.tag(ProfileFragment::class.java)

        @JvmStatic
        fun newInstanceForUserId(userId: Int, from: Screen, via: UserProfileActivity.Via): ProfileFragment {
            val fragment = ProfileFragment()
            fragment.putFromAndVia(from, via)
            fragment.putArguments {
                putInt("extra_user_id", userId)
            }
            return fragment
        }

        @JvmStatic
        fun newInstanceForUser(user: SoundsUser?,
                               from: Screen,
                               via: UserProfileActivity.Via): ProfileFragment {
            val fragment = ProfileFragment()
            fragment.putFromAndVia(from, via)
            fragment.putArguments {
                putParcelable(BaseActivity.extraUserKey(), user)
                // Keeps the id in step with the parcelled user; a null user gives -1.
                putInt("extra_user_id", user?.intId ?: -1)
            }
            return fragment
        }

        @JvmStatic
        fun newInstanceForUsername(userName: String,
                               from: Screen,
                               via: UserProfileActivity.Via): ProfileFragment {
            val fragment = ProfileFragment()
            fragment.putFromAndVia(from, via)
            fragment.putArguments {
                // No id is stored here, so userId stays -1 in onCreate.
                putString("extra_username", userName)
            }
            return fragment
        }
    }
}
