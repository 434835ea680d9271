/*
 * Builds the main find-friends list: five fixed entry rows, followed by a section header and
 * featured users fetched in the background. Dependencies come from the host activity's component
 * in onCreate. loadData rebuilds the item list, gives it to the adapter and starts the
 * featured-users request on an IO thread, with results observed on the main thread. Click and
 * result callbacks are built by factories from this fragment, and the public static accessors
 * forward to private handlers that track analytics and navigate. The subscription field holds the
 * latest featured or follow request and is cancelled in onPause. The invite-link and session-state
 * requests go into the collection returned by getSubscriptions.
 */
package com.syvinix.soundsapp.ui.findfriends;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvinix.soundsapp.data.sounds.keep.SoundsResponse;
import com.syvinix.soundsapp.data.user.SoundsUser;
import com.syvinix.soundsapp.domain.sounds.SoundsState;
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment;
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.HeaderSectionViewHolder;
import com.syvinix.soundsapp.ui.findfriends.adapter.FindUserAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.InviteSource;
import unnamed.Logger;
import unnamed.ActivityComponentHost;
import unnamed.AnalyticsEvents;
import unnamed.AnalyticsFacade;
import unnamed.FriendsNavigator;
import unnamed.FragmentComponent;
import unnamed.FriendSearchSource;
import unnamed.PlaybackController;
import unnamed.SessionManager;
import unnamed.DataSource;
import unnamed.ListDecorator;
import com.syvinix.soundsapp.ui.common.BaseActivity;
import unnamed.FriendHeaderItem;
import unnamed.UserActionListener;
import unnamed.FriendsPreferences;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.ItemAction;
import rx.schedulers.Schedulers;
import unnamed.FacebookInviteListenerFactory;
import unnamed.PhonebookListenerFactory;
import unnamed.SearchListenerFactory;
import unnamed.InviteOtherListenerFactory;
import unnamed.SoulmatesListenerFactory;
import unnamed.FeaturedSuccessFactory;
import unnamed.FeaturedErrorFactory;
import unnamed.RequirementButtonListenerFactory;
import unnamed.SoundsStateSuccessFactory;
import unnamed.SoundsStateErrorFactory;
import unnamed.RefreshListenerFactory;
import unnamed.InviteSuccessFactory;
import unnamed.InviteErrorFactory;
import unnamed.FollowSuccessFactory;
import unnamed.FollowErrorFactory;

public class MainFindFriendsListFragment extends RecyclerViewFragment implements UserActionListener {
    public static final String TAG = Logger.makeTag(MainFindFriendsListFragment.class);

    @Inject public SessionManager sessionManager;
    @Inject public PlaybackController playbackController;
    @Inject public FriendSearchSource friendSearch;
    @Inject public FriendsPreferences friendsPreferences;
    @Inject public FriendsNavigator navigator;
    @Inject public FindUserAdapter adapter;
    @Inject public DataSource userService;
    @Inject public AnalyticsFacade analytics;

    /**
     * Latest featured-users or follow request. loadData unsubscribes the previous one before
     * replacing it, and onPause cancels and clears it.
     */
    private Subscription subscription;
    /**
     * Mixed row list: FriendHeaderItem entries, a section header and featured users. It is
     * recreated on each loadData, and addItems appends to it and reports the inserted range to the
     * adapter.
     */
    private List<Object> items;
    private ListDecorator listDecorator;

    public static MainFindFriendsListFragment newInstance() {
        return new MainFindFriendsListFragment();
    }

