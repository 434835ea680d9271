/*
 * Hosts a user or artist profile screen and picks its content from intent extras. The companion's
 * builders write extras under fixed keys. On first creation, onCreate reads them and adds an
 * artist fragment, a user ProfileFragment, or a LoadingFragment. The LoadingFragment is shown
 * while loadArtistsFromTrack fetches the track's artists on the io scheduler. That load's
 * subscription goes into a CompositeSubscription, which onDestroy unsubscribes. Activity results
 * are forwarded to the fragment added in onCreate, and finish always reports RESULT_OK.
 */
package com.syvinix.soundsapp.ui.user.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.R
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.widget.Toast
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.artist.SoundsArtist
import com.syvinix.soundsapp.data.artist.SoundsArtistUser
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.domain.sounds.SoundsMediasClient
import com.syvinix.soundsapp.ui.artist.ArtistUserFragment
import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.common.LoadingFragment
import com.syvinix.soundsapp.ui.user.list.UserListActivity
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import unnamed.ErrorReporter
import unnamed.ProfileStore
import unnamed.Screen
import unnamed.SoundsRepository
import unnamed.addLaunchIntentExtras
import unnamed.getLaunchSource

class UserProfileActivity: BaseActivity() {

    @Inject lateinit var soundsClient: SoundsRepository
    @Inject lateinit var soundsMediasClient: SoundsMediasClient
    @Inject lateinit var authenticationPrefs: ProfileStore

    /**
     * Launch source tag whose id is its label. onCreate matches this id against the string stored
     * under BaseActivity.getViaKey(). NONE's label is empty.
     */
    enum class Via(private val label: String) : com.syvinix.soundsapp.data.common.Via {
        NONE(""),
        MOOD("mood"),
        FEATURED("featured"),
        FRIENDS("friends"),
        TAB("tab"),
        SUGGESTION("suggestion"),
        DEEPLINK("deeplink"),
        TOP_FAN("top fan"),
        TOP_ARTISTS("top artists"),
        TOOLBAR("toolbar"),
        ARTIST("artist");

        override val id: String get() = label
    }

    companion object {

        private val TAG = Log.a(UserProfileActivity::class.java)

        @JvmStatic
        fun createIntent(context: Context, artistId: Int, from: Screen, via: Via): Intent {
            val intent = Intent(context, UserProfileActivity::class.java)
            intent.addLaunchIntentExtras(from, via)
            intent.putExtra("user_id_extra", artistId)
            intent.putExtra("is_artist_extra", true)
            return intent
        }

        @JvmStatic
        fun createIntent(context: Context, artist: SoundsArtist, from: Screen, via: Via): Intent {
            val intent = Intent(context, UserProfileActivity::class.java)
            intent.addLaunchIntentExtras(from, via)
            intent.putExtra("artist_extra", artist)
            intent.putExtra("is_artist_extra", true)
            return intent
        }

        @JvmStatic
        fun createUserIdIntent(context: Context, userId: Int, from: Screen, via: Via): Intent {
            val intent = Intent(context, UserProfileActivity::class.java)
            intent.addLaunchIntentExtras(from, via)
            intent.putExtra("user_id_extra", userId)
            return intent
        }

        @JvmStatic
        fun createIntent(context: Context, user: SoundsUser, from: Screen, via: Via): Intent {
            val intent = Intent(context, UserProfileActivity::class.java)
            intent.addLaunchIntentExtras(from, via)
            intent.putExtra("user_profile_extra", user)
            intent.putExtra("user_id_extra", -1)
            return intent
        }

        @JvmStatic
        fun createIntent(context: Context, userName: String, from: Screen, via: Via): Intent {
            val intent = Intent(context, UserProfileActivity::class.java)
            intent.addLaunchIntentExtras(from, via)
            intent.putExtra("user_id_extra", -1)
            intent.putExtra("user_name_extra", userName)
            return intent
        }

        @JvmStatic
        fun createIntent(context: Context, track: SoundsTrack, from: Screen, via: Via): Intent {
            val intent = Intent(context, UserProfileActivity::class.java)
            intent.addLaunchIntentExtras(from, via)
            intent.putExtra("track_extra", track)
            intent.putExtra("is_artist_extra", true)
            return intent
        }
    }

    /**
     * Fragment added in onCreate, used as the target of forwarded activity results. It is assigned
     * only when onCreate ran without saved state.
     */
    private var contentFragment: Fragment? = null
    /**
     * Created lazily by onCreate or loadArtistsFromTrack, whichever runs first.
     */
    private var subscriptions: CompositeSubscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getOrCreateComponent().inject(this)
        setContentView(R.layout.activity_user_profile)

