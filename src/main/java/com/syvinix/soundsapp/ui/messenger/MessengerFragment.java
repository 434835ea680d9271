package com.syvinix.soundsapp.ui.messenger;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralderio.messenger.data.sounds.SoundsConversation;
import com.syvinix.soundsapp.data.user.SoundsMessengerUser;
import com.syvinix.soundsapp.data.user.SoundsUser;
import com.syvinix.soundsapp.domain.sounds.SoundsState;
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityComponentHost;
import rx.android.schedulers.AndroidSchedulers;
import com.syvinix.soundsapp.ui.common.BaseActivity;
import unnamed.Callback;
import unnamed.CollectionUtils;
import com.syvinix.soundsapp.ui.messenger.adapter.ConversationAdapter;
import unnamed.ConversationComparator;
import unnamed.ConversationListResult;
import unnamed.ConversationRepository;
import unnamed.ConversationZipper;
import unnamed.DataSource;
import unnamed.Emoji;
import unnamed.FragmentComponent;
import unnamed.FriendsNavigator;
import unnamed.ListDecorator;
import unnamed.Logger;
import rx.Observable;
import unnamed.ProfileStore;
import rx.schedulers.Schedulers;
import unnamed.SessionListDecorator;
import unnamed.SessionManager;
import unnamed.Subject;

/**
 * Lists the user's conversations split into unread and read, and keeps the list current from
 * repository events while visible.
 */
public class MessengerFragment extends RecyclerViewFragment {
    private static final String TAG = Logger.makeTag(MessengerFragment.class);

    public SessionManager userSession;
    public ProfileStore userProvider;
    public ConversationAdapter adapter;
    public FriendsNavigator conversationManager;
    public ConversationRepository conversationRepository;
    public DataSource scheduler;

    private SoundsMessengerUser messengerUser;

    private ListDecorator connectionState;
    private Map<String, SoundsConversation> conversations = new HashMap<>();
    private boolean mainInbox = false;
    private Subject<SoundsConversation> conversationSubject;
    @Nullable
    private Subject<Integer> unreadCountSubject = null;

    public static MessengerFragment newInstance(boolean mainInbox) {
        MessengerFragment fragment = new MessengerFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("is_main_inbox", mainInbox);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((FragmentComponent) ((ActivityComponentHost) getActivity())
                .getComponent()).inject(this);
        // Arguments win over saved state; the saved flag is read only when the fragment has no
        // arguments.
        if (getArguments() != null) {
            mainInbox = getArguments().getBoolean("is_main_inbox");
        } else if (savedInstanceState != null) {
            mainInbox = savedInstanceState.getBoolean("is_main_inbox");
        }
        // The same decorator gates loadData and is returned by getListState; only state 2 lets a
        // load proceed.
        connectionState = new SessionListDecorator(userSession);
    }