    //region Lifecycle methods

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The casts that follow throw ClassCastException if the host activity is not an
        // ActivityComponentHost or its component is not a FragmentComponent.
        super.onCreate(savedInstanceState);
        ((FragmentComponent) ((ActivityComponentHost) getActivity())
                .getComponent())
                .inject(this);
        // Created once per fragment instance and returned by getListDecorator, which is declared
        // @NonNull, so it must not be requested before onCreate.
        listDecorator = new ListDecorator();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancel any background call to the data sources
        if (subscription != null) {
            // Cleared after unsubscribing so a later onPause or loadData sees no pending request.
            subscription.unsubscribe();
            subscription = null;
        }
    }

    //endregion

    //region Network calls

    @Override
    protected void loadData() {
        // A fresh list on each load, so a reload starts empty instead of appending a second set of
        // fixed rows and featured users.
        items = new ArrayList<>();

        // The fixed rows are added synchronously to the empty list, so they take indices 0 to 4
        // before any featured section arrives.
        addFeaturedItems();
        // Stops the pull-to-refresh spinner right away rather than waiting for the featured-users
        // request below.
        swipeRefreshLayout.setRefreshing(false);
        showState(2131820906);
        // Only one featured-users request is kept in the field; an earlier one still running is
        // cancelled first.
        if (subscription != null) subscription.unsubscribe();
        // Network work runs on the IO scheduler and callbacks on the main thread, where the item
        // list and adapter are touched.
        subscription = userService.getFeaturedUsers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FeaturedSuccessFactory.create(this), FeaturedErrorFactory.create());
        // The cast holds because items was created as an ArrayList at the top of this method.
        adapter.setItems((ArrayList<Object>) items);
        adapter.notifyDataSetChanged();
        // Registers this fragment for row callbacks such as onUserClick and onFollowClick.
        adapter.setListener(this);
    }

    private void addItems(List featuredUsers) {
        // currentSize is read before appending. With the five fixed rows and 3 featured users, the
        // header lands at 5 and the users at 6 to 8, so the notification covers start 5, count 4.
        final int currentSize = items.size();
        this.items.add(new HeaderSectionViewHolder.HeaderSection<>(getString(2131296654), null, false, ""));
        this.items.addAll(featuredUsers);

        // One more inserted item for the section header
        adapter.notifyItemRangeInserted(currentSize, featuredUsers.size() + 1);
    }

    private static void logFeaturedError(Throwable throwable) {
        Logger.debug(TAG, "Error while getting featured users");
    }

    /**
     * Each row gets a source, an icon and a string resource, a click listener built from this
     * fragment and a linked flag. Only the Facebook and contacts rows read their flag from
     * playbackController; the other three always pass false. The add order sets the on-screen
     * order.
     */
    private void addFeaturedItems() {
        // Add always the same items
        final FriendHeaderItem fbFriend =
                new FriendHeaderItem(InviteSource.FACEBOOK, 2130837806, 2131296658, FacebookInviteListenerFactory.create(this), playbackController.isFacebookLinked());
        final FriendHeaderItem contact =
                new FriendHeaderItem(null, 2130837930, 2131296659, PhonebookListenerFactory.create(this), playbackController.isPhonebookLinked());
        final FriendHeaderItem search = new FriendHeaderItem(null, 2130837945, 2131296661, SearchListenerFactory.create(this), false);
        final FriendHeaderItem otherApps = new FriendHeaderItem(null, 2130837950, 2131296687, InviteOtherListenerFactory.create(this), false);
        final FriendHeaderItem soulmates = new FriendHeaderItem(null, 2130837956, 2131296665, SoulmatesListenerFactory.create(this), false);
        this.items.add(fbFriend);
        this.items.add(contact);
        this.items.add(search);
        this.items.add(otherApps);
        this.items.add(soulmates);
    }

    //endregion

    //region Click listeners

    private void inviteViaFacebook() {
        analytics.track(AnalyticsEvents.findFriendsClick("facebook"));
        navigator.openFacebookFriends();
    }

    private void inviteFromPhonebook() {
        analytics.track(AnalyticsEvents.findFriendsClick("phonebook"));
        navigator.openPhonebook();
    }

    private void searchFriends() {
        analytics.track(AnalyticsEvents.findFriendsClick("search"));
        navigator.openSearch("");
    }


    /**
     * Skipped entirely when getSubscriptions() returns null. Otherwise the invite-link request for
     * "other" is tied to that collection rather than to the subscription field.
     */
    private void inviteOther() {
        // Get an invite link and use that as the text to share
        if (getSubscriptions() != null)
            getSubscriptions().add(friendSearch.getInviteLink("other")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(InviteSuccessFactory.create(this), InviteErrorFactory.create()));
    }

    private void shareInviteLink(String link) {
        analytics.track(AnalyticsEvents.findFriendsClick("share"));
        // The link is passed as a format argument to the string resource, so the shared text is
        // the localized message with the link inserted.
        final String titleAndLink = getString(2131296662, link);
        navigator.shareUrl(titleAndLink);
    }

    private static void logInviteLinkError(Throwable throwable) {
        Logger.logError(TAG, "Error while getting invite link: " + throwable.getMessage(), throwable);
    }

    private void showSoulmates() {
        analytics.track(AnalyticsEvents.findFriendsClick("soulmates"));
        navigator.openSoulmates();
    }

    //endregion

    //region UserActionListener

    @Override
    public void onItemClick(final Object data) {
        // no-op
    }

    @Override
    public void onUserClick(SoundsUser user) {
        analytics.track(AnalyticsEvents.userClick(""));
        navigator.openUserProfile(user, "Find friends");
    }

    @Override
    public void onPositionClick(int position) {
        // no-op
    }

    @Override
    public void onFollowClick(SoundsUser user) {
        // Both the tracked event and the request use getFollowed() as it stands at call time: a
        // followed user gets unfollowUser and an unfollowed one gets followUser.
        // SoundsUserViewHolder calls this before flipping isFollowed.
        analytics.track(AnalyticsEvents.followClick("", user.getFollowed()));
        // Overwrites the shared subscription field, so onPause cancels this request too, and the
        // next loadData unsubscribes it.
        subscription = (user.getFollowed() ? userService.unfollowUser(user.getIntId()) : userService.followUser(user.getIntId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FollowSuccessFactory.create(), FollowErrorFactory.create());
    }

    private static void logFollowResult(SoundsResponse response) {
        Logger.log(TAG, "User follow of unfollow: " + response);
    }

    private static void logFollowError(Throwable throwable) {
        Logger.logError(TAG, "Error while following user: " + throwable.getMessage(), throwable);
    }

    //endregion

    //region Views called methods

    @Override
    protected void setupRequirement() {
        // Fills the requirement text and button after the base setup, then watches session state
        // so the list can load once the user signs in.
        super.setupRequirement();

        final String notAuthResId = getString(2131296969);
        final String signInResId = getString(2131296538);
        requirementDescription.setText(notAuthResId);
        requirementButton.setText(signInResId);
        requirementButton.setOnClickListener(RequirementButtonListenerFactory.create(this));

        // Set the listener for authentication changes
        if (getSubscriptions() != null)
            getSubscriptions().add(sessionManager.observeState()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SoundsStateSuccessFactory.create(this), SoundsStateErrorFactory.create(this)));
    }

    private void onRequirementButtonClick(View view) {
        // Requires the host activity to be a BaseActivity; any other host throws
        // ClassCastException here.
        listDecorator.performAction((BaseActivity) getActivity());
    }

    private void onSoundsStateChanged(SoundsState soundsState) {
        // Reloads only when a non-null state arrives and the session reports authenticated; other
        // states leave the list unchanged.
        if (soundsState != null && sessionManager.isAuthenticated())
            loadData();
    }

    private void onUserProfileError(Throwable throwable) {
        Logger.logError(TAG, "Error while getting user profile: " + throwable.getMessage(), throwable);
        showState(2131820563);
    }

    //endregion

    //region Overriden methods

    @Override
    @NonNull
    protected ListDecorator getListDecorator() {
        // Returns the instance created in onCreate.
        return listDecorator;
    }

    @Override
    @NonNull
    protected RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    @NonNull
    protected SwipeRefreshLayout.OnRefreshListener getRefreshListener() {
        // A new listener is built around this fragment on each call.
        return RefreshListenerFactory.create(this);
    }

    @Override
    @Nullable
    protected ItemAction<Integer> getCountObservable() {
        // This list has no count source, and the base class receives null, as @Nullable allows.
        return null;
    }

    @Override
    public void onRetry() {
        // Retry reruns the full load, rebuilding the fixed rows and requesting featured users
        // again.
        loadData();
    }

    //endregion

    //region Accessors used by the listener factories

    public static void onFollowResult(SoundsResponse response) {
        // Static because a follow result is only logged, so no fragment instance is needed; the
        // other accessors below forward their arguments unchanged to private members.
        logFollowResult(response);
    }

    public static void facebookFrom(MainFindFriendsListFragment fragment) {
        fragment.inviteViaFacebook();
    }

    public static void requirementButtonClickFrom(MainFindFriendsListFragment fragment, View view) {
        fragment.onRequirementButtonClick(view);
    }

    public static void onSoundsStateFrom(MainFindFriendsListFragment fragment, SoundsState state) {
        fragment.onSoundsStateChanged(state);
    }

    public static void shareFrom(MainFindFriendsListFragment fragment, String link) {
        fragment.shareInviteLink(link);
    }

    public static void userProfileErrorFrom(MainFindFriendsListFragment fragment, Throwable throwable) {
        fragment.onUserProfileError(throwable);
    }

    public static void addItemsFrom(MainFindFriendsListFragment fragment, List featuredUsers) {
        fragment.addItems(featuredUsers);
    }

    public static void logFeaturedErrorFrom(Throwable throwable) {
        logFeaturedError(throwable);
    }

    public static void phonebookFrom(MainFindFriendsListFragment fragment) {
        fragment.inviteFromPhonebook();
    }

    public static void logFollowErrorFrom(Throwable throwable) {
        logFollowError(throwable);
    }

    public static void searchFrom(MainFindFriendsListFragment fragment) {
        fragment.searchFriends();
    }

    public static void logInviteErrorFrom(Throwable throwable) {
        logInviteLinkError(throwable);
    }

    public static void inviteOtherFrom(MainFindFriendsListFragment fragment) {
        fragment.inviteOther();
    }

    public static void soulmatesFrom(MainFindFriendsListFragment fragment) {
        fragment.showSoulmates();
    }

    public static void reloadFrom(MainFindFriendsListFragment fragment) {
        // Runs the same full reload as onRetry.
        fragment.loadData();
    }

    //endregion
}
