/*
 * Builds the share-target list in one `items` list that the adapter also holds, so each change to
 * it is followed by an adapter notify call. `onCreate` filters five candidate platforms down to
 * the enabled and installed ones. `loadData` clears the list and adds those platforms under a
 * header. It then loads either friend pages with paging or a requirement item plus device
 * contacts. The nullable `subscription` marks an active load, and `loadMore` and `loadContacts`
 * only start work while it exists. `onPause` releases it. Picking a platform logs an event and
 * hands off to `sharer`; picking a contact fetches a share link, and `sendTrackToContact` turns
 * that link into an SMS.
 */
package com.syvinix.soundsapp.ui.share.select;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.data.music.model.Track;
import com.syvinix.soundsapp.data.user.Contact;
import com.syvinix.soundsapp.data.user.SoundsUser;
import com.syvinix.soundsapp.domain.sounds.SoundsState;
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment;
import com.syvinix.soundsapp.ui.share.select.adapter.AllFriendsViewHolder;
import com.syvinix.soundsapp.ui.share.select.adapter.RequirementViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.ShareApp;
import unnamed.Logger;
import unnamed.ActivityComponentHost;
import unnamed.AnalyticsEvents;
import unnamed.AnalyticsFacade;
import unnamed.FriendsNavigator;
import unnamed.PermissionChecker;
import unnamed.FragmentComponent;
import unnamed.FriendSearchSource;
import unnamed.PlaybackController;
import unnamed.Tracker;
import unnamed.ShareHelper;
import unnamed.UserRepository;
import unnamed.ContactsController;
import unnamed.SessionManager;
import unnamed.DataSource;
import unnamed.ListDecorator;
import unnamed.SessionListDecorator;
import com.syvinix.soundsapp.ui.common.BaseActivity;
import unnamed.ToolbarTitleSetter;
import unnamed.PermissionHelper;
import unnamed.PlatformEnabledPredicate;
import unnamed.PlatformInstalledPredicate;
import unnamed.PlatformsConsumer;
import unnamed.ContactsPermissionAction;
import unnamed.SettingsAction;
import unnamed.UserProfileSuccess;
import unnamed.UserProfileError;
import unnamed.SmsSendSuccess;
import unnamed.SmsSendError;
import unnamed.RefreshListener;
import unnamed.PagingSubscriber;
import unnamed.FollowersLoadSuccess;
import unnamed.FollowersLoadError;
import unnamed.LoadMoreSuccess;
import unnamed.LoadMoreError;
import unnamed.LoadContactsSuccess;
import unnamed.LoadContactsError;
import unnamed.ShareSelectListener;
import unnamed.ShareSelectAdapter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ShareSelectFragment extends RecyclerViewFragment
        implements ShareSelectListener {

    /**
     * Argument keys used by `newInstance` and read back in `onCreate`.
     */
    private static final String ARG_TRACK = "share.select.track";
    private static final String ARG_RESHARE = "share.select.reshare";
    public static final String TAG = Logger.tag(ShareSelectFragment.class);
    @Nullable
    private Track track;

    public SessionManager sessionManager;
    public UserRepository userRepository;
    public DataSource contactRepository;
    public FriendSearchSource smsShareService;
    public ContactsController contactsController;
    public AnalyticsFacade eventLogger;
    public Tracker tracker;
    public PlaybackController appStatus;
    public ShareSelectAdapter adapter;
    public FriendsNavigator sharer;
    /**
     * Created in `onCreate` from `sessionManager`; its `getStatus()` decides which branch
     * `loadInitialContacts` takes.
     */
    private ListDecorator pager;
    // A non null value of this subscription indicates, that the corresponding loading process
    // is on going.
    @Nullable
    private CompositeSubscription subscription = null;
    private boolean reshare = false;
    /**
     * While non-null, `getPagingSubscription` hands it out and paging stays on. Setting it to null
     * stops further page requests.
     */
    @Nullable
    private Action1<Integer> pagingSubscription;
    /**
     * The same list instance is passed to the adapter in `loadData`, so every change here must be
     * followed by a matching notify call.
     */
    private List<Object> items = new ArrayList<>();
    private List<ShareApp> availableTargets = new ArrayList<>();

    public static ShareSelectFragment newInstance(final Track track,
                                                  final boolean reshare) {
        // Capacity of two, one for each argument stored below.
        Bundle args = new Bundle(2);
        args.putParcelable(ARG_TRACK, track);
        args.putBoolean(ARG_RESHARE, reshare);
        ShareSelectFragment fragment = new ShareSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((FragmentComponent) ((ActivityComponentHost) getActivity()).getComponent()).inject(this);
        pager = new SessionListDecorator(sessionManager);

        // Without arguments, the track stays null and reshare stays false.
        track = getArguments() != null ? getArguments().<Track>getParcelable(ARG_TRACK) : null;
        reshare = getArguments() != null && getArguments().getBoolean(ARG_RESHARE);

        final PackageManager packageManager = getContext().getPackageManager();
        final Map<ShareApp, PlaybackController.Entry> plaftorms = appStatus.getSharePlatforms();
        // Five candidates in a fixed order are kept only if their platform entry is enabled and
        // the app is installed. `toList` emits one list, which may be empty. No scheduler is set,
        // so the chain finishes during `subscribe`, before `onCreate` returns.
        Observable.from(Arrays.asList(ShareApp.INSTAGRAM, ShareApp.FACEBOOK,
                ShareApp.FBMESSENGER, ShareApp.SNAPCHAT, ShareApp.TWITTER))
                .filter(PlatformEnabledPredicate.create(plaftorms))
                .filter(PlatformInstalledPredicate.create(packageManager))
                .toList()
                .subscribe(PlatformsConsumer.create(this));

    }

    private static Boolean checkEnabled(final Map<ShareApp, PlaybackController.Entry> plaftorms,
                                        final ShareApp i) {
        final PlaybackController.Entry e = plaftorms.get(i);
        // A platform missing from the map counts as disabled.
        return e != null && e.enabled;
    }

    private static Boolean checkInstalled(final PackageManager packageManager,
                                          final ShareApp i) {
        return i.isInstalled(packageManager);
    }

    private void setShareTargets(final List<ShareApp> targets) {
        availableTargets = targets;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is attached only while the fragment is resumed; `onPause` clears it again.
        adapter.setListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing here unsubscribes any in-flight loads, so results that arrive after the pause
        // are dropped.
        releaseSubscription();
        adapter.setListener((ShareSelectListener) null);
    }

    @Override
    protected void loadData() {
        Logger.debug(TAG, "Load data");
        // Remove existing observers if any as we create a new one.
        releaseSubscription();
        resetViews();
        showStateView(2131820906);

        // The list is rebuilt from scratch on each load, including after a pull-to-refresh or a
        // permission grant.
        items.clear();

        // The header string goes first, followed by the whole target list as one single entry, not
        // one entry per platform.
        if (availableTargets != null && availableTargets.size() > 0) {
            items.add(getString(R.string.share_suggested_platforms));
            items.add(availableTargets);
        }

        adapter.setItems(items);
        adapter.notifyDataSetChanged();

        // Load the first friends, or the requirement items and contacts
        loadInitialContacts();
        // Turn off manual swipe refresh indicator
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Loads the first page of friends, or the requirement items and the contacts when the
     * pager reports zero.
     */
    private void loadInitialContacts() {
        // In the zero branch, `loadUserProfile` must run first: it creates the subscription that
        // `loadContacts` checks. In the other order the contacts would silently not load.
        if (pager.getStatus() == 0) {
            loadUserProfile();
            loadContacts();
        } else {
            // `loadData` released the old subscription just before this, so the first page starts
            // a fresh one that later `loadMore` calls add to.
            subscription = new CompositeSubscription(contactRepository.fetchPage(0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(FollowersLoadSuccess.create(this), FollowersLoadError.create()));
        }
    }

    private void showAllFriends(final List<? extends Object> result) {
        // Prepare to show friends...
        items.add(getString(R.string.share_all_contacts));
        // Marker entry placed between the header and the friend entries.
        items.add(new AllFriendsViewHolder.FriendItem());
        // Append all friends
        items.addAll(result);
        adapter.notifyDataSetChanged();
        // Enable paging for the following pages
        pagingSubscription = PagingSubscriber.create(this);
        Logger.debug(TAG, "Load contact");
    }

    private static void logFollowerError(final Throwable throwable) {
        Logger.error(TAG, "Error while getting follower: "
                + throwable.getMessage(), throwable);
    }

    /**
     * Load more friends based from paging.
     *
     * @param page the page to load
     */
    private void loadMore(final int page) {
        Logger.debug(TAG, "Load more");
        // Only load while a loading process is active
        if (subscription != null) {
            // The page number is passed straight to `fetchPage`. Calls made after the subscription
            // is released do nothing.
            subscription.add(contactRepository.fetchPage(page)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LoadMoreSuccess.create(ShareSelectFragment.this), LoadMoreError.create(ShareSelectFragment.this)));
        }
    }

    private void onLoadMoreResult(final List<? extends Object> result) {
        Logger.debug(TAG, "Receive load more result: " + result);
        // An empty page marks the end of the friends.
        if (result.size() > 0) {
            // All new positions are reported as inserted.
            int startIndex = items.size();
            items.addAll(result);
            adapter.notifyItemRangeInserted(startIndex, result.size());
        } else {
            // No more friends, stop paging and continue with the contacts
            pagingSubscription = null;
            loadContacts();
        }
    }

    private void onFollowerError(final Throwable throwable) {
        Logger.error(TAG, "Error while getting follower: "
                + throwable.getMessage(), throwable);
        // Disable pagination since we encountered an error
        pagingSubscription = null;
        // And fallback to contacts from device
        loadContacts();

    }

    private void loadContacts() {
        Logger.debug(TAG, "Load contact");
        // Without the contacts permission, a requirement item is shown in place of the contact
        // load.
        if (!PermissionChecker.hasPermission(getContext(), PermissionChecker.CONTACTS)) {
            addPermissionRequirement();
        } else {
            // With no active subscription, such as after `onPause`, no contacts are requested.
            if (subscription != null) {
                // `toSortedList` gathers all contacts and emits them once as a single list in
                // natural order.
                subscription.add(userRepository.getContacts().toSortedList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(LoadContactsSuccess.create(this), LoadContactsError.create()));
            }
        }
    }

    private void onContactsReceived(final List<? extends Object> result) {
        Logger.debug(TAG, "Receive contacts");
        // If the last item is already a `Contact`, the contacts were appended before and are not
        // added twice. An empty list always takes this branch.
        if (items.size() <= 0 || !(items.get(items.size() - 1) instanceof Contact)) {
            int startIndex = items.size();
            items.add(getString(R.string.share_all_contacts_title));
            items.addAll(result);
            // The extra one covers the title entry: 20 contacts report 21 inserted positions.
            adapter.notifyItemRangeInserted(startIndex, result.size() + 1);
            // Update contacts
            contactsController.refresh();
        }
    }

    private static void logContactsError(final Throwable throwable) {
        Logger.error(TAG, "Error while getting contacts: "
                + throwable.getMessage(), throwable);
    }

    private void loadUserProfile() {
        // The logged-out requirement entry carries an action bound to this fragment.
        items.add(new RequirementViewHolder.RequirementItem(
                getString(R.string.share_requirement_logged_out),
                ContactsPermissionAction.create(this)));
        adapter.notifyItemInserted(items.size() - 1);
        // A subscription is created if needed so the state observation below can be tracked and
        // released.
        if (subscription == null) {
            subscription = new CompositeSubscription();
        }
        // No schedulers are set here, so callbacks run on whatever thread `observeState` emits on.
        subscription.add(sessionManager.observeState()
                .subscribe(UserProfileSuccess.create(this), UserProfileError.create(this)));

    }

    private void attachActivity() {
        pager.attach((BaseActivity) getActivity());
    }

    private void onStateChanged(final SoundsState state) {
        // A reload happens only for a non-null state while the session is logged in. `loadData`
        // then takes the path chosen by the pager status.
        if (state != null && sessionManager.isLoggedIn()) {
            loadData();
        }
    }

    private void onUserProfileError(Throwable throwable) {
        Logger.error(TAG, "Error while getting user profile: "
                + throwable.getMessage(), throwable);
        // Only a state view is shown; the requirement item stays in the list.
        showStateView(2131820563);

    }

    private void addPermissionRequirement() {
        items.add(new RequirementViewHolder.RequirementItem(
                getString(R.string.share_requirement_permission_contacts),
                SettingsAction.create(this)));
        adapter.notifyItemInserted(items.size() - 1);
    }

    private void checkContactsPermission() {
        // Per the branch below, a true return means the permission is already held. The result
        // handler is then called directly with empty arrays, because only the request code is
        // checked there.
        if (PermissionHelper.requestContacts(this)) {
            // Permission is already granted request data
            onRequestPermissionsResult(PermissionHelper.REQUEST_CONTACTS,
                    new String[0], new int[0]);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // Other request codes are ignored. Whether access was granted is decided by
        // `PermissionHelper.handleResult`, not by `grantResults`.
        if (PermissionHelper.REQUEST_CONTACTS == requestCode) {
            boolean granted = PermissionHelper.handleResult(requestCode,
                    getContext(), SoundsApp.getInstance().getAppComponent().getPermissionStore());
            if (granted) {
                // Repeat the attempt to retrieve data now that we have the permission
                Logger.info(TAG, "User has granted contacts permission, notify sub fragments");
                loadData();
            }

        }
    }

    private void releaseSubscription() {
        if (subscription != null) {
            // Unsubscribing before clearing stops pending callbacks, and the null value then tells
            // the load methods that no load is active.
            subscription.unsubscribe();
            subscription = null;
        }
    }

    @Override
    public void onFriendItemClicked(AllFriendsViewHolder.FriendItem item) {
    }

    @Override
    public void onShareTargetSelected(final ShareApp target) {
        // The analytics event is sent before the share is handed to `sharer`.
        eventLogger.track(AnalyticsEvents.platformShare(target));
        sharer.share(track, target, reshare, false);
    }

    @Override
    public void onUserLoaded(SoundsUser user) {

    }

    @Override
    public void onContactSelected(Contact contact) {
        // A missing track ends the screen, since there is nothing to share.
        if (track == null) {
            ToolbarTitleSetter.showMessage(getView(), R.string.track_not_found);
            getActivity().finish();
        } else {
            // On this path the tap only requests the SMS permission; nothing is sent for this
            // contact.
            if (!PermissionChecker.hasPermission(getContext(), PermissionChecker.SMS)) {
                PermissionHelper.requestSms(this);
            } else {
                // After onPause has released the subscription, a new one is created here.
                if (subscription == null) {
                    subscription = new CompositeSubscription();
                }
                // A share link is created for the SMS target, and the success handler receives the
                // chosen contact along with the result.
                subscription.add(smsShareService.createShareLink(track, ShareApp.SMS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(SmsSendSuccess.create(this, contact),
                                SmsSendError.create(this)));
            }
        }
    }

    private void sendTrackToContact(final Contact contact, final String url) {
        ShareHelper.prepareShareText(appStatus, track, Uri.parse(url), false);
        final String text
                = ShareHelper.buildShareText(appStatus, track, Uri.parse(url), false, false);
        // Every phone number stored for the contact becomes a recipient, and the array is sized
        // from the map.
        final String[] phones = contact.phones.values().toArray(new String[contact.phones.size()]);
        // On success, the event records the number of recipients and the contact is marked as
        // shared. Both outcomes redraw the whole list.
        if (ShareHelper.sendSms(getContext(), phones, text)) {
            eventLogger.track(AnalyticsEvents.smsShare(track, phones.length));
            adapter.markContactShared(contact);
            adapter.notifyDataSetChanged();
        } else {
            ToolbarTitleSetter.showMessage(getView(), getString(R.string.track_not_found));
            adapter.notifyDataSetChanged();
        }
    }

    private void onTrackShareError(final Throwable throwable) {
        ToolbarTitleSetter.showMessage(getView(), R.string.track_not_found);
        // After detach, `getActivity()` is null, so the screen is finished only while it is
        // attached and visible.
        if (getActivity() != null && isVisible()) {
            getActivity().finish();
        }
    }

    @NonNull
    @Override
    protected ListDecorator createListDecorator() {
        // A new, separate decorator, not the `pager` field.
        return new ListDecorator();
    }

    @Override
    @NonNull
    protected RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    @NonNull
    protected SwipeRefreshLayout.OnRefreshListener getRefreshListener() {
        return RefreshListener.create(this);
    }

    @Nullable
    @Override
    protected Action1<Integer> getPagingSubscription() {
        // Returns the current value, so a null here turns paging off in the base class.
        return pagingSubscription;
    }

    @Override
    public void refreshData() {
        loadData();
    }

    // <editor-fold name="Proxy methods">

    public static Boolean isPlatformInstalled(final PackageManager packageManager,
                                              final ShareApp target) {
        // This method and the static ones below forward to private members of the given instance,
        // which lets outside helpers reach them.
        return checkInstalled(packageManager, target);
    }

    public static Boolean isPlatformEnabled(
            final Map<ShareApp, PlaybackController.Entry> platforms,
            final ShareApp source) {
        return checkEnabled(platforms, source);
    }

    public static void attachFragment(ShareSelectFragment instance) {
        instance.attachActivity();
    }

    public static void loadMorePage(ShareSelectFragment instance, int page) {
        // The page number is forwarded unchanged to `loadMore`.
        instance.loadMore(page);
    }

    public static void shareTrackToContact(ShareSelectFragment instance,
                                           Contact contact,
                                           String url) {
        // Expects the URL string produced by the share-link request.
        instance.sendTrackToContact(contact, url);
    }

    public static void stateChanged(ShareSelectFragment instance,
                                    SoundsState state) {
        instance.onStateChanged(state);
    }

    public static void followerError(ShareSelectFragment instance,
                                     Throwable throwable) {
        // Disables paging and falls back to device contacts.
        instance.onFollowerError(throwable);
    }

    public static void applyShareTargets(ShareSelectFragment instance,
                                         List<ShareApp> result) {
        instance.setShareTargets(result);
    }

    public static void logFollowerErrorStatic(Throwable throwable) {
        logFollowerError(throwable);
    }

    public static void checkPermissionResult(ShareSelectFragment instance) {
        // Runs the contacts permission check, which may load the data at once if access is already
        // granted.
        instance.checkContactsPermission();
    }

    public static void userProfileError(ShareSelectFragment instance, Throwable throwable) {
        instance.onUserProfileError(throwable);
    }

    public static void showContacts(ShareSelectFragment instance,
                                    List<? extends Object> result) {
        instance.showAllFriends(result);
    }

    public static void logContactsErrorStatic(Throwable throwable) {
        logContactsError(throwable);
    }

    public static void reloadData(ShareSelectFragment instance) {
        // Runs a full reload, including clearing the list.
        instance.loadData();
    }

    public static void trackShareError(ShareSelectFragment instance,
                                       Throwable throwable) {
        instance.onTrackShareError(throwable);
    }

    public static void loadMoreResult(ShareSelectFragment instance,
                                      List<? extends Object> result) {
        // Handles a paging result; an empty list ends paging and starts the contact load.
        instance.onLoadMoreResult(result);
    }

    public static void contactsReceived(ShareSelectFragment instance,
                                        List<? extends Object> result) {
        // Appends contacts unless the list already ends with one.
        instance.onContactsReceived(result);
    }
    // </editor-fold>

}
