/*
 * Joins the signed-in user to the group conversation named by the referral extra, then opens the
 * messenger tab of home. The screen opens showing a message, and a continue tap triggers the join.
 * createIntent stores the referral id. Without that id or without a stored user, onContinueClick
 * hands off to navigator.openOnBoardingFacebook instead. One RxJava subscription at a time runs
 * the join on an I/O thread and reports on the main thread. An error clears it so a later tap can
 * retry, and onDestroy unsubscribes it.
 */
package com.syvinix.soundsapp.ui.onboarding.groupchat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView

import butterknife.ButterKnife

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.domain.feature.FeatureManager
import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.home.HomeActivity

import javax.inject.Inject

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import unnamed.GroupChatCreationAdapter
import unnamed.ProfileStore
import unnamed.Screen
import unnamed.SoundsRepository

/**
 * Opened from a group chat invitation link: the fab joins the group the referral id names, then
 * the messenger tab opens.
 */
class OnboardingGroupChatInviteActivity : BaseActivity() {

    /**
     * createIntent writes the chosen constant's id into the EXTRA_VIA extra, so the id strings,
     * not the constant names, travel with the intent.
     */
    enum class Via(override val id: String) : com.syvinix.soundsapp.data.common.Via {
        NONE(""),
        DEEPLINK("deeplink");
    }

    @Inject lateinit var soundsRepository: SoundsRepository
    @Inject lateinit var groupChatAdapter: GroupChatCreationAdapter
    @Inject lateinit var featureManager: FeatureManager
    @Inject lateinit var profileStore: ProfileStore

    lateinit var toolbar: Toolbar
    lateinit var fab: FloatingActionButton
    lateinit var recyclerView: RecyclerView
    lateinit var progress: View
    lateinit var error: View
    lateinit var empty: TextView

    /**
     * Non-null while a join request is running, so repeated taps don't start a second one. Only
     * the error path sets it back to null, because success finishes the activity.
     */
    private var subscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before the layout is bound, so groupChatAdapter is ready when the
        // RecyclerView is wired below.
        getOrCreateComponent().inject(this)
        setContentView(R.layout.activity_onboarding_group_chat_invite)
        ButterKnife.bind(this)
        toolbar.setTitle(R.string.onboarding_group_invite_title)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = groupChatAdapter
        // Starts in the message state: the empty text shows the invitation, and progress and error
        // stay hidden until onContinueClick changes them.
        empty.setText(R.string.onboarding_group_invite_message)
        empty.visibility = View.VISIBLE
        progress.visibility = View.GONE
        error.visibility = View.GONE
    }

    /**
     * The referral id and user check comes before the in-flight guard. So a missing value
     * redirects even while a request is running, and nothing is sent without both.
     */
    internal fun onContinueClick() {
        val referralId = intent.getStringExtra(EXTRA_REFERRAL_ID)
        val user = profileStore.user
        if (referralId == null || user == null) {
            navigator.openOnBoardingFacebook(Screen.ONBOARDING_REFERRAL)
            return
        }
        if (subscription != null) return
        progress.visibility = View.VISIBLE
        error.visibility = View.GONE
        // listOf(user) is a one-element list, so only the current user is added to the
        // conversation that the referral slug identifies.
        subscription = soundsRepository.addBySlugUsersToGroupConversation(referralId, listOf(user))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Success leaves the screen for good, so subscription is never cleared on this
                    // path and the guard above blocks any further tap.
                    navigator.openHome(HomeActivity.TAB_MESSENGER, null)
                    finish()
                }, {
                    Log.error(TAG, "Error while joining the group chat: ${it.message}", it)
                    // Clearing the field lets the next tap retry. The progress view hides and the
                    // error view shows until then.
                    subscription = null
                    progress.visibility = View.GONE
                    error.visibility = View.VISIBLE
                })
    }

    override fun onDestroy() {
        // Unsubscribing drops a pending result, so neither callback runs against the views of a
        // destroyed activity.
        subscription?.unsubscribe()
        super.onDestroy()
    }

    companion object {
        private val TAG = Log.tag(OnboardingGroupChatInviteActivity::class.java)
        private const val EXTRA_REFERRAL_ID = "extra_referral_id"

        /**
         * A null referralId is stored as is and later sends onContinueClick down the fallback
         * path. The screen is kept by its tracking name and via by its id.
         */
        @JvmStatic
        fun createIntent(activity: Activity, referralId: String?, screenToReturn: Screen, via: Via): Intent =
                Intent(activity, OnboardingGroupChatInviteActivity::class.java)
                        .putExtra(EXTRA_REFERRAL_ID, referralId)
                        .putExtra(EXTRA_FROM, screenToReturn.trackingName)
                        .putExtra(EXTRA_VIA, via.id)
    }
}
