/*
 * Runs the digits onboarding flow as a small state machine in digitsStep, which is saved and
 * restored across recreation. On resume it starts or continues digits authentication, then loads a
 * token and profile off the main thread. A profile with a username reloads the context and
 * completes onboarding; anything else leads to signup. Signup is either a Facebook dialog, which
 * chains login, one configured registration step and registration completion, or a choose-username
 * fragment. The profile subscription and the dialog are released in onPause.
 */
package com.syvinix.soundsapp.ui.onboarding;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.AccessToken;
import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.data.sounds.keep.SoundsContext;
import com.syvinix.soundsapp.data.user.SoundsProfile;
import com.syvinix.soundsapp.data.sounds.keep.SoundsToken;
import com.syvinix.soundsapp.domain.sounds.SoundsState;
import com.syvinix.soundsapp.domain.user.billing.BillingClient;

import unnamed.Emoji;
import unnamed.DigitsSessions;
import unnamed.Logger;
import unnamed.AnalyticsEvents;
import unnamed.AnalyticsFacade;
import unnamed.FriendsNavigator;
import unnamed.FacebookLogin;
import unnamed.SoundsPrefs;
import unnamed.OnboardingSession;
import unnamed.SessionManager;
import unnamed.DataSource;
import unnamed.RegistrationService;
import unnamed.DigitsLogin;
import com.syvinix.soundsapp.ui.common.BaseActivity;
import unnamed.FriendsInviter;
import unnamed.ToolbarTitleSetter;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OnBoardingDigitsActivity extends BaseActivity {

  private static final String logTag = Logger.makeTag(OnBoardingDigitsActivity.class);

  /**
   * Bundle key under which digitsStep is saved and restored.
   */
  private static final String DIALOG_LIVE_TIME = "open_digits_activity";

  @InjectView(R.id.toolbar) Toolbar toolbar;
  @InjectView(R.id.progress) View progress;
  /**
   * These collaborators are set by getComponent().inject(this) in onCreate and must be in place
   * before any flow method runs.
   */
  public FriendsNavigator monetizationManager;
  public FriendsInviter friendsInvites;
  public SoundsPrefs config;
  public RegistrationService inviteService;
  public FacebookLogin facebookAuth;
  public DigitsLogin contextStore;
  public SessionManager sessionManager;
  public DataSource profileService;
  public AnalyticsFacade eventTracker;
  public OnboardingSession onboardingSession;
  public BillingClient billingClient;

  /**
   * Holds only the token and profile load started by fetchDigitsToken, so that onPause can cancel
   * it.
   */
  private Subscription subscription;
  /**
   * Non-null while a signup dialog exists; showSignupDialog checks it to avoid building a second
   * dialog, and onPause dismisses and clears it.
   */
  @Nullable private AlertDialog dialog;
  // 0: digits login cancelled, 1: start, 2: digits login started, 3: facebook signup running
  private int digitsStep = 1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs before the views and collaborators are used, since contextStore and
    // eventTracker are read a few lines below.
    getComponent().inject(this);
    setContentView(R.layout.activity_onboarding_digits);
    ButterKnife.inject(this);
    ToolbarTitleSetter.setup(this, toolbar, getString(R.string.registration_digits_title));

    contextStore.setTracker(eventTracker);
    sessionManager.setState(SoundsState.empty());

    // On recreation the saved step replaces the default of 1, so onResume carries on from that
    // step instead of starting digits login again.
    if (savedInstanceState != null) {
      digitsStep = savedInstanceState.getInt(DIALOG_LIVE_TIME);
    }
  }

  @Override protected void onResume() {
    super.onResume();

    Logger.debug(logTag, "on resume: " + digitsStep);

    // This branch is checked before the plain step 2 case. For example, on first launch step 1
    // becomes 2 and authentication starts; with step 2 and no active session the token is loaded
    // directly; step 3 only shows progress while Facebook signup runs; step 0 matches no branch
    // and does nothing.
    if (digitsStep == 2 && DigitsSessions.getActiveSession() != null) {
      digitsStep = 1;
      loadContextStep();
    } else if (digitsStep == 3) {
      progress.setVisibility(View.VISIBLE);
    } else if (digitsStep == 1) {
      digitsStep = 2;
      loadContextStep();
    } else if (digitsStep == 2) {
      fetchDigitsToken();
    }
  }

  @Override protected void onPause() {
    super.onPause();

    // Cancels the pending profile load so its callbacks do not run while paused; onResume starts a
    // new load when the step calls for it.
    if (subscription != null) {
      subscription.unsubscribe();
      subscription = null;
    }
    if (dialog != null) {
      dialog.dismiss();
      dialog = null;
    }
  }

  private void loadContextStep() {
    progress.setVisibility(View.VISIBLE);

    // Success continues to the token and profile load; failure closes the activity.
    contextStore.authenticate(
      this::onUsernameStep,
      this::onTokenError
    );
  }

  private void onUsernameStep() {
    Logger.debug(logTag, "get username step");

    fetchDigitsToken();
  }

  private void onTokenError() {
    Logger.error(logTag, "Error while getting digits token");
    finish();
  }

  private void fetchDigitsToken() {
    progress.setVisibility(View.VISIBLE);

    // The token and profile are fetched on the io scheduler and handled on the main thread;
    // loadProfile ignores the token it receives.
    subscription = sessionManager.loadToken()
      .flatMap(this::loadProfile)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        this::handleProfile,
        this::onProfileError
      );
  }

  private Observable<SoundsProfile> loadProfile(final SoundsToken token) {
    return profileService.getProfile();
  }

  private void handleProfile(SoundsProfile profile) {
    // A missing profile or an empty username is treated as an unregistered account, so signup is
    // offered.
    if (profile == null || TextUtils.isEmpty(profile.getUsername())) {
      checkRegistrationState();
    } else {
      profileService.loadContext()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          context -> finishOnboarding(profile, context),
          this::onContextReloadError
        );
    }
  }

  private void finishOnboarding(SoundsProfile profile, SoundsContext context) {
    Logger.debug(logTag, "chooseUsernameStep profile exists");

    // Records the identity for analytics, stores the reloaded context and profile and marks
    // onboarding complete before closing.
    eventTracker.identify(profile);
    config.setContext(context);
    sessionManager.setProfile(profile);
    onboardingSession.complete();
    finish();
  }

  private void onContextReloadError(Throwable throwable) {
    Logger.error(logTag, "Can't reload context: " + throwable);
    finish();
  }

  private void onProfileError(Throwable throwable) {
    // Any profile failure is treated as needing signup rather than as a fatal error.
    Logger.warn(logTag, "Error while getting profile, need signup: " + throwable.getMessage(), throwable);
    checkRegistrationState();
  }

  private void checkRegistrationState() {
    // When the session's first value is null the activity closes; otherwise the progress is hidden
    // and the config flag picks the Facebook dialog or the username fragment.
    if (contextStore.getSession().first == null) {
      finish();
    } else {
      progress.setVisibility(View.GONE);
      Logger.debug(logTag, "isRegistrationFacebookEnabled: " + config.isRegistrationFacebookEnabled());

      if (config.isRegistrationFacebookEnabled()) {
        showSignupDialog();
      } else {
        showChooseUsername();
      }
    }
  }

  private void showChooseUsername() {
    Fragment currentFragment = getSupportFragmentManager()
      .findFragmentById(android.R.id.content);

    // The content is replaced only when the username fragment is not already shown and the
    // activity is not finishing, so repeated calls do not stack fragments.
    if ((currentFragment == null || !currentFragment.getTag().equals(ChooseUsernameFragment.TAG)) && !isFinishing()) {
      getSupportFragmentManager()
        .beginTransaction()
        .replace(android.R.id.content, ChooseUsernameFragment.newInstance(), ChooseUsernameFragment.TAG)
        .commit();
    }
  }

  private void showSignupDialog() {
    String friends = Emoji.FRIENDS.getText();
    String please = Emoji.PLEASE.getText();
    String heart = Emoji.HEART.getText();
    String heartBreak = Emoji.HEART_BREAK.getText();
    // An existing dialog means signup was already offered, so only the progress is shown.
    if (dialog != null) {
      progress.setVisibility(View.VISIBLE);
    } else {
      // The dialog is not cancelable and has only the signup button, so leaving it goes through
      // onSignupClicked.
      dialog = new AlertDialog.Builder(this)
        .setTitle(getString(R.string.dialog_signup_title, friends))
        .setMessage(getString(R.string.dialog_signup_message, please))
        .setPositiveButton(getString(R.string.dialog_signup_signup, heart), this::onSignupClicked)
        .setCancelable(false)
        .show();
    }
  }

  private void onSignupClicked(DialogInterface dialogInterface, int i) {
    Logger.debug(logTag, "Signing up");

    // This subscription is not stored, so onPause does not cancel the signup chain.
    signupWithFacebook()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        this::onSignupSucceeded,
        this::onSignupError
      );

    dialogInterface.dismiss();
  }

  private void onSignupSucceeded(Void v) {
    Logger.debug(logTag, "Signup succeed");
    finish();
  }

  private void onSignupError(Throwable throwable) {
    Logger.warn(logTag, "Error while signing up with facebook: " + throwable.getMessage(), throwable);

    // An InvitationFailedException closes the activity; any other failure, including a login
    // error, falls back to choosing a username.
    if (throwable instanceof FriendsInviter.InvitationFailedException) {
      finish();
    } else {
      showChooseUsername();
    }
  }

  private Observable<Void> signupWithFacebook() {
    if (dialog != null) {
      dialog.dismiss();
    }
    progress.setVisibility(View.VISIBLE);
    // Step 3 makes onResume only show progress and makes onActivityResult stop before routing
    // results.
    digitsStep = 3;

    Logger.debug(logTag, "SignupWithFacebook");

    // disconnect
    facebookAuth.logout();
    // Each value from the chosen registration step is flat-mapped into completeRegistration, whose
    // result reaches onSignupSucceeded.
    return facebookAuth.login(this, config.getFacebookPermissions())
      // run facebook onboarding steps
      .flatMap(this::runRegistrationSteps)
      .flatMap(this::loadSignupContext);
  }

  private Observable runRegistrationSteps(final AccessToken accessToken) {
    Logger.debug(logTag, "Step isRegistrationDirectEnabled: " + config.isRegistrationDirectEnabled());

    // One step is chosen from config flags, checked in order: direct, age check, registration
    // monetization, then invitations. For example, with direct and age check off, registration
    // monetization on, monetization off and the invitations fallback on, friendsInvites.invite()
    // runs.
    if (config.isRegistrationDirectEnabled()) {
      return Observable.just(true);

    } else {
      Logger.debug(logTag, "Step isRegistrationAgeCheckEnabled: " + config.isRegistrationAgeCheckEnabled());
      Logger.debug(logTag, "Step isRegistrationMonetizationEnabled: " + config.isRegistrationMonetizationEnabled());
      Logger.debug(logTag, "Step isMonetizationEnabled: " + config.isMonetizationEnabled());

      if (config.isRegistrationAgeCheckEnabled()) {
        return facebookAuth.checkUserAge(config.getMinimumAge())
          .flatMap(this::onUserOver21Checked);

      } else if (config.isRegistrationMonetizationEnabled()) {
        return config.isMonetizationEnabled()
          ? monetizationManager.showMonetization()
          .map(this::markInviteFlag)
          : config.isRegistrationInvitationsFallbackEnabled()
          ? friendsInvites.invite()
          : Observable.just(true);
      } else {
        Logger.debug(logTag, "Step isRegistrationInvitationsFacebookGameRequestsEnabled: "
          + config.isRegistrationInvitationsFacebookGameRequestsEnabled());

        // A false game-request result becomes an InvitationFailedException, which onSignupError
        // turns into closing the activity.
        return config.isRegistrationInvitationsFacebookGameRequestsEnabled()
          ? friendsInvites.sendGameRequests(false)
          .flatMap(OnBoardingDigitsActivity::onInvitationResult)
          : config.isRegistrationInvitationsEnabled()
          ? friendsInvites.inviteFriends(this)
          : config.isRegistrationInvitationsFallbackEnabled()
          ? friendsInvites.invite()
          : Observable.just((Object) null);
      }
    }
  }

  private Observable onUserOver21Checked(Boolean isUserOver21) {
    Logger.debug(logTag, "isUserOver21: " + isUserOver21);

    // A false age check leads to game requests or invitations; a true one leads to monetization or
    // an invite request, with the result tracked as accepted or declined.
    return !isUserOver21
      ? requestGameInvites()
      : checkMonetization()
      .map(this::markSignupFlag);
  }

  /**
   * Tracks the outcome and returns the value unchanged so it can sit inside a map.
   */
  private Boolean markSignupFlag(Boolean b) {
    eventTracker.track(b ? AnalyticsEvents.stepAccepted() : AnalyticsEvents.stepDeclined());
    return b;
  }

  private Boolean markInviteFlag(Boolean b) {
    eventTracker.track(b ? AnalyticsEvents.stepAccepted() : AnalyticsEvents.stepDeclined());
    return b;
  }

  private static Observable onInvitationResult(Boolean invitationSucceed) {
    Logger.debug(logTag, "Invitation succeed: " + invitationSucceed);
    return !invitationSucceed
      ? Observable.error(new FriendsInviter.InvitationFailedException())
      : Observable.just(true);
  }

  private Observable loadSignupContext(Object signupSucceed) {
    return inviteService.completeRegistration();
  }

  private Observable requestGameInvites() {
    Logger.debug(logTag, "Step isRegistrationInvitationsFacebookGameRequestsEnabled: "
      + config.isRegistrationInvitationsFacebookGameRequestsEnabled());

    return config.isRegistrationInvitationsFacebookGameRequestsEnabled()
      ? friendsInvites.sendGameRequests(false)
      .flatMap(OnBoardingDigitsActivity::onInviteCheck)
      : config.isRegistrationInvitationsEnabled()
      ? friendsInvites.inviteFriends(this)
      : Observable.just((Object) null);
  }

  private static Observable onInviteCheck(final Boolean invitationSucced) {
    Logger.debug(logTag, "Invitation succeed: " + invitationSucced);
    // Here the failure is a plain Exception, so onSignupError falls back to choosing a username
    // instead of finishing.
    return !invitationSucced
      ? Observable.error(new Exception("Error, user hasn't invited any friends"))
      : Observable.just((Object) null);
  }

  private Observable<Boolean> checkMonetization() {
    Logger.debug(logTag, "isRegistrationMonetizationEnabled: " + config.isRegistrationMonetizationEnabled()
      + " | isMonetizationEnabled: " + config.isMonetizationEnabled());

    // Monetization is shown only when both flags are on; otherwise an invite is requested.
    return config.isRegistrationMonetizationEnabled() && config.isMonetizationEnabled()
      ? monetizationManager.showMonetization()
      : friendsInvites.requestInvite();
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Both save overloads write the step under the same key that onCreate reads.
    outState.putInt(DIALOG_LIVE_TIME, digitsStep);
  }

  @Override public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    super.onSaveInstanceState(outState, outPersistentState);
    outState.putInt(DIALOG_LIVE_TIME, digitsStep);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Results consumed by billing stop here, and during Facebook signup the result is not routed
    // further.
    if (billingClient.handleActivityResult(requestCode, resultCode, data)) {
      return;
    }

    if (digitsStep == 3) {
      return;
    }

    Fragment currentFragment = getSupportFragmentManager()
      .findFragmentById(android.R.id.content);

    // A shown fragment receives the result; otherwise it is treated as the digits login result: OK
    // sets step 2 so onResume continues to the token load, anything else sets step 0, which
    // onResume ignores.
    if (currentFragment != null) {
      // choose username response
      currentFragment.onActivityResult(requestCode, resultCode, data);
    } else if (resultCode == RESULT_OK) {
      digitsStep = 2;
    } else {
      digitsStep = 0;
    }
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    // The event is tracked after super, which by default finishes the activity.
    eventTracker.track(AnalyticsEvents.backPressed());
  }
}
