/*
 * Onboarding screen that computes the user's top soulmates from the artists stored earlier and
 * then offers a find-friends step. onCreate gives the list adapter preset match percentages, shows
 * a spinner and starts the computation on an io thread; the result swaps the spinner for the list
 * and starts confetti, and onDestroy cancels a pending request. The find-friends button either
 * runs a chain of Facebook login, flag-chosen invitation or monetization steps and game requests,
 * or skips straight to finishing onboarding.
 */
package com.syvinix.soundsapp.ui.newonboarding;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;
import com.github.jinatonic.confetti.Utils;
import com.github.jinatonic.confetti.confetto.BitmapConfetto;
import com.github.jinatonic.confetti.confetto.Confetto;
import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView;
import com.syvinix.soundsapp.ui.soulmates.adapter.SoulmatesMatchingAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import unnamed.ProfileStore;
import unnamed.AnalyticsEvents;
import unnamed.AnalyticsFacade;
import unnamed.ArtistSelectionStore;
import com.syvinix.soundsapp.ui.common.BaseActivity;
import unnamed.DataSource;
import unnamed.Emoji;
import unnamed.FacebookLogin;
import unnamed.FriendsNavigator;
import unnamed.GameRequestsStep;
import unnamed.InvitationsManager;
import unnamed.ListUtils;
import unnamed.Logger;
import unnamed.SoundsPrefs;
import unnamed.MatchItem;
import unnamed.SpanUtils;
import unnamed.ToolbarTitleSetter;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OnBoardingTopSoulmates extends BaseActivity {

    private static final String TAG = Logger.tag(OnBoardingTopSoulmates.class);

    @InjectView(R.id.frame_layout)
    FrameLayout frameLayout;

    @InjectView(R.id.top_soulmates_layout)
    LinearLayout topSoulmatesLayout;

    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;

    @InjectView(R.id.find_friends_btn)
    TextView findFriendsBtn;

    @InjectView(R.id.text_view)
    MFontTextView textView;

    @InjectView(R.id.circular_progress_bar)
    ProgressBar circularProgressBar;

    @Inject
    public DataSource soulmatesService;

    // CHECKSTYLE:OFF
    @Inject
    public ArtistSelectionStore selectionStore;
    // CHECKSTYLE:ON

    @Inject
    public SoundsPrefs featureFlags;

    @Inject
    public AnalyticsFacade analytics;

    @Inject
    public SoundsPrefs settings;

    @Inject
    public ProfileStore authenticationPrefs;

    @Inject
    public FacebookLogin facebookLogin;

    @Inject
    public InvitationsManager invitations;

    @Inject
    public GameRequestsStep gameRequests;

    @Inject
    public FriendsNavigator navigator;

    /**
     * Shared by generateRandomValues, which sets its percentages, and showSoulmates, which sets
     * its items.
     */
    @Inject
    public SoulmatesMatchingAdapter adapter;

    private RecyclerView.LayoutManager layoutManager;
    /**
     * Null when no artist selection was stored, and again after onDestroy.
     */
    private Subscription subscription;

    //block of ranges
    private List<Pair<Integer, Integer>> randomRanges = new ArrayList<>();
    /**
     * Holds one value per entry of randomRanges, in the same order, and is handed to the adapter
     * as percentages.
     */
    private List<Integer> randomValues = new ArrayList<>();

    public static Intent createIntent(Context context) {
        return new Intent(context, OnBoardingTopSoulmates.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getComponent().inject(this);

        setContentView(2130968611);

        ButterKnife.inject(this);

        // Each pair is an inclusive lower and upper bound, ordered from the highest band down;
        // they must be added before generateRandomValues reads them.
        randomRanges.add(Pair.create(100, 100));
        randomRanges.add(Pair.create(95, 99));
        randomRanges.add(Pair.create(87, 95));
        randomRanges.add(Pair.create(70, 87));
        randomRanges.add(Pair.create(50, 70));

        findFriendsBtn.setText(getString(2131296925, Emoji.PARTY.toText(), Emoji.PARTY.toText()));
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        generateRandomValues();
        recyclerView.setAdapter(adapter);

        // Two strings joined by the platform line separator, with the second passed as the part to
        // highlight.
        SpannableStringBuilder text = SpanUtils.highlight(
                this,
                getString(2131296940)
                        + System.getProperty("line.separator")
                        + getString(2131296941),
                new String[]{getString(2131296941)});

        textView.setText(text);

        List<String> selectedArtists = selectionStore.getSelectedArtists();

        topSoulmatesLayout.setVisibility(View.GONE);
        circularProgressBar.setVisibility(View.VISIBLE);

        // The work runs on the io scheduler and results come back on the main thread, where both
        // handlers touch views.
        subscription = selectedArtists == null ? null : soulmatesService
                .computeSoulmates(selectedArtists)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showSoulmates, this::logSoulmatesError);

        analytics.trackScreen("SignUpSoulmates");
    }

    /**
     * Stores the matched users' ids in list order, gives the list to the adapter with a full
     * refresh, then swaps the spinner for the list and starts confetti; the emitter starts its
     * animation inside its constructor, so no reference to it is kept.
     */
    private void showSoulmates(List<MatchItem> list) {

        selectionStore.saveSoulmateIds(ListUtils.map(list, OnBoardingTopSoulmates::getUserId));

        adapter.setItems(list);
        adapter.notifyDataSetChanged();

        circularProgressBar.setVisibility(View.GONE);
        topSoulmatesLayout.setVisibility(View.VISIBLE);

        new ConfettiEmitter(this, frameLayout);
    }

    private static String getUserId(MatchItem he) {
        return he.user.getId();
    }

    /**
     * The error is only logged with its message; it is not rethrown.
     */
    private void logSoulmatesError(Throwable e) {

        Logger.error(TAG, "Error onBoardSoulmatesComputeTracks: " + e.getMessage());

        // The spinner goes and the (empty) list shows, so the user can go on.
        circularProgressBar.setVisibility(View.GONE);
        topSoulmatesLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Cancels the request so no result reaches views of a destroyed activity; a stopped one still
     * gets it when it comes back.
     */
    @Override
    public void onDestroy() {

        // Guarded because no subscription exists when nothing was selected; it is set to null so a
        // later check sees none.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }

        super.onDestroy();
    }

    /**
     * Draws one value per range: for pair (95, 99) the bound is 99 - 95 + 1 = 5, nextInt gives 0
     * to 4, so the value lies in 95 to 99; pair (100, 100) always gives 100.
     */
    private void generateRandomValues() {

        randomValues.clear();

        for (Pair<Integer, Integer> pair : randomRanges) {

            // Each Random is seeded with its range's lower bound, so the same sequence, and thus
            // the same values, come out on every run.
            Random random = new Random(pair.first);

            randomValues.add(pair.first + random.nextInt(pair.second - pair.first + 1));
        }

        if (adapter != null) {

            adapter.setPercentages(randomValues);
        }
    }

    /**
     * Called through the injector's debouncing listener; the Facebook registration flag picks
     * between the full signup chain and skipping straight to the end of onboarding.
     */
    @OnClick(R.id.find_friends_btn)
    void findFriends() {

        Logger.debug(TAG, "isRegistrationFacebookEnabled: " + featureFlags.isRegistrationFacebookEnabled());

        if (featureFlags.isRegistrationFacebookEnabled()) {
            signUpWithFacebook();
        } else {
            skipSignup();
        }
    }

    /**
     * Chains login, then resolveSignupStep, then fetchGameRequests, with flatMap starting each
     * step for every item the previous one emits. The progress dialog is passed to both handlers,
     * so it is hidden on success and on failure alike.
     */
    private void signUpWithFacebook() {

        ProgressDialog progressDialog = ToolbarTitleSetter.createProgressDialog(this);
        progressDialog.show();

        facebookLogin.login(this, featureFlags.getFacebookPermissions())
                .flatMap(this::resolveSignupStep)
                .flatMap(this::fetchGameRequests)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> onSignupSucceeded(progressDialog, aVoid), e -> onSignupFailed(progressDialog, e));

    }

    //CHECKSTYLE:OFF
    private Observable<Boolean> resolveSignupStep(AccessToken accessToken) {

        // Branches are checked in order and the first enabled flag wins: with facebook-only
        // registration on, the step is just(true) whatever the other flags say. The stream is
        // raw-typed because some branches emit null, and fetchGameRequests ignores the value.
        Observable o;

        if (featureFlags.isRegistrationFacebookOnlyEnabled()) {
            o = Observable.just(true);
        } else if (featureFlags.isRegistrationAgeCheckEnabled()) {
            o = facebookLogin.requestPermissions(featureFlags.getAgePermissions()).flatMap(this::checkOver21);
        } else if (featureFlags.isRegistrationMonetizationEnabled()) {
            if (featureFlags.isMonetizationEnabled()) {
                // The monetization answer is recorded as an over-21 answer by trackAgeAnswer and
                // passed on.
                o = navigator.showMonetization().map(this::trackAgeAnswer);
            } else if (featureFlags.isRegistrationAppInvitesEnabled()) {
                o = invitations.showAppInvites();
            } else {
                o = Observable.just(true);
            }
        } else {
            Logger.debug(TAG, "Step isRegistrationInvitationsFacebookGameRequestsEnabled: " + featureFlags.isRegistrationInvitationsFacebookGameRequestsEnabled());
            if (featureFlags.isRegistrationInvitationsFacebookGameRequestsEnabled()) {
                o = invitations.sendGameRequests(false).flatMap(OnBoardingTopSoulmates::checkInvitationResult);
            } else if (featureFlags.isRegistrationAppInvitesEnabled()) {
                o = invitations.showAppInvites();
            } else {
                o = Observable.just((Object) null);
            }
        }

        return o;
    }

    /**
     * Unboxing isOver21 throws NullPointerException on a null answer, and that error reaches
     * onSignupFailed, which only finishes. An answer of over 21 leads to monetization or
     * invitations with the answer tracked; any other answer leads to the game-request step.
     */
    private Observable checkOver21(Boolean isOver21) {

        Logger.debug(TAG, "isUserOver21: " + isOver21);

        if (isOver21) {
            return checkMonetizationStep().map(this::trackYesNoAnswer);
        } else {
            return checkGameRequestsStep();
        }
    }

    /**
     * Records over21Yes for true and over21No for false, then returns the answer unchanged so it
     * stays in the stream.
     */
    private Boolean trackAgeAnswer(Boolean over21) {

        analytics.trackEvent(over21 ? AnalyticsEvents.over21Yes() : AnalyticsEvents.over21No());

        return over21;
    }

    /**
     * Uses the same event mapping as trackAgeAnswer, applied to the result of
     * checkMonetizationStep.
     */
    private Boolean trackYesNoAnswer(Boolean over21) {

        analytics.trackEvent(over21 ? AnalyticsEvents.over21Yes() : AnalyticsEvents.over21No());

        return over21;
    }

    /**
     * Turns a false invitation result into a NotInvitedException error and a true one into
     * just(true).
     */
    private static Observable checkInvitationResult(Boolean sentInvites) {

        Logger.debug(TAG, "Invitation succeed: " + sentInvites);

        if (!sentInvites) {
            return Observable.error(new InvitationsManager.NotInvitedException());
        }

        return Observable.just(true);
    }

    /**
     * The argument is ignored: whatever the signup step emitted, the game-requests step runs, and
     * each item it emits calls onSignupSucceeded.
     */
    private Observable<Void> fetchGameRequests(Boolean requests) {

            return gameRequests.run();
    }

    /**
     * Finishes without calling navigator.finishOnboarding, unlike skipSignup.
     */
    private void onSignupSucceeded(ProgressDialog progressDialog, Void aVoid) {

        Logger.debug(TAG, "Signup succeed");

        progressDialog.hide();

        finish();
    }

    private void onSignupFailed(ProgressDialog progressDialog, Throwable e) {

        progressDialog.hide();

        Logger.debug(TAG, "Error while signing up with facebook: " + e.getMessage(), e);

        // For example, a false invitation result becomes NotInvitedException and leads only to
        // finish(); any other error falls back to skipSignup, which also ends onboarding through
        // the navigator.
        if (e instanceof InvitationsManager.NotInvitedException || e instanceof NullPointerException) {

            finish();
        } else {

            skipSignup();
        }
    }

    //CHECKSTYLE:ON
    private Observable<Boolean> checkGameRequestsStep() {
        //CHECKSTYLE:OFF
        Logger.debug(TAG, "Step isRegistrationInvitationsFacebookGameRequestsEnabled: " + featureFlags.isRegistrationInvitationsFacebookGameRequestsEnabled());

        // Follows the same pattern as the last branch of resolveSignupStep, except that app
        // invites need the dialog flag and are shown from this activity.
        Observable o;

        if (featureFlags.isRegistrationInvitationsFacebookGameRequestsEnabled()) {
            o = invitations.sendGameRequests(false).flatMap(OnBoardingTopSoulmates::checkInvitationSucceeded);
        } else if (featureFlags.isRegistrationAppInvitesDialogEnabled()) {
            o = invitations.showAppInvitesFrom(this);
        } else {
            o = Observable.just((Object) null);
        }
        return o;
    }

    /**
     * Unlike checkInvitationResult, success emits null rather than true; fetchGameRequests ignores
     * the value either way.
     */
    private static Observable checkInvitationSucceeded(Boolean tracksSent) {

        Logger.debug(TAG, "Invitation succeed: " + tracksSent);

        if (!tracksSent) {
            return Observable.error(new InvitationsManager.NotInvitedException());
        }

        return Observable.just((Object) null);
    }
    //CHECKSTYLE:ON

    private Observable<Boolean> checkMonetizationStep() {
        //CHECKSTYLE:OFF
        Logger.debug(TAG, "isRegistrationMonetizationEnabled: "
                + featureFlags.isRegistrationMonetizationEnabled() + " | isMonetizationEnabled: "
                + featureFlags.isMonetizationEnabled());

        // Monetization needs both flags; otherwise the step falls back to the invitations prompt.
        // The caller then tracks either result as an over-21 answer.
        return (featureFlags.isRegistrationMonetizationEnabled() && featureFlags.isMonetizationEnabled())
                ? navigator.showMonetization()
                : invitations.promptInvitations();
    }
    //CHECKSTYLE:ON

    private void skipSignup() {
        navigator.finishOnboarding();
        finish();
    }

    /**
     * Exists for its side effect: the constructor reads colors and sizes, builds confetti bitmaps
     * and starts a ConfettiManager that rains particles over the container.
     */
    public class ConfettiEmitter {
        protected int[] colors;
        /**
         * These are pixel sizes read from dimension resources; startOffset and endOffset are used
         * as velocities below, not as positions.
         */
        private int iconSize;
        private int startOffset;
        private int endOffset;

        public ConfettiEmitter(Context context, ViewGroup container) {

            colors = new int[]{
                    context.getResources().getColor(2131689813),
                    context.getResources().getColor(2131689817),
                    context.getResources().getColor(2131689818),
                    context.getResources().getColor(2131689814),
                    context.getResources().getColor(2131689812)
            };

            iconSize = context.getResources().getDimensionPixelSize(R.dimen.icon_size);
            startOffset = context.getResources().getDimensionPixelOffset(R.dimen.start_offset);
            endOffset = context.getResources().getDimensionPixelOffset(R.dimen.end_offset);

            List<Bitmap> bitmaps = Utils.generateConfettiBitmaps(colors, 20);

            int count = bitmaps.size();

            // The emitting line spans the container's width one icon height above its top edge, so
            // particles enter from outside the visible area.
            ConfettiSource emittingArea = new ConfettiSource(0 , -iconSize, container.getWidth(), -iconSize);
            ConfettiManager confettiRains = new ConfettiManager(context, random -> pickRandomParticle(bitmaps, count, random), emittingArea, container);

            // Starts with 40 particles and then keeps emitting at 20f; an emission duration of
            // Long.MAX_VALUE means emission never ends on its own.
            confettiRains.setVelocityX(0f, startOffset)
                    .setVelocityY(endOffset, startOffset)
                    .c(180, 90)
                    .setTouchEnabled(true)
                    .setNumInitialCount(40)
                    .setEmissionDuration(Long.MAX_VALUE)
                    .setEmissionRate(20f)
                    .animate();
        }

        /**
         * random.nextInt(count) picks an index from 0 to count - 1, for example 0 to 19 for twenty
         * bitmaps; a count of zero would make nextInt throw IllegalArgumentException.
         */
        private Confetto pickRandomParticle(List list, int count, Random random) {

            return new BitmapConfetto((Bitmap) list.get(random.nextInt(count)));
        }

    }
}
