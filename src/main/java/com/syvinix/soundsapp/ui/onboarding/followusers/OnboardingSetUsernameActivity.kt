package com.syvinix.soundsapp.ui.onboarding.followusers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import butterknife.ButterKnife

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.ui.common.BaseActivity

import javax.inject.Inject

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import unnamed.InstagramAuthManager
import unnamed.ProfileStore
import unnamed.Screen
import unnamed.SoundsRepository
import unnamed.UsernameAdapter

/**
 * Onboarding step where the user picks a username: suggestions from the profile's name, an
 * availability check, then the username is saved and the artist selection opens.
 */
class OnboardingSetUsernameActivity : BaseActivity() {

    @Inject lateinit var profileStore: ProfileStore
    @Inject lateinit var soundsRepository: SoundsRepository
    @Inject lateinit var usernameAdapter: UsernameAdapter
    @Inject lateinit var instagramAuthManager: InstagramAuthManager

    lateinit var reactionEmoji: TextView
    lateinit var usernameEditText: EditText
    lateinit var link: TextView
    lateinit var listSuggestion: RecyclerView
    @JvmField var progressView: View? = null
    lateinit var ctaContinue: Button

    private var subscription: Subscription? = null

    private val from: Screen get() = intent.getStringExtra(EXTRA_FROM)?.let { Screen.fromTrackingName(it) } ?: Screen.NONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getOrCreateComponent().inject(this)
        setContentView(R.layout.activity_onboarding_set_username)
        ButterKnife.bind(this)

        // Tapping a suggestion only fills the field. Continue must still be pressed.
        usernameAdapter.onSuggestionClick = { usernameEditText.setText(it) }
        listSuggestion.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        listSuggestion.adapter = usernameAdapter
        // The suggestions are copied into a new ArrayList before being handed to the adapter.
        usernameAdapter.items = ArrayList(suggestions())
        usernameAdapter.notifyDataSetChanged()
        // An existing username is prefilled in place of an empty field.
        profileStore.user?.username?.let { usernameEditText.setText(it) }
    }

    /** Usernames built from the profile's name. */
    private fun suggestions(): List<String> {
        // Keeps lower-cased letters and digits only. For example, "DJ Max 3" gives "djmax3", and
        // the suggestions are "djmax3", "djmax3_" and "djmax3" plus a random number from 10 to 99,
        // such as "djmax347". A name with no letters or digits gives no suggestions.
        val base = (profileStore.user?.displayName ?: "").lowercase().filter { it.isLetterOrDigit() }
        if (base.isEmpty()) return emptyList()
        return listOf(base, "${base}_", "${base}${(10..99).random()}")
    }

    internal fun onContinueClick() {
        val username = usernameEditText.text.toString().trim()
        // An empty username, or a request already in flight, ignores the tap.
        if (username.isEmpty() || subscription != null) return
        progressView?.visibility = View.VISIBLE
        ctaContinue.isEnabled = false
        // Two requests in order. The username is only saved after a positive check. An unavailable
        // name becomes an error, so it takes the same path as a network failure.
        subscription = soundsRepository.checkUsernameAvailability(username)
                .flatMap { check ->
                    if (check.availability) soundsRepository.updateUsername2(username)
                    else rx.Observable.error(UnavailableException(check.message))
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The profile is stored before the artist selection opens.
                    profileStore.saveProfile(it, statisticsClient)
                    reactionEmoji.text = EMOJI_OK
                    navigator.openSelectArtistOnboarding(from, OnboardingFollowUsersActivity.Via.NONE)
                    finish()
                }, {
                    Log.error(TAG, "Username not saved: ${it.message}", it)
                    // Resetting the subscription and re-enabling the button lets the user try
                    // another name.
                    subscription = null
                    progressView?.visibility = View.GONE
                    ctaContinue.isEnabled = true
                    reactionEmoji.text = EMOJI_KO
                    // The server's message is shown only for an unavailable name that came with a
                    // message. Other errors, or a null message, show the generic text.
                    link.text = (it as? UnavailableException)?.message ?: getString(R.string.onboarding_username_unavailable)
                })
    }

    override fun onDestroy() {
        subscription?.unsubscribe()
        super.onDestroy()
    }

    private class UnavailableException(message: String?) : Exception(message)

    companion object {
        private val TAG = Log.tag(OnboardingSetUsernameActivity::class.java)
        private const val EMOJI_OK = "\uD83D\uDC4D"
        private const val EMOJI_KO = "\uD83D\uDE15"

        @JvmStatic
        fun createIntent(activity: Activity, screenToReturn: Screen, via: com.syvinix.soundsapp.data.common.Via?): Intent =
                Intent(activity, OnboardingSetUsernameActivity::class.java)
                        .putExtra(EXTRA_FROM, screenToReturn.trackingName)
                        .putExtra(EXTRA_VIA, via?.id)
    }
}
