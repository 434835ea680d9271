/*
 * Onboarding slider screen for one OnboardingFeature, chosen by the argument that newInstance
 * stores, showing a single tutorial page and a policy text. Tapping the continue button, or
 * opening the host activity with the skip_desc extra, calls finishOnboarding, which picks one of
 * three routing paths by feature. The INSTAGRAM path always starts an invite flow through the
 * navigator, and the FOLLOW_USERS path does so when its remote flag holds and no invite was sent;
 * both route on the Rx result on the main thread, while the default path routes at once. Each path
 * picks between a growth screen and a plainer next screen by checking the first feature action
 * option in onboardingConfig.
 */
package com.syvinix.soundsapp.ui.onboarding.slider.sliderfragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.Html
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.cleveroad.slidingtutorial.TutorialOptions
import com.cleveroad.slidingtutorial.TutorialPageProvider
import com.cleveroad.slidingtutorial.TutorialSupportFragment
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.ui.home.HomeActivity
import com.syvinix.soundsapp.ui.instagram.invite.InstagramInviteFollowersActivity
import com.syvinix.soundsapp.ui.instagram.login.InstagramLoginActivity
import com.syvinix.soundsapp.ui.onboarding.followusers.OnboardingFollowUsersActivity
import com.syvinix.soundsapp.ui.onboarding.growth.OnboardingGrowthActivity
import com.syvinix.soundsapp.ui.onboarding.slider.pagefragments.EditTutorialFragment
import com.syvinix.soundsapp.ui.share.info.ShareInfoActivity
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import unnamed.FueStrings
import unnamed.InstagramAuthManager
import unnamed.InstagramException
import unnamed.NotificationActionProvider
import unnamed.OnboardingFeature
import unnamed.RemoteConfig
import unnamed.Screen
import unnamed.TrackKind
import unnamed.withArgs

class EditSliderFragment : SliderFragment() {

    companion object {
        /**
         * The feature's enum name is stored under extra_type, and the type property reads it back
         * from the arguments under the same key, so the two must stay in step.
         */
        fun newInstance(type: OnboardingFeature): EditSliderFragment {
            return EditSliderFragment().apply {
                withArgs { putString("extra_type", type.name) }
            }
        }

        private val TAG = Log.makeTag(EditSliderFragment::class.java)
    }


    @BindView(R.id.description)
    lateinit var policy: TextView

    private class EditPageProvider : TutorialPageProvider<Fragment> {
        override fun providePage(position: Int): Fragment {
            // Ignores the position and always returns a fresh EditTutorialFragment, which fits the
            // page count of 1 set in provideTutorialOptions.
            return createPage(position)
        }

        fun createPage(position: Int): Fragment {
            return EditTutorialFragment.newInstance()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)

        // Runs after the bind above so the lateinit policy view is set; context!! throws if the
        // fragment is not attached. The resolved string is parsed as HTML so its markup shows as
        // styled text.
        policy.text = Html.fromHtml(FueStrings.resolveString(context!!, R.string.rename_policy))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With skip_desc set, onboarding finishes at once without a tap on continue; this runs
        // after onCreate, so the injected navigator and prefs are already usable.
        if (activity?.intent?.getBooleanExtra("extra.skip_desc", false) == true) {
            finishOnboarding()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_onboarding_edit
    }

    override fun provideTutorialOptions(): TutorialOptions {
        // The page count must match what EditPageProvider supplies, and the skip listener is what
        // turns taps on the continue button into finishOnboarding.
        val builder = TutorialSupportFragment.newTutorialOptionsBuilder(activity!!).setUseAutoRemoveTutorialFragment(false).setPagesCount(1)
        return builder.setTutorialPageProvider(EditPageProvider())
                .setOnSkipClickListener(SkipClickListener())
                .build()
    }

    override val screen get() = Screen.ONBOARDING_LANDING

    override val continueStr: String
        get() {
            // Read once in SliderFragment.onViewCreated to label the continue button. FOLLOW_USERS
            // gets the Instagram wording only when isFollowUsersEnabled holds, which is also a
            // condition for finishFollowUsers to start the Instagram invite.
            return when {
                type == OnboardingFeature.INSTAGRAM -> FueStrings.resolveString(context!!, R.string.continue_instagram)
                type == OnboardingFeature.FOLLOW_USERS && isFollowUsersEnabled -> FueStrings.resolveString(context!!, R.string.continue_instagram)
                else -> FueStrings.resolveString(context!!, R.string.continue_fue)
            }
        }

    override fun finishOnboarding() {
        // Every feature other than INSTAGRAM and FOLLOW_USERS takes the default path.
        when (type) {
            OnboardingFeature.INSTAGRAM -> finishInstagram()
            OnboardingFeature.FOLLOW_USERS -> finishFollowUsers()
            else -> finishDefault()
        }
    }

    private fun finishDefault() {
        // The property getter re-reads the arguments on every access, so the value is taken once
        // here and reused in both branches.
        val type = type

        // Only the first feature option is looked at, whichever feature it is for
        val option = onboardingConfig.actions.find {
            it is NotificationActionProvider.ActionOption.FeatureActionOption
        } as? NotificationActionProvider.ActionOption.FeatureActionOption
        // The growth screen opens only when the option is enabled for this feature and its flag is
        // set; otherwise the edit screen opens. Both branches finish the host activity.
        if (option != null && type.isEnabledFor(option) && option.isLeanplumFlagSet) {
            navigator.openOnboardingGrowth(OnboardingGrowthActivity.Redirection.EDIT_PICKER, type, screen, OnboardingGrowthActivity.Via.NONE)
            activity?.finish()
        } else {
            navigator.openOnboardingEdit(type, screen, null)
            activity?.finish()
        }
    }

