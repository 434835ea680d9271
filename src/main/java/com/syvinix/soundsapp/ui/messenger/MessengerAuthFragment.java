/*
 * Drives the phone-number sign-in screen for the messenger, built around a Digits auth button.
 * When the messenger feature flag is on, onStart registers with and advances the messenger
 * manager. It then subscribes to remote-settings updates merged with the manager's state changes,
 * and the state changes pass a filter built from this fragment. resolveState first requires the
 * contacts permission. A READY state clears the authenticating flag and shows the messenger, and a
 * CONNECTED state clicks the Digits button to start phone verification. On Digits success the
 * fragment builds verification headers from the Twitter auth token, sets authenticating and calls
 * messengerManager.authenticate. The flag survives recreation through instance state.
 */
package com.syvinix.soundsapp.ui.messenger;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.digits.sdk.android.DigitsAuthButton;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.common.ErrorManager;
import com.syvinix.soundsapp.domain.messenger.MessengerManager;

import java.util.Map;

import unnamed.AuthHeaderBuilder;
import unnamed.AnalyticsEvents;
import unnamed.Analytics;
import unnamed.DigitsCallback;
import unnamed.DigitsException;
import unnamed.DigitsSessionResult;
import unnamed.FeatureFlags;
import unnamed.FragmentComponent;
import unnamed.ComponentProvider;
import unnamed.Logger;
import unnamed.MenuActions;
import unnamed.AuthStateFilters;
import unnamed.AuthStateHandlers;
import unnamed.ObservableSource;
import unnamed.PermissionUtils;
import unnamed.StringUtils;
import rx.Subscription;
import unnamed.TwitterKit;

public class MessengerAuthFragment extends Fragment {
    static final String TAG = Logger.tagFor(MessengerAuthFragment.class);

    private static final String STATE_AUTHENTICATING = "state:authenticating";

    private DigitsAuthButton digitsButton;

    public MenuActions menuActions;

    public Analytics analytics;

    public MessengerManager messengerManager;

    public FeatureFlags featureFlags;

    private Subscription subscription;

    private boolean authenticating;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentComponent fragmentComponent =
                (FragmentComponent) ((ComponentProvider) getActivity()).getFragmentComponent();

        fragmentComponent.inject(this);

        // On first creation the field keeps its default of false. On recreation it takes the value
        // saved in onSaveInstanceState, falling back to the current value if the key is absent.
        authenticating = savedInstanceState == null
                ? authenticating
                : savedInstanceState.getBoolean(STATE_AUTHENTICATING, authenticating);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_messenger_auth, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The Digits button must be bound here before resolveState can run, because the CONNECTED
        // branch clicks it.
        digitsButton = (DigitsAuthButton) view.findViewById(R.id.digits_button);
        digitsButton.setAuthTheme(R.style.Sounds_AuthScreen_DigitsAuthButton);
        digitsButton.setCallback(new DigitsCallback() {
            @Override
            public void onSuccess(DigitsSessionResult session, String phoneNumber) {
                handleDigitsLogin(session, phoneNumber);
            }

            @Override
            public void onFailure(DigitsException exception) {
                Logger.info(TAG, "Sign in with Digits failure: %s" + exception, exception);
                Toast.makeText(getContext(), R.string.auth_toast_error_digits, Toast.LENGTH_LONG)
                        .show();
            }
        });

        // The options menu, and with it the resend item, is enabled only when the messenger
        // feature flag is on.
        if (featureFlags.isMessengerEnabled()) {
            setHasOptionsMenu(true);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.messenger_auth_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;

        // Items other than resend go to the default handling. Resend records an auth-started event
        // and then resolves against the manager's current state.
        if (item.getItemId() != R.id.menu_resend_code) {
            consumed = super.onOptionsItemSelected(item);
        } else {
            analytics.onRegisterEvent(AnalyticsEvents.messengerAuthStarted());
            resolveState(null);
            consumed = true;
        }

        return consumed;
    }