        // Only on first creation. After recreation the fragment manager restores the added
        // fragment, and adding another here would stack a second one in the container.
        if (savedInstanceState == null) {
            var userProfile: SoundsUser? = null
            var isArtist: Boolean
            // When the intent carries a data URI, the profile kept in ProfileStore wins. The
            // profile extra is used only if that store has none.
            if (intent.data != null) {
                userProfile = authenticationPrefs.profile
                if (userProfile == null) {
                    userProfile = intent.getParcelableExtra("user_profile_extra")
                }
                isArtist = intent.getBooleanExtra("is_artist_extra", false) || userProfile?.isArtist == true
            } else {
                userProfile = intent.getParcelableExtra("user_profile_extra")
                isArtist = intent.getBooleanExtra("is_artist_extra", false) || userProfile?.isArtist == true
            }
            val artist: SoundsArtist? = intent.getParcelableExtra("artist_extra")
            val userId = intent.getIntExtra("user_id_extra", -1)
            val userName = intent.getStringExtra("user_name_extra")
            val track: SoundsTrack? = intent.getParcelableExtra("track_extra")

            val fragment: Fragment
            val from = getLaunchSource()
            // Picks the constant whose id equals the via string in the extras. first throws
            // NoSuchElementException when none matches, so the extra must hold one of the labels
            // above.
            val via = Via.values().first {
                it.id == intent?.extras?.getString(BaseActivity.getViaKey())
            }
            when {
                isArtist && userProfile != null ->
                    fragment = ArtistUserFragment.newInstance(SoundsArtistUser(userProfile), from, via)
                isArtist && userId > 0 ->
                    fragment = ArtistUserFragment.newInstance(userId, from, via)
                artist != null ->
                    fragment = ArtistUserFragment.newInstance(artist, from, via)
                track != null -> {
                    // Starts the async load before the LoadingFragment is added. The load later
                    // replaces that fragment or finishes the activity.
                    loadArtistsFromTrack(track)
                    fragment = LoadingFragment()
                }
                userProfile != null ->
                    fragment = ProfileFragment.newInstanceForUser(userProfile, from, via)
                userId > 0 ->
                    fragment = ProfileFragment.newInstanceForUserId(userId, from, via)
                // Nothing identifies a profile here, so the activity closes before any fragment is
                // added.
                TextUtils.isEmpty(userName) -> {
                    finish()
                    return
                }
                else ->
                    fragment = ProfileFragment.newInstanceForUsername(userName!!, from, via)
            }
            contentFragment = fragment

            // loadArtistsFromTrack may already have created the set and added its subscription in
            // the branch above. Replacing the set would leave that subscription out of onDestroy's
            // unsubscribe.
            if (subscriptions == null) {
                subscriptions = CompositeSubscription()
            }

            // Adds into R.id.container under UserProfileFragment.TAG. loadArtistsFromTrack later
            // replaces in the same container with the same tag.
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.container, fragment, UserProfileFragment.TAG)
                    .commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Skipped when contentFragment is null, which is the case after the activity is restored
        // from saved state.
        contentFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun finish() {
        // Every exit, the error paths included, reports RESULT_OK with an empty result intent.
        setResult(RESULT_OK, Intent())
        super.finish()
    }

    /*
     * Loads the artists of the given [track] and shows the artist, or a list of the artists
     * to pick one from when the track has several. Finishes when no artist is found.
     */
    private fun loadArtistsFromTrack(track: SoundsTrack) {
        // Fetches the track's medias, then switches to a lookup of the artists by the medias'
        // artist ids. The work runs on the io scheduler, and results come back on the main thread,
        // where the fragment transaction and the toasts below must run.
        val subscription = soundsMediasClient.getMediasFromTrack(track)
                .flatMap { soundsClient.getArtistsFromIds(it.artists!!) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ artists ->
                    if (artists.isEmpty()) {
                        finish()
                        Toast.makeText(this, R.string.user_profile_error, Toast.LENGTH_SHORT).show()
                    } else if (artists.size == 1) {
                        // Exactly one artist: it replaces the LoadingFragment added in onCreate.
                        // The launch source and via are read again from the intent, with the same
                        // matching rule as in onCreate.
                        val artist = artists[0]
                        val fragment = ArtistUserFragment.newInstance(
                                artist, getLaunchSource(), Via.values().first {
                            it.id == intent?.extras?.getString(BaseActivity.getViaKey())
                        })
                        supportFragmentManager
                                .beginTransaction()
                                .replace(R.id.container, fragment, UserProfileFragment.TAG)
                                .commit()
                    } else {
                        // Several artists: let the user pick one from a list.
                        navigator.openUserListTitled(artists, track.displayArtistTitle(this),
                                this.getLaunchSource(), UserListActivity.Via.NONE)
                        // The list screen takes over, so this activity closes instead of staying
                        // behind it with only the LoadingFragment.
                        finish()
                    }
                }, { error ->
                    Log.d(TAG, "Error while getting artists from track: " + error.message)
                    // On failure the error is logged and reported, the activity finishes, and a
                    // toast tells the user.
                    ErrorReporter.logException(error)
                    finish()
                    Toast.makeText(this, R.string.user_profile_error, Toast.LENGTH_SHORT).show()
                })
        if (subscriptions == null) {
            subscriptions = CompositeSubscription()
        }
        // Kept in the composite so onDestroy can cancel the load if the activity goes away before
        // it ends.
        subscriptions?.add(subscription)
    }

    override fun onDestroy() {
        // Cancels any artist load still running, so its callbacks do not touch the fragment
        // manager of a destroyed activity.
        subscriptions?.unsubscribe()
        super.onDestroy()
    }
}