    @Override
    protected void showRequirementPrompt() {
        super.showRequirementPrompt();
        String descriptionMessage = getString(2131296969);
        String buttonTitle = getString(2131296538);
        requirementDescription.setText(descriptionMessage);
        requirementButton.setText(buttonTitle);
        requirementButton.setOnClickListener(this::onRequirementClicked);
        // Without a subscriptions container, no reload is wired and the prompt stays until another
        // trigger.
        if (getSubscriptions() != null) {
            getSubscriptions().add(
                    // Reload once the sounds state becomes available
                    userSession.observeState()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::onSoundsStateChanged,
                                    this::onUserProfileError)
            );
        }
    }

    private void onRequirementClicked(View view) {
        connectionState.resolve((BaseActivity) getActivity());
    }

    private void onSoundsStateChanged(SoundsState state) {
        // Emissions with a null state, or before the session is ready, are ignored.
        if (state != null && userSession.isReady()) {
            loadData();
        }
    }

    private void onUserProfileError(Throwable error) {
        Logger.logError(TAG, "Error while getting user profile: " + error.getMessage(), error);
        showView(2131820563);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is set here and cleared in onPause, so selections reach this fragment only
        // while resumed. Every resume also reloads.
        adapter.setListener(new ConversationAdapter.Listener(
                this::onConversationSelected,
                this::onUserSelected));
        loadData();
    }

    private void onConversationSelected(SoundsConversation conversation) {
        if (conversation != null) {
            if (conversation.soundsBot != null) {
                conversationManager.openBot(conversation.soundsBot);
            } else {
                conversationManager.openConversation(conversation);
            }
        }
    }

    private void onUserSelected(SoundsUser user) {
        if (user != null) {
            conversationManager.openUserConversation(user);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detach the listener from the adapter
        adapter.setListener((ConversationAdapter.Listener) null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter.release();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("is_main_inbox", mainInbox);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.log(TAG, "setUserVisibleHint: " + isVisibleToUser);
        // The repository may still be null if the hint arrives before injection in onCreate; then
        // only the unsubscribe branch can run, and it checks for null too.
        if (isVisibleToUser && conversationRepository != null) {
            // Subscribe to repository conversation events
            conversationRepository.setCurrentConversation(null);
            subscribeToConversationEvents();
        } else {
            // Unsubscribe from repository conversation events
            unsubscribeFromConversationEvents();
        }
    }

    @Override
    protected void loadData() {
        Logger.log(TAG, "Load data, is main inbox: " + mainInbox);
        // With no subscriptions container, the error view is shown and nothing is fetched.
        if (getSubscriptions() == null) {
            showView(2131820563);
        } else if (connectionState.getState() != 2) {
            // Prompt the user to fix a connection requirement
            showRequirementPrompt();
        } else {
            // messengerUser is rebuilt on each load; classifyConversation reads it to decide read
            // or unread.
            this.messengerUser = new SoundsMessengerUser(userProvider.getUser());
            adapter.setUser(messengerUser);
            onLoadStarted();
            // Connect if needed, load this inbox, and pair it with users from loadUsers(0). Work
            // runs on io and results on the main thread. doOnTerminate hides the spinner on
            // success and on error.
            getSubscriptions().add(
                    conversationRepository.checkConnection()
                            .flatMap(this::resolveConversations)
                            .flatMap(this::fetchConversations)
                            .zipWith(
                                    scheduler.loadUsers(0),
                                    ConversationZipper.create())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnTerminate(this::hideRefreshing)
                            .subscribe(
                                    this::onConversationListLoaded,
                                    this::onConversationListError
                            )
            );
        }
    }

    // Connects the repository first when the check reported false
    private Observable<Boolean> resolveConversations(Boolean conversations) {
        // A check of true skips connect(). A check of false connects, and a failed connect ends
        // the chain in ensureConnected.
        return !conversations
                ?
                this.conversationRepository
                        .connect()
                        .flatMap(this::ensureConnected)
                :
                Observable.just(true);
    }

    private Observable<Boolean> ensureConnected(Boolean isConnected) {
        final Observable obConnected;
        if (!isConnected) {
            showError(2131296828,
                    this::onRetryClick);
            // Failing here stops the chain before loadConversations, so no list is fetched.
            obConnected = Observable.error((Throwable) null);
        } else {
            obConnected = Observable.just(true);
        }
        return obConnected;
    }

    @SuppressWarnings("UnusedParameters")
    private void onRetryClick(View view) {
        getRefreshListener().onRefresh();
    }

    /**
     * The flag is not read; the chain only reaches this step after a successful connection.
     */
    private Observable<List<SoundsConversation>> fetchConversations(Boolean connected) {
        return this.conversationRepository.loadConversations(mainInbox);
    }

    private void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    private void onConversationListLoaded(ConversationListResult result) {
        // The index is rebuilt from result.first, so conversations absent from the new result are
        // dropped.
        indexConversations((List) result.first);

        List<SoundsConversation> sortedConversations = getSortedConversations();
        if (sortedConversations.size() > 0) {
            splitConversationsAndUsers(sortedConversations, (List) result.second);
            showView(2131820906);
        } else {
            // With no listener the retry button is hidden, so only the main inbox offers a
            // new-message action.
            showError(2131296563,
                    mainInbox ? this::onNewMessageClick : null);
        }
    }

    private void onNewMessageClick(View v) {
        conversationManager.openNewMessage();
    }

    private void onConversationListError(Throwable error) {
        Logger.logError(TAG, "Error while getting conversation list: " + error.getMessage(), error);
        showError(2131296828,
                this::onEmptyRetryClick);
    }

    @SuppressWarnings("UnusedParameters")
    private void onEmptyRetryClick(View view) {
        getRefreshListener().onRefresh();
    }

    @Override
    @NonNull
    protected ListDecorator getListState() {
        return connectionState;
    }

    @Override
    @NonNull
    protected RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    @NonNull
    protected SwipeRefreshLayout.OnRefreshListener getRefreshListener() {
        // Calling this already shows progress, resets the repository and clears the index before
        // onRefresh runs; the retry handlers rely on that.
        showView(2131820582);
        //noinspection ConstantConditions
        conversationRepository.reset();
        conversations.clear();
        return this::loadData;
    }

    @Override
    @NonNull
    protected Callback<Integer> getReloadCallback() {
        return this::onRefreshTriggered;
    }

    /**
     * The count is not used; any reload callback triggers a full load.
     */
    private void onRefreshTriggered(Integer unreadCount) {
        showView(2131820582);
        loadData();
    }

    @Override
    public void onListUpdated() {
        // Refetches only when connected and nothing is indexed, so list updates after a successful
        // load do not reload.
        if (connectionState.getState() == 0) {
            showView(2131820585);
        } else if (connectionState.getState() == 2
                && conversations.size() == 0) {
            showView(2131820582);
            loadData();
        }
    }

    private void splitConversationsAndUsers(List<SoundsConversation> allConversations,
            List<SoundsUser> users) {

        final List<SoundsConversation> unreadConversations = new ArrayList<>();
        final List<SoundsConversation> readConversations = new ArrayList<>();

        if (allConversations != null) {
            // Observable.from emits synchronously here, so map fills both lists in sorted order as
            // a side effect. The adapter is updated on the main thread.
            Observable
                    .from(allConversations)
                    .map(conversation -> classifyConversation(readConversations,
                            unreadConversations, conversation)
                    ) // Split the List of Conversations into Read and Unread
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> applyConversations(users, readConversations,
                                    unreadConversations, result)
                    ); // Split done, notify UI thread that the Conversations are ready
        }
    }

    private SoundsConversation classifyConversation(List<SoundsConversation> read,
            List<SoundsConversation> unread, SoundsConversation conversation) {
        if (conversation.isReadByUser(messengerUser) || isReadByBot(conversation)) {
            read.add(conversation);
        } else {
            unread.add(conversation);
        }
        return conversation;
    }

    private void applyConversations(List<SoundsUser> users,
            List<SoundsConversation> readConversations,
            List<SoundsConversation> unreadConversations,
            List<SoundsConversation> allConversations) {
        adapter.setUser(this.messengerUser);
        adapter.setConversations(users, readConversations, unreadConversations, mainInbox);
        if (this.unreadCountSubject != null) {
            // With 3 unread out of 10 conversations, 3 is published.
            unreadCountSubject.onNext(unreadConversations.size());
        }
        adapter.notifyDataSetChanged();
    }

    private void indexConversations(List<SoundsConversation> conversations) {
        this.conversations.clear();
        for (SoundsConversation conversation : conversations) {
            this.conversations.put(conversation.id, conversation);
        }
    }

    // A group bot conversation counts as read when the bot's read timestamp is past the last message
    private boolean isReadByBot(SoundsConversation conversation) {
        // The comparison is strict: a read timestamp equal to the last message's timestamp leaves
        // the conversation unread.
        return conversation.soundsBot != null
                && !conversation.soundsBot.isOneToOne()
                && conversation.getLastMessage() != null
                && conversation.soundsBot.getLastReadTimestamp()
                > conversation.getLastMessage().timestamp;
    }

    private List<SoundsConversation> getSortedConversations() {
        List<SoundsConversation> sortedConversations =
                CollectionUtils.filter(conversations.values(), MessengerFragment::hasMessages);
        Collections.sort(sortedConversations, ConversationComparator.create());
        return sortedConversations;
    }

    /**
     * A conversation with no last message, or a timestamp of 0, is left out of the list.
     */
    private static Boolean hasMessages(SoundsConversation conversation) {
        return conversation.getLastMessage() != null && conversation.getLastMessage().timestamp > 0;
    }

    private void subscribeToConversationEvents() {
        // The null check keeps one subject registered; repeated visible hints do nothing until
        // unsubscribe clears the field.
        if (conversationSubject == null && getSubscriptions() != null) {
            conversationSubject = Subject.create();
            getSubscriptions().add(
                    conversationSubject.subscribe(
                            this::onConversationEvent,
                            MessengerFragment::onConversationEventError)
            );
            // Register this fragment event subject to listen for conversation repository events
            conversationRepository.setConversationSubject(conversationSubject, mainInbox);
        }
    }

    private void onConversationEvent(SoundsConversation event) {
        // Events without a last message, or with timestamp 0, are ignored. A known conversation
        // keeps its object and gets only the new last message. An unknown one is added as
        // received.
        if (event.getLastMessage() != null && event.getLastMessage().timestamp != 0) {
            SoundsConversation conversation = conversations.get(event.id);
            if (conversation != null) {
                conversation.setLastMessage(event.getLastMessage());
            } else {
                conversation = event;
            }
            conversations.put(conversation.id, conversation);
            // Sort all conversations to display them properly after their last update
            List<SoundsConversation> sortedConversations = getSortedConversations();
            splitConversationsAndUsers(sortedConversations, null);
            if (sortedConversations.size() > 0) {
                showView(2131820906);
            } else {
                showView(2131820563);
            }
        }
    }

    private static void onConversationEventError(Throwable error) {
        Logger.logError(TAG, "subscribeToConversationEvent error: "
                        + error.getMessage(),
                error);
    }

    private void unsubscribeFromConversationEvents() {
        if (this.conversationRepository != null) {
            // De-register this fragment event subject to stop listening to
            // conversation repository events
            this.conversationRepository.setConversationSubject(null, mainInbox);
            // Clearing the field lets the next visible hint register a fresh subject.
            this.conversationSubject = null;
        }
    }

    private void showError(@StringRes int messageResource, View.OnClickListener listener) {
        // In state 0 the state-0 view replaces the error view, and no message or listener is set.
        if (connectionState.getState() == 0) {
            showView(2131820585);
        } else {
            showView(2131820563);
            // The message area always shows the emoji at size 64. messageResource becomes the
            // button label, and a null listener hides the button.
            errorMessage.setText(Emoji.MONKEY_CLOSE_EYES.buildEmoji());
            errorMessage.setTextSize(64);
            errorRetryButton.setVisibility(listener != null ? View.VISIBLE : View.GONE);
            errorRetryButton.setText(messageResource);
            errorRetryButton.setOnClickListener(listener);
        }
    }

    public void setUnreadCountSubject(@Nullable Subject<Integer> unreadCount) {
        this.unreadCountSubject = unreadCount;
    }
}