    private fun finishInstagram() {
        navigator
                .inviteInstagramFollowers(true, InstagramLoginActivity.Via.ONBOARDING, false, screen, InstagramInviteFollowersActivity.Via.NONE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ success ->
                    if (success) {
                        val option = onboardingConfig.actions.find {
                            it is NotificationActionProvider.ActionOption.FeatureActionOption
                        } as? NotificationActionProvider.ActionOption.FeatureActionOption
                        // Unlike finishDefault, this checks option.isEnabled rather than the flag,
                        // and the fallback both opens home and records INSTAGRAM as set in
                        // onboardingPrefs.
                        if (option != null && OnboardingFeature.INSTAGRAM.isEnabledFor(option) && option.isEnabled) {
                            navigator.openOnboardingGrowth(OnboardingGrowthActivity.Redirection.INSTAGRAM_ONBOARDING_END,
                                    OnboardingFeature.INSTAGRAM, screen, OnboardingGrowthActivity.Via.NONE)
                        } else {
                            navigator.openHome(HomeActivity.defaultTab(), null)
                            onboardingPrefs.setPrefSet(OnboardingFeature.INSTAGRAM, true)
                        }

                        activity?.finish()
                    }
                }, { throwable ->
                    val option = onboardingConfig.actions.find {
                        it is NotificationActionProvider.ActionOption.FeatureActionOption
                    } as? NotificationActionProvider.ActionOption.FeatureActionOption
                    if (option != null && OnboardingFeature.INSTAGRAM.isEnabledFor(option) && option.isEnabled) {
                        navigator.openOnboardingGrowth(OnboardingGrowthActivity.Redirection.INSTAGRAM_ONBOARDING_END,
                                OnboardingFeature.INSTAGRAM, screen, OnboardingGrowthActivity.Via.NONE)
                    } else {
                        navigator.openHome(HomeActivity.defaultTab(), null)
                        onboardingPrefs.setPrefSet(OnboardingFeature.INSTAGRAM, true)
                    }

                    activity?.finish()
                })
    }

    private val type: OnboardingFeature
        get() = OnboardingFeature.fromName(arguments?.getString("extra_type"))

    /**
     * Needs the remote flag to be exactly true, so a null config counts as false, and the
     * Instagram holder to report itself available.
     */
    private val isFollowUsersEnabled: Boolean
        get() = RemoteConfig.getOnboardingFollowUsersInstagramConnect()?.value() == true &&
                InstagramAuthManager.instagramHolder.isAvailable()

    private fun finishFollowUsers() {
        // When the Instagram connection is off, or an invite was already sent, the invite step is
        // skipped entirely.
        if (!isFollowUsersEnabled) {
            navigateAfterFollow()
        } else {
            if (appLaunchPrefs.isInstagramInviteSent) {
                navigateAfterFollow()
            } else {
                navigator
                        .inviteInstagramFollowers(true, InstagramLoginActivity.Via.ONBOARDING, false, screen, InstagramInviteFollowersActivity.Via.NONE)
                        .flatMap {
                            // Only the USER_FAN_CLUB share type adds a step: a true invite result
                            // opens the share info screen for result, while false becomes an
                            // InstagramException. Any other share type passes the invite result
                            // through untouched, and the subscriber then navigates whatever that
                            // value is.
                            when (RemoteConfig.getOnboardingShareType()) {
                                TrackKind.USER_FAN_CLUB -> if (it == true) navigator.openShareInfoForResult(screen, ShareInfoActivity.Via.ONBOARDING) else Observable.error(InstagramException())
                                else -> Observable.just(it)
                            }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Runs for each item the chain emits; unlike the other finish paths,
                            // this one does not finish the activity.
                            navigateAfterFollow()
                        }, { throwable ->
                            Log.d(TAG, "Error while onboarding with Insta Invite: " + throwable.message)
                            // An InstagramException, including the one raised above for a false
                            // invite result, stops here with no navigation; every other error
                            // still moves on.
                            if (throwable !is InstagramException) {
                                navigateAfterFollow()
                            }
                        })
            }
        }
    }

    private fun navigateAfterFollow() {
        // The rating type comes from remote config; anything other than none sends the user to the
        // growth screen with the FACEBOOK_LOGIN redirection.
        val rating = OnboardingGrowthActivity.Type.fromValue(RemoteConfig.getOnboardingRatingType().value())

        if (rating == OnboardingGrowthActivity.Type.none) {
            val option = onboardingConfig.actions.find {
                it is NotificationActionProvider.ActionOption.FeatureActionOption
            } as? NotificationActionProvider.ActionOption.FeatureActionOption
            // When the option is enabled for FOLLOW_USERS and its flag is set, the monetization
            // screen comes first, and find-friends opens afterwards for each item it emits or on
            // its error.
            if (option != null && OnboardingFeature.FOLLOW_USERS.isEnabledFor(option) && option.isLeanplumFlagSet) {
                navigator.openMonetization(null)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { navigator.openFindFriendsOnboarding(screen, OnboardingFollowUsersActivity.Via.NONE) },
                                { navigator.openFindFriendsOnboarding(screen, OnboardingFollowUsersActivity.Via.NONE) })
            } else {
                navigator.openFindFriendsOnboarding(screen, OnboardingFollowUsersActivity.Via.NONE)
            }
        } else {
            navigator.openOnboardingGrowth(OnboardingGrowthActivity.Redirection.FACEBOOK_LOGIN, OnboardingFeature.FOLLOW_USERS, screen, OnboardingGrowthActivity.Via.NONE)
        }
    }
}
