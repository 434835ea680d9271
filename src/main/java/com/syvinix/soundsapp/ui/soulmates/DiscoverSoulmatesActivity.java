/*
 * Drives a four-page soulmates flow in a ViewPager whose pages change only from code: find, select
 * artists, matching and top soulmates. showMatching moves to the matching page and sends the
 * chosen tracks to the injected DataSource. pollSoulmatesStatus then asks for the compute status,
 * retrying while the API answers 400 with status "processing". A ready result goes to the top
 * fragment and the pager moves there; any failure returns the user to artist selection. Rx
 * subscriptions live in a CompositeSubscription that is dropped in onPause and rebuilt in
 * onResume, and resuming on the matching page restarts polling.
 */
package com.syvinix.soundsapp.ui.soulmates;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;

import butterknife.ButterKnife;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.data.sounds.keep.SoundsResponse;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

import unnamed.AnalyticsEvents;
import unnamed.AnalyticsFacade;
import unnamed.ApiException;
import com.syvinix.soundsapp.ui.common.BaseActivity;
import unnamed.DataSource;
import unnamed.Logger;
import unnamed.SoulmatesMatch;
import unnamed.TimeoutProvider;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DiscoverSoulmatesActivity extends BaseActivity {
    @Inject public DataSource soulmatesApi;
    @Inject public AnalyticsFacade analytics;
    private static final String logTag = Logger.tagFor(DiscoverSoulmatesActivity.class);
    private ViewPager viewPager;

    public static Intent createIntent(Context context) {
        return new Intent(context, DiscoverSoulmatesActivity.class);
    }

    // Adapter used for paging through fragments
    private SoulmatesPagerAdapter pagerAdapter;

    // track all the subscriptions and make them unsubscribe when activity pauses
    private CompositeSubscription subscriptions;

    /**
     * This counts retries, not seconds: 15 retries spaced by retryDelaySeconds (2) allow about 30
     * seconds of waiting, plus the time each request takes.
     */
    private int maxPollSeconds = 15;
    private int retryDelaySeconds = 2;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes later getIntent calls see it instead of the launch intent.
        setIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before anything uses soulmatesApi or analytics.
        component().inject(this);
        setContentView(R.layout.activity_discover_soulmates);
        ButterKnife.inject(this);

        subscriptions = new CompositeSubscription();

        // Init content
        viewPager = (ViewPager)findViewById(R.id.activity_soulmates_pager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                trackPageView(pos);
            }
        });
        pagerAdapter = new SoulmatesPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current page alive instead of destroying them.
        viewPager.setOffscreenPageLimit(2);
        // consume every touch so the pages cannot be swiped by hand
        viewPager.setOnTouchListener((view, event) -> true);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Reports the current page on every start, because onPageSelected fires only when the page
        // changes.
        trackPageView(viewPager.getCurrentItem());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (subscriptions != null) {
            // Unsubscribing cancels any send or poll in flight. The field is nulled so onResume
            // builds a new container, because an unsubscribed CompositeSubscription immediately
            // unsubscribes anything added to it later.
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // re-create compositeSub since it was destroyed onPause
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        // Page 2 is the matching page, so polling that onPause cancelled starts again here.
        if (viewPager.getCurrentItem() == 2) {
            Logger.debug(logTag, "GoToTopSoulmatesFragment from onResume");
            pollSoulmatesStatus();
        }
    }

    @Override
    public void onBackPressed() {
        // noop
    }

    /**
     * Maps 0..3 to themselves; any other index yields 0.
     */
    private int pageToTab(int index) {
        int tab = 0;
        switch (index) {
            case 0: tab = 0; break;
            case 1: tab = 1; break;
            case 2: tab = 2; break;
            case 3: tab = 3; break;
        }
        return tab;
    }

    /**
     * Page 2 has no case here because its matching event is tracked in showMatching together with
     * the chosen artists.
     */
    private void trackPageView(int pos) {
        switch (pageToTab(pos)) {
            case 0: {
                analytics.track(AnalyticsEvents.findScreen());
                Logger.debug(logTag, "Analytics Soulmates Find Screen Shown");
                break;
            }
            case 1: {
                analytics.track(AnalyticsEvents.selectArtistsScreen());
                Logger.debug(logTag, "Analytics Select Artists Screen Shown");
                break;
            }
            case 3: {
                analytics.track(AnalyticsEvents.topScreen());
                Logger.debug(logTag, "Analytics Top Screen Shown");
                break;
            }
        }
    }

    public void showSelectArtists() {
        viewPager.setCurrentItem(tabIndexFor(1), true);
    }

    /**
     * Does nothing when tracks is null. The artist list is used only for the analytics event.
     */
    public void showMatching(List<SoulmatesMatch.Artist> Artists, List<String> tracks) {
        if (tracks != null) {
            // go to matching fragment
            viewPager.setCurrentItem(tabIndexFor(2), true);

            // send tracks
            analytics.track(AnalyticsEvents.matching(Artists));
            Logger.debug(logTag, "Analytics Matching Screen Shown");
            // Once the tracks are sent, status polling starts; a send error is logged, and
            // the user goes back to artist selection.
            subscriptions.add(
                    soulmatesApi.sendArtistTracks(tracks)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .timeout(TimeoutProvider.timeoutSeconds(this), TimeUnit.SECONDS)
                            .subscribe(
                                    this::onTracksSent,
                                    throwable -> {
                                        logSendError(throwable);
                                        showSelectArtists();
                                    })
            );
        }
    }

    /**
     * The response body is not read; a successful send only starts polling.
     */
    private void onTracksSent(SoundsResponse response) {
        Logger.debug(logTag, "Send soulmates compute tracks success.");
        pollSoulmatesStatus();
    }

    private static void logSendError(Throwable throwable) {
        Logger.error(logTag, "Error on sending artists tracks: " + throwable.getMessage());
    }

    /**
     * retryWhen resubscribes to computeStatus, so each retry issues a new status request. The
     * timeout after it covers the wait for the first result across all retries, so the poll can
     * end early with a timeout if TimeoutProvider's value is shorter than the total retry time.
     */
    public void pollSoulmatesStatus() {
        subscriptions.add(
                soulmatesApi.computeStatus()
                        .retryWhen(this::applyPollRetry)
                        .timeout(TimeoutProvider.timeoutSeconds(this), TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::onSoulmatesReady,
                                this::onStatusError)
        );
    }

    /**
     * Turns each error into either a retry signal or a rethrow; zipping with the range
     * 1..maxPollSeconds + 1 numbers the attempts.
     */
    private Observable<?> applyPollRetry(Observable<? extends Throwable> soulmatesStatus) {
        // Example: the first processing error becomes a retry signal, zips with 1 and waits 2
        // seconds before resubscribing. A rethrown error ends the poll at once. After 15 retries,
        // the 16th processing error zips with 16, and delayOrTimeout fails with a
        // TimeoutException.
        return soulmatesStatus
                .flatMap(DiscoverSoulmatesActivity::retryOnProcessing)
                .zipWith(Observable.range(1, maxPollSeconds + 1), DiscoverSoulmatesActivity::passThroughInteger)
                .flatMap(this::delayOrTimeout);
    }

    private static Observable<?> retryOnProcessing(Throwable throwable) {
        Logger.debug(logTag, "Check Soulmates Computing retry when error: " + throwable);
        // When soulmates are computing our API will respond with 400 and status "processing",
        // in this case we want to retry
        if (throwable instanceof ApiException && !(throwable.getCause() instanceof TimeoutException)) {
            ApiException apiError = (ApiException) throwable;
            Logger.debug(logTag, "Check soundsError status: " + apiError.getStatus() +
                    " | getMessages: " + apiError.getMessages());
            if (apiError.getStatus() == 400 && apiError.getMessages().get("status") != null &&
                    apiError.getMessages().get("status").equals("processing")) {
                Logger.debug(logTag, "Processing soulmates");
                // Any emitted item tells retryWhen to continue; passThroughInteger discards the
                // null value itself.
                return Observable.just((Object) null);
            }
        }
        // The error passes through retryWhen to onStatusError and ends the poll.
        return Observable.error(throwable);
    }

    /**
     * The zip combiner keeps only the attempt number from the range.
     */
    private static Integer passThroughInteger(Object anything, Integer integer) {
        return integer;
    }

    private Observable<?> delayOrTimeout(Integer attempt) {
        // The range goes one past maxPollSeconds, so the last attempt ends the poll with a
        // timeout error.
        if (attempt <= maxPollSeconds) {
            return Observable.timer(retryDelaySeconds, TimeUnit.SECONDS);
        } else {
            return Observable.error(new TimeoutException("Soulmates computing timeout"));
        }
    }

    private void onSoulmatesReady(List soulmatesResponses) {
        Logger.debug(logTag, "Check Soulmates Computing success: " + soulmatesResponses);
        if (pagerAdapter.fragments != null) {
            // Index 3 holds the TopSoulmatesFragment the adapter created; results are set on it
            // before the pager moves there.
            TopSoulmatesFragment fragment = (TopSoulmatesFragment) pagerAdapter.fragments.get(3);
            fragment.setSoulmates(soulmatesResponses);
            viewPager.setCurrentItem(tabIndexFor(3), true);
        } else {
            Logger.error(logTag, "Error null fragment.");
            showSelectArtists();
        }
    }

    /**
     * Every failure lands here, including the TimeoutException from delayOrTimeout, and each one
     * sends the user back to artist selection.
     */
    private void onStatusError(Throwable throwable) {
        if (throwable instanceof ApiException) {
            Logger.error(logTag, "Error retrofit on computing soulmates status: " +
                    ((ApiException) throwable).getStatus());
        } else {
            Logger.error(logTag, "Error on computing soulmates status: " + throwable.getMessage());
        }
        showSelectArtists();
    }

    /**
     * The four fragments are created once in the constructor, and getItem hands back the stored
     * instances instead of building new ones.
     */
    class SoulmatesPagerAdapter extends FragmentPagerAdapter {
        // Sparse Array is a Map of the fragment added, taking the fragment index within the view pager as key
        public SparseArray<Fragment> fragments = null;

        public SoulmatesPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            fragments = new SparseArray<>();
            fragments.append(0, new FindSoulmatesFragment());
            fragments.append(1, new SelectSoulmatesArtistsFragment());
            fragments.append(2, new MatchingSoulmatesFragment());
            fragments.append(3, new TopSoulmatesFragment());
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (pageToTab(position)) {
                case 0: { fragment = fragments.get(0); break; }
                case 1: { fragment = fragments.get(1); break; }
                case 2: { fragment = fragments.get(2); break; }
                case 3: { fragment = fragments.get(3); break; }
                default: throw new RuntimeException("Invalid idx: " + position);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 4; // for now we use 4 fragments
        }

        /**
         * The item id equals the position; FragmentPagerAdapter uses it to tag each page's
         * fragment.
         */
        @Override
        public long getItemId(int position) {
            return pageToTab(position);
        }

        /**
         * Returns the fixed index of a known page fragment, so the pager never treats a page as
         * moved after notifyDataSetChanged. Any other object leaves tab at -1, and tabIndexFor
         * throws.
         */
        @Override
        public int getItemPosition(Object object) {
            // map fragment type to the actual fragment index
            int tab = -1;
            if (object instanceof FindSoulmatesFragment) { tab = 0; }
            else if (object instanceof SelectSoulmatesArtistsFragment) { tab = 1; }
            else if (object instanceof MatchingSoulmatesFragment) { tab = 2; }
            else if (object instanceof TopSoulmatesFragment) { tab = 3; }
            return tabIndexFor(tab);
        }
    }

    /**
     * Maps 0..3 to themselves; any other value throws.
     */
    public int tabIndexFor(int tab) {
        switch (tab) {
            case 0: return 0;
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            default: throw new RuntimeException("Unexpected tab type: " + tab);
        }
    }
}
