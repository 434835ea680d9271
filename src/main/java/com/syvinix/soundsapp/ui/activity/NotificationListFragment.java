/*
 * Shows the user's notifications as a paged list and reacts to taps on them. onCreate injects the
 * services, and setupViews subscribes to session changes; each logged-in state stores the profile
 * and calls reload for page 0. Later pages come from the base class page action. Pages are fetched
 * on an io thread and delivered on the main thread, where page 0 replaces the held list and later
 * pages append to it. A tap marks the notification read, then may open a profile or play a single
 * track.
 */
package com.syvinix.soundsapp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.data.music.model.Source;
import com.syvinix.soundsapp.data.music.model.TrackSet;
import com.syvinix.soundsapp.data.music.model.TrackSetId;
import com.syvinix.soundsapp.data.sounds.keep.SoundsNotification;
import com.syvinix.soundsapp.data.user.SoundsProfile;
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack;
import com.syvinix.soundsapp.data.user.SoundsUser;
import com.syvinix.soundsapp.domain.player.router.RouterFromClientEvents;
import com.syvinix.soundsapp.domain.sounds.SoundsState;
import com.syvinix.soundsapp.ui.activity.adapter.NotificationAdapter;
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventBus;
import unnamed.AnalyticsEvents;
import unnamed.ActivityComponentHost;
import unnamed.EventTracker;
import unnamed.ProfileStore;
import unnamed.FriendsNavigator;
import unnamed.FragmentComponent;
import unnamed.PlaybackController;
import unnamed.SessionManager;
import unnamed.DataSource;
import unnamed.ListDecorator;
import unnamed.SessionListDecorator;
import com.syvinix.soundsapp.ui.common.BaseActivity;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.Callback;
import rx.schedulers.Schedulers;
import unnamed.Logger;

public class NotificationListFragment extends RecyclerViewFragment implements NotificationAdapter.NotificationListener {

    /**
     * These public service fields are filled by the component inject call in onCreate and are null
     * before it.
     */
    public SessionManager sessionManager;
    public ProfileStore profileStore;
    public DataSource notificationService;
    public PlaybackController soundsPlayer;
    public NotificationAdapter adapter;
    public FriendsNavigator router;

    public EventTracker eventTracker;
    public EventBus eventBus;

    /**
     * Null until page 0 arrives and again after reload; later pages append to this same list,
     * which is also handed to the adapter.
     */
    private List<SoundsNotification> notifications;
    /**
     * Set only by onStateChanged; onListEmpty reads null here, together with presenter state 0, as
     * not logged in.
     */
    private SoundsUser user;
    private Subscription subscription;

    private ListDecorator presenter;

    public static NotificationListFragment newInstance() {
        return new NotificationListFragment();
    }

    public static final String TAG = Logger.tag(NotificationListFragment.class);

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((FragmentComponent) ((ActivityComponentHost) getActivity()).getComponent()).inject(this);

