package com.syvinix.soundsapp.ui.onboarding.followusers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.widget.TextView

import butterknife.ButterKnife

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.artist.ArtistFans
import com.syvinix.soundsapp.data.artist.SoundsArtist
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.domain.sounds.SoundsMediasClient
import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.common.view.UserImageView

import fr.castorflex.android.circularprogressbar.CircularProgressBar

import javax.inject.Inject

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import unnamed.ProfileStore
import unnamed.Screen
import unnamed.SoundsRepository

/**
 * Waits while the fans of the chosen artists load, then opens the list to follow them. Without
 * artists it leads on to finding friends, or from that step on to home.
 */
class OnboardingFollowUsersLoadingActivity : BaseActivity() {

    enum class Via(override val id: String) : com.syvinix.soundsapp.data.common.Via {
        NONE("");
    }

    @Inject lateinit var picasso: Picasso
    @Inject lateinit var soundsMediasClient: SoundsMediasClient
    @Inject lateinit var soundsRepository: SoundsRepository
    @Inject lateinit var profileStore: ProfileStore

    lateinit var container: ConstraintLayout
    lateinit var title: TextView
    lateinit var avatar: UserImageView
    lateinit var progress: CircularProgressBar

    private var subscription: Subscription? = null

    /**
     * Without the extra, the screen reads as Screen.NONE.
     */
    private val from: Screen get() = intent.getStringExtra(EXTRA_FROM)?.let { Screen.fromTrackingName(it) } ?: Screen.NONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getOrCreateComponent().inject(this)
        setContentView(R.layout.activity_onboarding_follow_users_loading)
        ButterKnife.bind(this)
        title.setText(R.string.onboarding_follow_loading_title)

        val artists = intent.getParcelableArrayListExtra<SoundsArtist>(EXTRA_ARTISTS)
        if (artists.isNullOrEmpty()) {
            // from the find-friends step itself, go on as the fan list does with no fans: home
            if (from == Screen.ONBOARDING_FIND_FRIENDS) navigator.openFollowUsersList(emptyList(), true, from, Via.NONE)
            else navigator.openFindFriendsOnboarding(from, Via.NONE)
            // Returns right after finishing, so no loading starts when there are no artists.
            finish()
            return
        }
        // concatMap loads one artist at a time and keeps the input order. toList emits once, after
        // every artist is done. A single failing artist fails the whole load.
        subscription = Observable.from(artists)
                .concatMap { artist -> fansOf(artist).map { ArtistFans(artist, it) } }
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    navigator.openFollowUsersList(it, true, from, Via.NONE)
                    finish()
                }, {
                    Log.error(TAG, "Error while loading the artists' fans: ${it.message}", it)
                    // On any failure the flow goes on to find friends, as it does when there are
                    // no artists.
                    navigator.openFindFriendsOnboarding(from, Via.NONE)
                    finish()
                })
    }

    /**
     * An artist with no user ids gives an empty fan list without calling getUsers.
     */
    private fun fansOf(artist: SoundsArtist): Observable<List<SoundsUser>> =
            soundsMediasClient.artistUserIds(artist.metaId, 0)
                    .flatMap { if (it.isEmpty()) Observable.just(emptyList()) else soundsRepository.getUsers(it) }

    /**
     * Back is ignored. The screen only leaves through one of the navigations in onCreate.
     */
    override fun onBackPressed() {}

    override fun onDestroy() {
        subscription?.unsubscribe()
        super.onDestroy()
    }

    companion object {
        private val TAG = Log.tag(OnboardingFollowUsersLoadingActivity::class.java)
        private const val EXTRA_ARTISTS = "extra_artists"

        /**
         * A null list is stored as is. onCreate treats it like an empty one.
         */
        @JvmStatic
        fun createIntent(activity: Activity, usersToFollow: ArrayList<SoundsArtist>?, screen: Screen, via: Via): Intent =
                createIntent(activity, screen, via).putParcelableArrayListExtra(EXTRA_ARTISTS, usersToFollow)

        @JvmStatic
        fun createIntent(activity: Activity, screen: Screen, via: Via): Intent =
                Intent(activity, OnboardingFollowUsersLoadingActivity::class.java)
                        .putExtra(EXTRA_FROM, screen.trackingName)
                        .putExtra(EXTRA_VIA, via.id)
    }
}
