/*
 * Lists the user's conversations for either the main inbox or another inbox, chosen when the
 * fragment is created. loadData checks the connection, connects the repository when needed,
 * fetches the conversations together with a user list, caches them by id, sorts them newest first
 * and splits them into read and unread lists for the adapter. While resumed, the fragment also
 * listens to live conversation events that update the cache and redispatch the list. After each
 * dispatch it reports the unread count to an optional subject. The conversations map is shared by
 * the load path, the event path and refresh, which clears it.
 */
package com.syvinix.soundsapp.ui.messenger;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.syvinix.soundsapp.R;
import com.ralderio.messenger.data.sounds.SoundsConversation;
import com.syvinix.soundsapp.data.user.SoundsMessengerUser;
import com.syvinix.soundsapp.data.user.SoundsUser;
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import com.syvinix.soundsapp.ui.messenger.adapter.ConversationAdapter;
import unnamed.ConversationRepository;
import unnamed.CollectionUtils;
import unnamed.Emoji;
import unnamed.Logger;
import unnamed.ActivityComponentHost;
import unnamed.FragmentComponent;
import unnamed.ListDecorator;
import unnamed.NotificationsEnabledChecker;
import unnamed.Navigator;
import unnamed.DataSource;
import unnamed.ItemAction;
import unnamed.ProfileStore;
import unnamed.Screen;
import unnamed.Subject;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConversationFragment extends RecyclerViewFragment {

    private static final String TAG = Logger.tag(ConversationFragment.class);

    /**
     * Simple factory method to instantiate a new fragment.
     *
     * @return new instance
     */
    public static ConversationFragment newInstance(final boolean isMainInbox) {
        // The flag is stored under is_main_inbox, the same key that onCreate reads and
        // onSaveInstanceState writes.
        ConversationFragment fragment = new ConversationFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("is_main_inbox", isMainInbox);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Inject public Navigator navigator;
    @Inject public ProfileStore authenticationPrefs;
    @Inject public ConversationRepository conversationRepository;
    @Inject public ConversationAdapter adapter;
    @Inject public DataSource soundsClient;

    /**
     * Passed to the base class; showError and onListUpdated branch on its numeric state.
     */
    private ListDecorator loadState;
    private SoundsMessengerUser currentUser;
    /**
     * Filled by loadData and by live events, and emptied on refresh; loadData only fetches while
     * this map is empty.
     */
    private Map<String, SoundsConversation> conversations = new HashMap<>();
    private boolean mainInbox = false;
    @Nullable
    private Subscription subscription;
    @Nullable
    private Subject<Integer> unreadCountListener = null;

    @InjectView(R.id.push_notifications) LinearLayout pushNotificationsView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inject dependencies
        ((FragmentComponent) ((ActivityComponentHost) getActivity()).getComponent()).inject(this);

        // Set main inbox
        if (getArguments() != null) {
            // Arguments take precedence over saved state, and a missing key leaves mainInbox
            // false.
            mainInbox = getArguments().getBoolean("is_main_inbox");
        } else if (savedInstanceState != null) {
            mainInbox = savedInstanceState.getBoolean("is_main_inbox");
        }

        loadState = new ListDecorator();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_conversation;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Register adapter listener
        adapter.setListener(new ConversationAdapter.Listener(this::openConversation, this::openUser));

        // Rechecked on every resume, so turning notifications on in system settings and coming
        // back hides the banner.
        updatePushNotifications();

        // Subscribe to events
        setSubscribed(true);
    }

    /**
     * Null taps are ignored, and bot conversations open the bot screen instead of the chat.
     */
    private void openConversation(SoundsConversation conversation) {
        if (conversation != null) {
            if (conversation.soundsBot != null) {
                navigator.openBot(conversation.soundsBot);
            } else {
                navigator.openConversation(conversation);
            }
        }
    }

    private void openUser(SoundsUser user) {
        if (user != null) {
            navigator.openUserProfile(user, Screen.CONVERSATION_LIST, com.syvinix.soundsapp.ui.user.profile.UserProfileActivity.Via.NONE);
        }
    }

    @Override
    public void onPause() {
        // The adapter listener and the event subscription are dropped here and restored in
        // onResume, so taps and live events are handled only between resume and pause.
        super.onPause();

        // Unregister adapter listener
        adapter.setListener((ConversationAdapter.Listener) null);

        // Unsubscribe from events
        setSubscribed(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released only on destroy, because the same adapter field is reused across every pause
        // and resume.
        adapter.release();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Save inbox type
        outState.putBoolean("is_main_inbox", mainInbox);
    }

    private void setSubscribed(boolean subscribe) {
        // Each toggle first hands the repository a null subject for this inbox type, then starts
        // or stops the event stream.
        conversationRepository.setConversationSubject(null, mainInbox);

        if (subscribe) {
            subscribeConversations();
        } else {
            unsubscribe();
        }
    }

    private void updatePushNotifications() {
        // With notifications on, the banner is hidden. With them off, it appears only in the main
        // inbox; in any other inbox its visibility is left unchanged.
        if (NotificationsEnabledChecker.INSTANCE.areNotificationsEnabled(getActivity())) {
            pushNotificationsView.setVisibility(View.GONE);
        } else if (mainInbox) {
            pushNotificationsView.setVisibility(View.VISIBLE);
            pushNotificationsView.setOnClickListener(this::onHeaderClick);
        }
    }

    private void onHeaderClick(View view) {
        navigator.openAppNotificationSettings();
    }

    @Override
    protected void loadData() {
        // After a successful load the map is non-empty, so further calls do nothing until a
        // refresh clears it.
        if (conversations.isEmpty()) {

            // Show loading
            showView(2131820582);

            // Without the base class's subscription container, no request is made and only the
            // view is switched.
            if (getSubscriptions() == null) {
                showView(2131820563);
            } else {
                currentUser = new SoundsMessengerUser(authenticationPrefs.getUser());
                adapter.setUser(currentUser);

                // checkConnection's flag chooses between fetching directly and connecting first.
                // The inbox's conversations are then zipped with the user list into one Pair. The
                // work runs on the io scheduler and results arrive on the main thread, and the
                // refresh spinner stops on both success and error.
                getSubscriptions().add(conversationRepository.checkConnection()
                        .flatMap(this::resolveRefresh)
                        .flatMap(this::fetchConversations)
                        .zipWith(soundsClient.loadUsers(0), Pair::create)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnTerminate(this::hideRefreshing)
                        .subscribe(this::handleConversations, this::onLoadError));
            }
        }
    }

    @NonNull
    @Override
    protected SwipeRefreshLayout.OnRefreshListener getRefreshListener() {

        // Building this listener already resets the repository and empties the cache, so the
        // returned loadData always refetches.
        conversationRepository.reset();

        // Reset local cache
        conversations.clear();

        return this::loadData;
    }

    private Observable<Boolean> resolveRefresh(Boolean refresh) {
        Observable observable;

        // A false flag means the repository must connect before fetching; true goes straight on
        // with a single true.
        if (!refresh) {
            observable = conversationRepository
                    .connect().flatMap(this::checkConnectivity);
        } else {
            observable = Observable.just(true);
        }

        return observable;
    }

    private Observable<Boolean> checkConnectivity(Boolean success) {
        Observable observable;

        // A failed connect shows the error state and ends the chain with an error, which also
        // reaches onLoadError.
        if (!success) {

            // Display error
            showError(R.string.error_load, this::onRetryClicked);

            // Abort
            observable = Observable.error(new IllegalStateException("Repository sync failed"));
        } else {
            observable = Observable.just(true);
        }

        return observable;
    }

    private Observable<List<SoundsConversation>> fetchConversations(Boolean ignored) {
        return conversationRepository.loadConversations(mainInbox);
    }

    private void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * pair.first holds the conversations and pair.second the user list, which goes to the adapter
     * as its typing list.
     */
    private void handleConversations(Pair<List<SoundsConversation>, List<SoundsUser>> pair) {

        // Storing conversations
        cacheConversations(pair.first);

        // Extract sorted list of conversations
        List<SoundsConversation> sortedList = sortedConversations();

        // Live events are subscribed only after a non-empty load. An empty inbox shows the
        // no-messages state, whose button opens a new message only in the main inbox.
        if (sortedList.size() > 0) {
            // Show conversations
            sortAndDispatch(sortedList, pair.second);
            showView(2131820944);

            // Subscribe to events
            subscribeConversations();
        } else {
            // Show empty state
            showError(R.string.no_messages, mainInbox ?
                    this::onComposeClick : null);
        }
    }

    private void onLoadError(Throwable throwable) {
        Logger.error(TAG, "Error while getting conversation list: " + throwable.getMessage(), throwable);

        // Show error message and allow retry
        showError(R.string.error_load, this::onRefreshClicked);
    }

    private void onSortError(Throwable throwable) {
        Logger.error(TAG, "Error when sorting conversation: " + throwable.getMessage(), throwable);

        // Show error message and allow retry
        showError(R.string.error_load, this::onEmptyRefreshClicked);
    }

    /**
     * All three retry handlers behave alike: getRefreshListener resets the repository and cache,
     * then onRefresh reloads.
     */
    private void onRetryClicked(View view) {
        // Refresh the list
        getRefreshListener().onRefresh();
    }

    private void onEmptyRefreshClicked(View view) {
        // Refresh the list
        getRefreshListener().onRefresh();
    }

    private void onRefreshClicked(View view) {
        // Refresh the list
        getRefreshListener().onRefresh();
    }

    private void onComposeClick(View view) {
        navigator.openNewMessage();
    }

    private SoundsConversation classifyConversation(
            List<SoundsConversation> read, List<SoundsConversation> unread, SoundsConversation conversation) {
        // A conversation counts as read if the user read it or hasUnreadBot is true; for example,
        // a group bot with last-read time 200 and last message at 150 goes to the read list.
        if (conversation.isReadByUser(currentUser) || hasUnreadBot(conversation)) {
            read.add(conversation);
        } else {
            unread.add(conversation);
        }
        return conversation;
    }

    /**
     * The adapter gets the typing users, both lists and the inbox flag, then redraws fully; the
     * unread size, such as 3, is sent to the listener.
     */
    private void applyConversations(List<SoundsUser> typing, List<SoundsConversation> read,
                                    List<SoundsConversation> unread, List<SoundsConversation> conversations) {

        // Apply classified lists and refresh
        adapter.setConversations(typing, read, unread, mainInbox);

        // Refresh view
        adapter.notifyDataSetChanged();

        // Notify listener
        if (unreadCountListener != null) {
            unreadCountListener.onNext(unread.size());
        }
    }

    private void cacheConversations(List<SoundsConversation> entries) {
        // Rebuilt from scratch, so conversations missing from the latest load are dropped; for a
        // duplicate id, the last entry wins.
        conversations.clear();
        for (SoundsConversation conversation : entries) {
            conversations.put(conversation.id, conversation);
        }
    }

    private boolean hasUnreadBot(SoundsConversation conv) {
        // True only for a bot that is not one-to-one and whose last-read timestamp is strictly
        // later than the last message, as in 200 > 150. Equal times give false.
        return conv.soundsBot != null && !conv.soundsBot.isOneToOne() && conv.getLastMessage() != null &&
                conv.soundsBot.getLastReadTimestamp() > conv.getLastMessage().timestamp;
    }

    private static Boolean hasTimestamp(SoundsConversation input) {
        // Conversations with no last message or with timestamp 0 are left out of the sorted list.
        return input.getLastMessage() != null && input.getLastMessage().timestamp > 0;
    }

    private List<SoundsConversation> sortedConversations() {
        // Extract valid conversations
        List<SoundsConversation> sortedList = CollectionUtils.filter(conversations.values(),
                ConversationFragment::hasTimestamp);

        // Sort conversations, most recent message first
        Collections.sort(sortedList, (first, second) ->
                second.getLastMessage().timestamp.compareTo(first.getLastMessage().timestamp));

        return sortedList;
    }

    private void subscribeConversations() {
        // Cancelling first keeps a single live subscription in this field, even though both
        // onResume and handleConversations subscribe.
        unsubscribe();

        // Save reference
        subscription = conversationRepository
                .observeConversations(mainInbox)
                .subscribe(this::onConversationEvent,
                        ConversationFragment::logEventError);
    }

    private void onConversationEvent(SoundsConversation entry) {

        // Checking for invalid entries
        if (entry.getLastMessage() == null || entry.getLastMessage().timestamp.longValue() == 0L) {
            return;
        }

        // Retrieve cached conversation
        SoundsConversation cached = conversations.get(entry.id);
        if (cached != null) {
            // An unchanged last message needs no redraw. Otherwise the cached object is updated in
            // place, so its other fields keep their cached values.
            if (cached.getLastMessage() != null && cached.getLastMessage().equals(entry.getLastMessage())) {
                return;
            }
            // Update last message
            cached.setLastMessage(entry.getLastMessage());
        } else {
            cached = entry;
        }

        // Update cache
        conversations.put(cached.id, cached);
        // Events pass null typing users to the adapter, unlike a full load.
        List<SoundsConversation> sortedList = sortedConversations();
        sortAndDispatch(sortedList, null);
        if (sortedList.size() > 0) {
            // Show conversations
            showView(2131820944);
        } else {
            // Show empty state
            showView(2131820563);
        }
    }

    private static void logEventError(Throwable throwable) {
        Logger.error(TAG, "subscribeToConversationEvent error: "
                + throwable.getMessage(), throwable);
    }

    private void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    private void showError(@StringRes int message, View.OnClickListener retry) {
        // In state 0, only the view is switched. In any other state, a closed-eyes monkey emoji is
        // shown at size 64, the message appears on the retry button, and the button is hidden when
        // retry is null.
        if (loadState.getState() == 0) {
            showView(2131820585);
        } else {
            showView(2131820563);
            errorMessage.setText(Emoji.MONKEY_CLOSE_EYES.buildEmoji());
            errorMessage.setTextSize(64);
            errorRetryButton.setVisibility(retry != null ? View.VISIBLE : View.GONE);
            errorRetryButton.setText(message);
            errorRetryButton.setOnClickListener(retry);
        }
    }

    @NonNull
    @Override
    protected ListDecorator getListState() {
        return loadState;
    }

    @NonNull
    @Override
    protected RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Nullable
    @Override
    protected ItemAction<Integer> getCountObservable() {
        // No count observable is offered to the base class; unread counts reach callers through
        // setUnreadCountListener instead.
        return null;
    }

    @Override
    public void onListUpdated() {
        // Any state other than 2 switches the view; in state 2, an empty cache starts a fresh
        // load.
        if (loadState.getState() != 2) {
            showView(2131820585);
        } else if (conversations.isEmpty()) {
            loadData();
        }
    }

    /**
     * Classify conversations into read and unread lists asynchronously and pass them to the adapter.
     *
     * @param sortedList list of conversations
     * @param typing     users passed along to the adapter
     */
    private void sortAndDispatch(List<SoundsConversation> sortedList, List<SoundsUser> typing) {

        // Classified lists
        final List<SoundsConversation> read = new ArrayList<>();
        final List<SoundsConversation> unread = new ArrayList<>();

        // Classification runs on the calling thread while the list is emitted, and only delivery
        // to applyConversations moves to the main thread, by which point both lists are filled. A
        // null list dispatches nothing.
        if (sortedList != null) {
            Observable.from(sortedList)
                    .map(conversation -> classifyConversation(read, unread, conversation))
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> applyConversations(typing, read, unread, result),
                            this::onSortError);
        }
    }

    /**
     * Setting the listener emits nothing; the count is sent at the next dispatch.
     */
    public void setUnreadCountListener(@Nullable Subject<Integer> listener) {
        this.unreadCountListener = listener;
    }
}
