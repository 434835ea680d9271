/*
 * Decides where a user goes on entry. It starts the session flow and looks up the user's profile
 * and context from a token. It then either stores both and closes, or sends the user home, to a
 * sign-up dialog or to the next onboarding screen. The private Observable-returning methods build
 * flag-chosen sign-up steps such as permission requests, monetization, invitations and game
 * requests. The public static methods at the end forward to those private steps for objects
 * outside the class. shouldRefresh and lookupPending coordinate resumes with pauses.
 */
package com.syvinix.soundsapp.ui.onboarding;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Pair;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.AccessToken;
import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.data.sounds.keep.SoundsContext;
import com.syvinix.soundsapp.data.user.SoundsProfile;
import com.syvinix.soundsapp.data.sounds.keep.SoundsToken;

import unnamed.Emoji;
import unnamed.Logger;
import unnamed.AnalyticsEvents;
import unnamed.AnalyticsFacade;
import unnamed.FriendsNavigator;
import unnamed.DigitsLogin;
import unnamed.SoundsPrefs;
import unnamed.SessionStore;
import unnamed.SessionManager;
import unnamed.DataSource;
import unnamed.SignupState;
import unnamed.InvitationStore;
import unnamed.FlowController;
import com.syvinix.soundsapp.ui.common.BaseActivity;
import unnamed.InvitationService;
import unnamed.ToolbarTitleSetter;
import unnamed.ReloadSuccessAction;
import unnamed.SignupSuccessAction;
import unnamed.SignupErrorAction;
import unnamed.InvitationResultFunc;
import unnamed.InvitationFunc;
import unnamed.MonetizationFunc;
import unnamed.GameRequestsFunc;
import unnamed.Over21Func;
import unnamed.ProfileContextFunc;
import unnamed.ReloadErrorAction;
import unnamed.ProfileLookupFunc;
import unnamed.ProfileLookupErrorFunc;
import unnamed.ExistsSuccessAction;
import unnamed.ExistsErrorAction;
import unnamed.SignUpClickListener;
import unnamed.DigitsTokenFunc;
import unnamed.DigitsErrorFunc;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewOnBoardingDigitsActivity extends BaseActivity {

    private static final String logTag =
            Logger.tag(NewOnBoardingDigitsActivity.class);
    @InjectView(R.id.toolbar) Toolbar toolbar;

    /**
     * Public so getComponent().inject in onCreate can fill them; every flow below assumes they are
     * set.
     */
    public DataSource profileService;
    public AnalyticsFacade analytics;
    public FriendsNavigator monetization;
    public SoundsPrefs featureFlags;
    public SessionStore sessionManager;
    public SignupState signupState;
    public SessionManager userService;
    public DigitsLogin digitsLogin;
    public FlowController flowController;
    public InvitationStore invitations;
    public InvitationService gameRequests;
    /**
     * The running profile lookup. It is non-null only while a lookup from checkIfUserExists is
     * unfinished, because onPause and both result handlers reset it.
     */
    private Subscription subscription;
    /**
     * True from onCreate until showUsernameStep, so every resume in between reloads through the
     * flow controller.
     */
    private boolean shouldRefresh = false;
    /**
     * Set when a pause cancels a running lookup, so the next resume starts that lookup again.
     */
    private boolean lookupPending = false;

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, NewOnBoardingDigitsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);

        setContentView(R.layout.new_onboarding_digits_activity);
        ButterKnife.inject(this);

        ToolbarTitleSetter.setTitle(this, this.toolbar, getString(R.string
                .do_you_have_an_account));

        this.flowController.setAnalytics(this.analytics);
        // Resets the login helper on each creation; shouldRefresh then makes the first onResume
        // start the flow.
        this.digitsLogin.reset();
        this.shouldRefresh = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: after onCreate, a resume reloads. Once the username step has run, a pause
        // during a lookup sets lookupPending, and the following resume reruns checkIfUserExists
        // once and clears the flag.
        if (this.shouldRefresh) {
            this.reloadContext();
        } else if (this.lookupPending) {
            this.lookupPending = false;
            this.checkIfUserExists();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only an unfinished lookup is cancelled and marked for a rerun. A finished one has
        // already set subscription to null, so it is not run again.
        if (this.subscription != null) {
            this.subscription.unsubscribe();
            this.subscription = null;
            this.lookupPending = true;
        }
    }

    private void reloadContext() {
        // The flow controller reports back through two action objects built from this activity.
        this.flowController.start(ReloadSuccessAction.create(this),
                ReloadErrorAction.create(this));
    }

    private void showUsernameStep() {
        Logger.debug(logTag, "get username step");
        // Clearing shouldRefresh first keeps later resumes from restarting the flow while the
        // lookup runs or after it was paused.
        this.shouldRefresh = false;
        this.checkIfUserExists();
    }

    private void onDigitsTokenError() {
        Logger.warn(logTag, "Error while getting digits token");
        finish();
    }

    private void checkIfUserExists() {
        Logger.debug(logTag, "checkIfUserExist");
        // The token passes through two lookup functions on the io scheduler, and the outcome
        // reaches the exists actions on the main thread. The subscription is kept so onPause can
        // cancel it.
        this.subscription = this.userService
                .getToken()
                .flatMap(ProfileLookupFunc.create(this))
                .flatMap(ProfileLookupErrorFunc.create(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ExistsSuccessAction.create(this), ExistsErrorAction.create(this));
    }

    /**
     * Ignores the token; its arrival only triggers loading the profile.
     */
    private Observable fetchSession(SoundsToken response) {
        return this.profileService.getProfile();
    }

    private Observable fetchContext(SoundsProfile profile) {
        // A null profile becomes an error, so the chain ends in the error path instead of emitting
        // a half-filled result. Otherwise the loaded context is combined with the profile.
        return profile == null ? Observable.error(new Exception(
                "Sounds profile doesn't exist"))
                : this.profileService.getContext()
                        .map(ProfileContextFunc.create(profile));
    }

    /**
     * The pair stores the context as first and the profile as second, the reverse of the parameter
     * order, and saveContextAndFinish reads it that way.
     */
    private static Pair buildPair(SoundsProfile profile, SoundsContext context) {
        return Pair.create(context, profile);
    }

    private void saveContextAndFinish(Pair contextAndProfile) {
        Logger.debug(logTag, "Receive pair: " + contextAndProfile);
        // Cleared first so that a pause after completion does not mark the lookup for a rerun.
        this.subscription = null;
        // The analytics identity, feature context, stored profile and session are all updated
        // before the screen closes.
        this.analytics.identify((SoundsProfile) contextAndProfile.second);
        this.featureFlags.setContext((SoundsContext) contextAndProfile.first);
        this.userService.setProfile((SoundsProfile) contextAndProfile.second);
        this.sessionManager.update();
        finish();
    }

    private void onContextLoadError(Throwable throwable) {
        Logger.warn(logTag, "Can't reload context: " + throwable);
        // Cleared for the same reason as in saveContextAndFinish; routing then picks the next
        // screen.
        this.subscription = null;
        routeAfterLoad();
    }

    private void routeAfterLoad() {
        // There are three outcomes. A finished signup opens home. Otherwise the sign-up dialog
        // shows when its flag is on, or else the next onboarding screen opens. Every path except
        // the dialog closes this activity.
        if (this.signupState.isDone()) {
            this.monetization.openHome();
            finish();
        } else {
            Logger.debug(NewOnBoardingDigitsActivity.logTag,
                    "isRegistrationFacebookEnabled: " + this.featureFlags
                            .isRegistrationFacebookEnabled());
            if (this.featureFlags.isRegistrationFacebookEnabled()) {
                showSignUpDialog();
            } else {
                finishOnboarding();
            }
        }
    }

    private void showSignUpDialog() {
        String emojiFriends = Emoji.FRIENDS.getText();
        String emojiPlease = Emoji.PLEASE.getText();
        String emojiLove = Emoji.HEART.getText();
        AlertDialog.Builder dialogBuilder =
                new AlertDialog.Builder(this);
        // Each emoji text is inserted into its string resource. The dialog cannot be cancelled and
        // has only a positive button, so the user leaves it by starting sign-up.
        dialogBuilder.setTitle(getString(R.string.missing_friends, emojiFriends))
                .setMessage(getString(R.string.import_them, emojiPlease))
                .setPositiveButton(
                        getString(R.string.sign_up_with_digits, emojiLove),
                        SignUpClickListener.create(this))
                .setCancelable(false)
                .show();
    }

    private void onSignUpConfirmed(DialogInterface dialog, int which) {
        Logger.debug(NewOnBoardingDigitsActivity.logTag, "Signing up");
        signUpWithDigits();
        dialog.dismiss();
    }

    private void signUpWithDigits() {
        // Unlike checkIfUserExists, this subscription is not stored, so onPause does not cancel
        // it. The login result passes through two functions before the signup actions receive it
        // on the main thread.
        this.digitsLogin.login(this, this.featureFlags.getLoginPermissions())
                .flatMap(DigitsTokenFunc.create(this))
                .flatMap(DigitsErrorFunc.create(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SignupSuccessAction.create(this), SignupErrorAction.create(this));
    }

    /**
     * Chooses the follow-up step from flags checked in a fixed order; the first flag that is on
     * decides, and the access token is not read. Example: with isRegistrationFacebookOnly off and
     * permissions enabled, permissions are requested and mapped onward. With only the
     * game-requests flag on, game requests are sent.
     */
    private Observable prepareFacebookSteps(AccessToken accessToken) {
        if (this.featureFlags.isRegistrationFacebookOnly()) {
            return Observable.just(true);
        }
        if (this.featureFlags.isRegistrationPermissionsEnabled()) {
            return this.digitsLogin.requestPermissions(this.featureFlags.getRegistrationPermissions())
                    .flatMap(InvitationFunc.create(this));
        }
        if (this.featureFlags.isRegistrationMonetizationEnabled()) {
            // Inside the monetization branch, monetization takes precedence over invitations, and
            // with neither on the step emits true.
            return this.featureFlags.isMonetizationEnabled() ?
                    this.monetization.askMonetization()
                            .map(MonetizationFunc.create(this)) :
                    this.featureFlags.isRegistrationInvitationsEnabled() ?
                            this.gameRequests
                                    .sendInvitations() :
                            Observable.just(true);
        }
        Logger.debug(NewOnBoardingDigitsActivity.logTag,
                "Step isRegistrationInvitationsFacebookGameRequestsEnabled: "
                        + this.featureFlags
                        .isRegistrationInvitationsFacebookGameRequestsEnabled());
        // With none of the earlier flags on, game requests take precedence over invitations. With
        // neither on, the step emits a null Void rather than true.
        return this.featureFlags.isRegistrationInvitationsFacebookGameRequestsEnabled() ?
                this.gameRequests.sendGameRequests(false)
                        .flatMap(GameRequestsFunc.create()) :
                this.featureFlags.isRegistrationInvitationsEnabled() ?
                        this.gameRequests.sendInvitations() :
                        Observable.just((Void) null);
    }

    private Observable handleOver21Result(Boolean isOver21) {
        Logger.debug(NewOnBoardingDigitsActivity.logTag, "isUserOver21: " + isOver21);
        // isOver21 must not be null, since the negation unboxes it. Under 21 goes straight to the
        // invitation step; 21 or over goes through monetization first, mapped onward by
        // Over21Func.
        return !isOver21 ? prepareInvitations() :
                prepareMonetization().map(Over21Func.create(this));
    }

    private Boolean recordFacebookSignup(Boolean accept) {
        // Records accept or decline and passes the value through unchanged, so it can sit inside a
        // map step. A null value fails on unboxing.
        this.analytics.track(accept ? AnalyticsEvents.accepted() :
                AnalyticsEvents.declined());
        return accept;
    }

    private Boolean recordFacebookInvite(Boolean receive) {
        this.analytics.track(receive ? AnalyticsEvents.accepted() :
                AnalyticsEvents.declined());
        return receive;
    }

    private static Observable invitationResult2(
            Boolean data) {
        Logger.debug(NewOnBoardingDigitsActivity.logTag, "Invitation succeed: " + data);
        // False becomes a Cancelled error, which onSignupError treats as a quiet finish; true
        // continues with true.
        return !data ? Observable.error(
                new InvitationService.Cancelled()) : Observable.just(true);
    }

    private Observable loadInvitations(Boolean skip) {
        return this.invitations.fetch();
    }

    private void onSignupSucceeded(Void ignored) {
        Logger.debug(NewOnBoardingDigitsActivity.logTag, "Signup succeed");
        finish();
    }

    private void onSignupError(Throwable throwable) {
        Logger.error(NewOnBoardingDigitsActivity.logTag,
                "Error while signing up with facebook: " + throwable
                        .getMessage(), throwable);
        // Cancelled and NullPointerException only close this screen, while any other error still
        // moves the user on to the next onboarding step. Example: a Cancelled error ends in
        // finish, and an IOException ends in openNext and then finish.
        if (!(throwable instanceof InvitationService.Cancelled)
                && !(throwable instanceof NullPointerException)) {
            finishOnboarding();
        } else {
            finish();
        }
    }

    private Observable prepareInvitations() {
        Logger.debug(NewOnBoardingDigitsActivity.logTag,
                "Step isRegistrationInvitationsFacebookGameRequestsEnabled: "
                        + this.featureFlags
                        .isRegistrationInvitationsFacebookGameRequestsEnabled());
        // Game requests take precedence over the invitations dialog; with neither flag on, the
        // step emits a null Void.
        return this.featureFlags.isRegistrationInvitationsFacebookGameRequestsEnabled() ? this.gameRequests
                .sendGameRequests(false)
                .flatMap(InvitationResultFunc.create()) : this.featureFlags.isRegistrationInvitationsDialogEnabled() ?
                this.gameRequests.showInvitations(this) :
                Observable.just((Void) null);
    }

    private static Observable invitationOutcome2(
            Boolean data) {
        Logger.debug(NewOnBoardingDigitsActivity.logTag, "Invitation succeed: " + data);
        // Same as invitationResult2, except that success emits a null Void instead of true.
        return !data ? Observable.error(
                new InvitationService.Cancelled()) :
                Observable.just((Void) null);
    }

    private Observable<Boolean> prepareMonetization() {
        Logger.debug(NewOnBoardingDigitsActivity.logTag,
                "isRegistrationMonetizationEnabled: "
                        + this.featureFlags
                        .isRegistrationMonetizationEnabled() + " | isMonetizationEnabled: " + this.featureFlags
                        .isMonetizationEnabled());
        // Asks about monetization only when both flags are on; otherwise the flow continues
        // through the game requests service.
        return this.featureFlags.isRegistrationMonetizationEnabled()
                && this.featureFlags.isMonetizationEnabled() ? this.monetization
                .askMonetization() : this.gameRequests.continueFlow();
    }

    private void finishOnboarding() {
        this.monetization.openNext();
        finish();
    }

    /**
     * Each public static method hands its arguments to one private step, so objects outside the
     * class that hold the activity can call it. createPair keeps the profile-then-context
     * parameter order of buildPair.
     */
    public static Pair createPair(SoundsProfile profile, SoundsContext context) {
        return buildPair(profile, context);
    }

    public static Observable onFacebookToken(NewOnBoardingDigitsActivity activity, AccessToken token) {
        return activity.prepareFacebookSteps(token);
    }

    public static Observable onProfileLoaded(NewOnBoardingDigitsActivity activity, SoundsProfile profile) {
        return activity.fetchContext(profile);
    }

    public static Observable onSoundsToken(NewOnBoardingDigitsActivity activity, SoundsToken token) {
        return activity.fetchSession(token);
    }

    public static Observable onInvitationsReady(NewOnBoardingDigitsActivity activity, Boolean skip) {
        return activity.loadInvitations(skip);
    }

    public static Observable onGameRequestsResult(Boolean data) {
        return invitationOutcome2(data);
    }

    public static void onDigitsToken(NewOnBoardingDigitsActivity activity) {
        activity.showUsernameStep();
    }

    public static void onSignUpClicked(NewOnBoardingDigitsActivity activity, DialogInterface dialog, int which) {
        activity.onSignUpConfirmed(dialog, which);
    }

    public static void onContextLoaded(NewOnBoardingDigitsActivity activity, Pair contextAndProfile) {
        activity.saveContextAndFinish(contextAndProfile);
    }

    public static void onContextError(NewOnBoardingDigitsActivity activity, Throwable throwable) {
        activity.onContextLoadError(throwable);
    }

    public static void onSignupSuccess(NewOnBoardingDigitsActivity activity, Void ignored) {
        activity.onSignupSucceeded(ignored);
    }

    public static Observable onAgeChecked(NewOnBoardingDigitsActivity activity, Boolean isOver21) {
        return activity.handleOver21Result(isOver21);
    }

    public static Observable onInvitationResult(Boolean data) {
        return invitationResult2(data);
    }

    public static void onDigitsTokenFailed(NewOnBoardingDigitsActivity activity) {
        activity.onDigitsTokenError();
    }

    public static void onSignupFailure(NewOnBoardingDigitsActivity activity, Throwable throwable) {
        activity.onSignupError(throwable);
    }

    public static Boolean recordInvite(NewOnBoardingDigitsActivity activity, Boolean receive) {
        return activity.recordFacebookInvite(receive);
    }

    public static Boolean recordSignup(NewOnBoardingDigitsActivity activity, Boolean accept) {
        return activity.recordFacebookSignup(accept);
    }

}
