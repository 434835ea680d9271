/*
 * Shows the user's messenger conversations and opens a message screen for a chosen conversation or
 * for a new one. The fragment registers with the messenger manager in onCreate and unregisters in
 * onDestroy. Between onStart and onStop it advances the manager and follows its state stream
 * through a flat-map and a consumer built from this fragment, and delivers on the main thread.
 * fetchContacts connects the conversations provider in the READY state and otherwise shows
 * loading, while showConversations initialises the Atlas list and swaps the loading view for the
 * list. Both a conversation click and the picker button add a MessengerMessagesFragment over the
 * content area on the back stack.
 */
package com.syvinix.soundsapp.ui.messenger;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.layer.atlas.AtlasConversationsRecyclerView;
import com.layer.sdk.LayerClient;
import com.layer.sdk.messaging.Conversation;
import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.domain.messenger.MessengerManager;

import unnamed.Analytics;
import unnamed.ComponentProvider;
import unnamed.ConversationClickListener;
import unnamed.ConversationPolicy;
import unnamed.ConversationsProvider;
import unnamed.ConversationsView;
import unnamed.ContactsErrorMappers;
import unnamed.ConversationsConsumers;
import unnamed.FragmentComponent;
import unnamed.ImageLoader;
import unnamed.Logger;
import unnamed.MenuItemListeners;
import unnamed.NavigationClickListeners;
import unnamed.ObservableSource;
import unnamed.PickerClickListeners;
import unnamed.RetryClickListeners;
import unnamed.StateFlatMappers;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MessengerConversationsFragment extends Fragment {
    static final String TAG = Logger.tagFor(MessengerConversationsFragment.class);

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.messenger_conversations_container)
    View conversationsContainer;

    @InjectView(R.id.conversations_list)
    AtlasConversationsRecyclerView conversationsList;

    @InjectView(R.id.messenger_conversations_participants_picker)
    FloatingActionButton participantsPickerButton;

    @InjectView(R.id.messenger_conversations_loading_container)
    View loadingContainer;

    @InjectView(R.id.messenger_conversations_loading_retry)
    Button loadingRetryButton;

    public LayerClient layerClient;

    public MessengerManager messengerManager;

    public ImageLoader styles;

    public Analytics analytics;

    public ConversationsProvider conversationsProvider;

    private Subscription subscription;

    /**
     * Clones the inflater with the Atlas theme wrapped around the activity, so the views in the
     * layout inflate with Atlas styling.
     */
    static LayoutInflater themedInflater(Activity activity, LayoutInflater inflater) {
        return inflater.cloneInContext(new ContextThemeWrapper(activity, R.style.Atlas));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentComponent fragmentComponent =
                (FragmentComponent) ((ComponentProvider) getActivity()).getFragmentComponent();

        fragmentComponent.inject(this);

        // This registration is paired with the unregister call in onDestroy, so it spans the whole
        // fragment lifetime, not just the started period.
        messengerManager.register();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater = themedInflater(getActivity(), inflater);

        return inflater.inflate(R.layout.fragment_messenger_conversations, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binds the annotated view fields. They stay null until this runs, so nothing below may
        // touch them before it.
        ButterKnife.inject(this, view);

        toolbar.setTitle(R.string.messages_title_resolved);
        toolbar.inflateMenu(R.menu.messenger_conversations_menu);
        // Toolbar menu clicks are forwarded to the activity's onOptionsItemSelected, whose result
        // is returned as the click result.
        toolbar.setOnMenuItemClickListener(MenuItemListeners.create(this));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(NavigationClickListeners.create(this));

        loadingRetryButton.setOnClickListener(RetryClickListeners.create(this));

        participantsPickerButton.setOnClickListener(PickerClickListeners.create(this));
    }

    private boolean onMenuItemSelected(MenuItem item) {
        return getActivity().onOptionsItemSelected(item);
    }

    private void onNavigationClick(View v) {
        getActivity().onBackPressed();
    }

    private void onRetryClick(View v) {
        // Retry only advances the manager. Any new state then comes back through the subscription
        // made in onStart.
        messengerManager.advance();
    }

    private void onParticipantsPickerClick(View v) {
        Logger.verbose(TAG, "Click on participants picker");

        // Passing null opens the messages screen without an existing conversation.
        openMessages(null);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The manager is advanced before the state stream is subscribed to.
        messengerManager.advance();

        subscription = messengerManager.getStateObservable()
                // We will only continue if we are in a ready state
                .flatMap(StateFlatMappers.create(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ConversationsConsumers.create(this));
    }

    private ObservableSource fetchContacts(MessengerManager.MessengerState state) {
        // For example, a READY state connects the conversations provider. Any other state shows
        // the loading view without a retry button and emits nothing, so the list is left
        // untouched.
        if (state.equals(MessengerManager.MessengerState.READY)) {
            Logger.verbose(TAG, "Fetch contacts");

            // An error from connect is replaced through a mapper built from this fragment.
            // onContactsError, reached through onContactsErrorFor, logs the error, shows loading
            // with retry and returns an empty source.
            return ObservableSource.wrap(conversationsProvider.connect()
                    .onErrorResumeNext(ContactsErrorMappers.create(this)));
        } else {
            showLoading(false);

            return ObservableSource.empty();
        }
    }

    private ObservableSource onContactsError(Throwable throwable) {
        Logger.info(TAG, "Error while fetching contacts: " + throwable, throwable);
        showLoading(true);
        return ObservableSource.empty();
    }

    private void showConversations(final ConversationsProvider conversations) {
        Logger.debug(TAG, "Show conversations");

        // A long click returns false, so it is not consumed.
        conversationsList.init(layerClient, conversations, styles, new ConversationPolicy())
                .a(20L)
                .setOnConversationClickListener(new ConversationClickListener() {
                    @Override
                    public void onConversationClicked(ConversationsView conversationsView, Conversation conversation) {
                        Uri conversationId = conversation.getId();
                        Logger.verbose(TAG, "Click on " + conversationId);

                        openMessages(conversationId);
                    }

                    @Override
                    public boolean onConversationLongClicked(ConversationsView conversationsView, Conversation conversation) {
                        return false;
                    }
                });

        // On the first delivery the list container is still hidden and is made visible. On later
        // deliveries it is already visible, so the list is refreshed instead.
        loadingContainer.setVisibility(View.GONE);
        if (conversationsContainer.getVisibility() != View.VISIBLE) {
            conversationsContainer.setVisibility(View.VISIBLE);
        } else {
            conversationsList.refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, which relies on the view fields already being bound in
        // onViewCreated.
        conversationsList.refresh();
    }

    @Override
    public void onStop() {
        // The field is nulled so a repeated onStop does nothing, and the next onStart subscribes
        // again.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }

        super.onStop();
    }

    @Override
    public void onDestroy() {
        messengerManager.unregister();

        super.onDestroy();
    }

    /**
     * retryEnabled is true after a contacts error and false while the manager is not yet READY.
     * Either way the list container is hidden.
     */
    private void showLoading(boolean retryEnabled) {
        Logger.debug(TAG, "Show loading with retry=" + retryEnabled);

        loadingContainer.setVisibility(View.VISIBLE);
        conversationsContainer.setVisibility(View.GONE);

        loadingRetryButton.setVisibility(retryEnabled ? View.VISIBLE : View.GONE);
    }

    private void openMessages(@Nullable Uri conversationId) {
        // A null id creates an empty messages fragment, and a non-null id opens that conversation.
        Fragment fragment = conversationId == null
                ? MessengerMessagesFragment.newInstance()
                : MessengerMessagesFragment.newInstance(conversationId);

        // The messages fragment is added over android.R.id.content rather than replacing this
        // fragment. Because it goes on the back stack, pressing back returns to the list.
        getFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, MessengerMessagesFragment.a)
                .addToBackStack(null)
                .commit();
    }

    public static ObservableSource fetchContactsFor(MessengerConversationsFragment fragment, MessengerManager.MessengerState state) {
        return fragment.fetchContacts(state);
    }

    public static ObservableSource onContactsErrorFor(MessengerConversationsFragment fragment, Throwable throwable) {
        return fragment.onContactsError(throwable);
    }

    public static void onNavigationClickFor(MessengerConversationsFragment fragment, View v) {
        fragment.onNavigationClick(v);
    }

    public static void showConversationsFor(MessengerConversationsFragment fragment, ConversationsProvider conversations) {
        fragment.showConversations(conversations);
    }

    public static boolean onMenuItemSelectedFor(MessengerConversationsFragment fragment, MenuItem item) {
        return fragment.onMenuItemSelected(item);
    }

    public static void onRetryClickFor(MessengerConversationsFragment fragment, View v) {
        fragment.onRetryClick(v);
    }

    public static void onParticipantsPickerClickFor(MessengerConversationsFragment fragment, View v) {
        fragment.onParticipantsPickerClick(v);
    }
}