    @Override
    public void onStart() {
        super.onStart();

        // When the flag is off, no subscription is made, and the null check in onStop covers that
        // case.
        if (featureFlags.isMessengerEnabled()) {
            messengerManager.register();
            messengerManager.advance();

            // State emissions pass through a filter built from this fragment. isAuthenticating,
            // reached through isAuthenticatingFor, returns the authenticating flag whatever state
            // it is given.
            subscription = ObservableSource.merge(
                    featureFlags.remoteSettingsUpdates(),
                    messengerManager.getStateObservable()
                            .filter(AuthStateFilters.create(this)))
                    .subscribe(AuthStateHandlers.create(this));
        }
    }

    /**
     * The state argument is ignored, and the flag is returned boxed.
     */
    private Boolean isAuthenticating(MessengerManager.MessengerState state) {
        return authenticating;
    }

    private void onStateChanged(MessengerManager.MessengerState state) {
        resolveState(state);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code is passed along to PermissionUtils. Only a granted result continues,
        // and it then resolves against the manager's current state.
        boolean granted = PermissionUtils.isGranted(requestCode, getContext(), analytics);
        if (!granted) {
            return;
        }

        resolveState(null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(STATE_AUTHENTICATING, authenticating);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        // The field is nulled after unsubscribing, so a later onStop does nothing and the next
        // onStart creates a fresh subscription.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }

        super.onStop();
    }

    /**
     * Returns early while requestContactsPermission reports false; onRequestPermissionsResult
     * calls back here with null once permission is granted. A null state means the manager's
     * current state is used. Only READY and CONNECTED act. For example, CONNECTED records
     * auth-done and simulates a tap on the Digits button, whose success callback leads to
     * handleDigitsLogin. Every other state leaves everything unchanged.
     */
    public void resolveState(MessengerManager.MessengerState state) {
        if (!PermissionUtils.requestContactsPermission(this)) {
            return;
        }

        if (state == null) {
            state = messengerManager.getState();
        }
        Logger.debug(TAG, "Resolve state " + state);

        switch (state) {
            case READY:
                authenticating = false;

                menuActions.showMessenger();
                break;
            case CONNECTED:
                analytics.onRegisterEvent(AnalyticsEvents.messengerAuthDone());
                digitsButton.performClick();
                break;
            default:
                break;
        }
    }

    private void handleDigitsLogin(DigitsSessionResult session, String phoneNumber) {
        TwitterAuthToken authToken;
        // If the session token is not a TwitterAuthToken, the error is logged and shown, and the
        // login stops without touching the authenticating flag.
        if (session.getAuthToken() instanceof TwitterAuthToken) {
            authToken = (TwitterAuthToken) session.getAuthToken();
        } else {
            Exception exception = new RuntimeException(
                    "Invalid type for digits auth token: " + session.getAuthToken());
            Logger.info(TAG, exception.toString(), exception);

            ErrorManager.showError(getContext(), R.string.auth_toast_error_digits);
            return;
        }

        // If the callback delivered an empty phone number, the number stored on the session is
        // used instead.
        if (StringUtils.isEmpty(phoneNumber)) {
            phoneNumber = session.getPhoneNumber();
        }
        Logger.debug(TAG, "Digits login success");

        analytics.onRegisterEvent(AnalyticsEvents.messengerPhoneEntered(phoneNumber));

        TwitterAuthConfig authConfig = TwitterKit.a().k();
        AuthHeaderBuilder authHeaderBuilder = new AuthHeaderBuilder(authConfig, authToken);

        Map<String, String> headers = authHeaderBuilder.build();
        // Only these two headers are taken from the built map. If either is missing, null is
        // passed on to authenticate.
        String authProvider = headers.get("X-Auth-Service-Provider");
        String credentialsHeader = headers.get("X-Verify-Credentials-Authorization");

        // The flag is set before authenticate is called, so a state emitted from within that call
        // already sees it as true.
        authenticating = true;

        messengerManager.authenticate(authProvider, credentialsHeader, phoneNumber);
    }

    public static Boolean isAuthenticatingFor(MessengerAuthFragment fragment, MessengerManager.MessengerState state) {
        return fragment.isAuthenticating(state);
    }

    public static void onStateChangedFor(MessengerAuthFragment fragment, MessengerManager.MessengerState state) {
        fragment.onStateChanged(state);
    }
}