        // Built after injection because it needs sessionManager, which is still null before the
        // inject call.
        presenter = new SessionListDecorator(sessionManager);
    }

    // Loading data

    @Override protected void reload() {
        // Cancelling before the list is nulled keeps a late result of the old request from
        // appending to the fresh list.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        notifications = null;
        // The page is delivered through the main thread later, so resetPaging and the progress bar
        // take effect before onNotificationsLoaded runs.
        loadPage(0);
        resetPaging();
        showView(R.id.progressbar);
    }

    /**
     * doOnTerminate clears the swipe-refresh spinner after both success and error.
     */
    @SuppressWarnings("Convert2MethodRef")
    protected void loadPage(int page) {
        // Only one page request is held at a time; reload, onPageChanged and onPause unsubscribe it before
        // a new one replaces it.
        subscription = notificationService.getNotifications(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> hideRefreshing())
                .subscribe(list -> onNotificationsLoaded(page, list),
                        error -> onNotificationsError(error));
    }

    private void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    private void onNotificationsLoaded(int page, List notifications) {
        // Each loaded page resets the stored profile's unread count to 0; with no stored profile,
        // the page is dropped and the view is left as it was.
        eventTracker.track(AnalyticsEvents.notificationsLoaded(notifications.size()));

        SoundsProfile profile = profileStore.getProfile();
        if (profile != null) {
            profile.setUnreadNotifications(0);
            profileStore.saveProfile(profile, eventTracker);

            // With pages of 20 items, page 0 makes a new 20-element list and page 1 then grows it
            // to 40.
            if (page == 0) {
                this.notifications = new ArrayList<>(notifications.size());
            }
            this.notifications.addAll(notifications);
            adapter.setNotifications(this.notifications);
            adapter.notifyDataSetChanged();

            // When the combined list is empty, the error view shows the no-notifications text
            // instead of an empty list.
            if (this.notifications.size() > 0) {
                showView(R.id.list);
            } else {
                showView(R.id.error_view);
                errorMessage.setText(R.string.no_notifications);
            }
        }
    }

    private void onNotificationsError(Throwable error) {
        // The error view keeps whatever message text it already had; only the view switch and the
        // log happen here.
        showView(R.id.error_view);
        Logger.error(TAG, "Error while getting user's notification: " + error.getMessage(), error);
    }

    // Events

    @Override public void onResume() {
        super.onResume();

        // The adapter reports clicks to this fragment only between onResume and onPause.
        adapter.setListener(this);
    }

    @Override public void onPause() {
        super.onPause();

        adapter.setListener((NotificationAdapter.NotificationListener) null);
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    // Setup view

    @Override
    protected void setupViews() {
        super.setupViews();

        String title = getString(R.string.hookup_title);
        String desc = getString(R.string.hookup_desc);
        requirementDescription.setText(title);
        requirementButton.setText(desc);
        requirementButton.setOnClickListener(view -> onRequirementClicked(view));

        // Session changes drive loading: every state emitted while logged in stores the profile
        // and reloads from page 0.
        if (getSubscriptions() != null) {
            getSubscriptions().add(sessionManager.stateChanges()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(state -> onStateChanged(state),
                            error -> onProfileError(error)));
        }
    }

    private void onRequirementClicked(View view) {
        presenter.handleRequirement((BaseActivity) getActivity());
    }

    private void onStateChanged(SoundsState soundsState) {
        if (soundsState != null && sessionManager.isLoggedIn()) {
            user = profileStore.getProfile();
            reload();
        }
    }

    private void onProfileError(Throwable error) {
        Logger.error(TAG, "Error while getting user profile: " + error.getMessage(), error);
        showView(R.id.error_view);
    }

    @Override
    @NonNull
    protected ListDecorator getDecorator() {
        return presenter;
    }

    @Override
    @NonNull
    protected RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    @SuppressWarnings("Convert2MethodRef")
    @NonNull
    protected SwipeRefreshLayout.OnRefreshListener getRefreshListener() {
        return () -> reload();
    }

    @Override
    @SuppressWarnings("Convert2MethodRef")
    protected Callback<Integer> getPageAction() {
        return page -> onPageChanged(page);
    }

    private void onPageChanged(Integer page) {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }

        loadPage(page);
    }

    @Override public void onListEmpty() {
        // With presenter state 0 and no user, the presenter view is shown; otherwise a null or
        // empty list triggers reload, and a filled list is left alone.
        if (presenter.getState() == 0 && user == null) { // Not logged
            showView(R.id.presenter);

        } else if (notifications == null || notifications.isEmpty()) {
            reload();
        }
    }

    // Notification listener

    @Override
    public void onItemClick(SoundsNotification notification, int position) {
        eventTracker.track(AnalyticsEvents.notificationClicked(notification));

        // Only unread entries change: the entry at position in the held list is flagged read and
        // redrawn before the server call, so position must index the reported notification.
        if (!notification.hasRead) {
            notifications.get(position).hasRead = true;
            adapter.notifyDataSetChanged();

            // The server result is ignored and a failure is only logged, so the local read flag
            // stays set either way.
            getSubscriptions().add(notificationService.markAsRead(notification.id).subscribeOn(Schedulers.io()).subscribe(
                    result -> { },
                    error -> Logger.error(TAG, "Error while marking notification read: " + error.getMessage(), error)));
        }
    }

    @Override
    public void onAvatarClick(SoundsNotification notification, int position) {
        onItemClick(notification, position);
        // The tap also counts as opening the notification, so it is marked read before the profile
        // opens with source "notification".
        if (notification.user != null) {
            router.openProfile(notification.user, "notification");
        }
    }

    @Override
    public void onTrackClick(SoundsNotification notification, int position) {
        onItemClick(notification, position);

        // Both a user and a track are needed; otherwise the tap only marks the notification read.
        if (notification.user != null && notification.track != null) {

            // Track
            SoundsTrack track = notification.track;
            TrackSetId trackSetId = TrackSetId.newSingleTrack(Source.fromString(track.source), track.id);

            // TrackSet
            List<SoundsTrack> irregularTrackSet = new ArrayList<>();
            irregularTrackSet.add(track);

            // Final TrackSet
            TrackSet trackSet = new TrackSet(trackSetId, irregularTrackSet);

            // Playback starts at index 0, the set's only track, and the request is posted before
            // the set screen opens.
            eventBus.post(new RouterFromClientEvents.PlayTracksRequest(trackSet, 0));

            router.openTrackSet(trackSet);
        }
    }

    @Override
    public void onUserClick(SoundsNotification notification, int position) {
        // A user tap only marks the notification read; it opens nothing.
        onItemClick(notification, position);
    }
}
