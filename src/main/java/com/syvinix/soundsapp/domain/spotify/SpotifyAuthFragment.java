package com.syvinix.soundsapp.domain.spotify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.spotify.sdk.android.authentication.AuthenticationClient;
import com.spotify.sdk.android.authentication.AuthenticationRequest;
import com.spotify.sdk.android.authentication.AuthenticationResponse;
import com.syvinix.getsoundsapp.R;
import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.data.music.spotify.api.SpotifyToken;

import unnamed.AppBus;
import unnamed.AppConfig;
import unnamed.BusProvider;
import unnamed.EventSubscriber;
import unnamed.FragmentUtils;
import unnamed.LogUtils;
import unnamed.PremiumStatusEvent;
import unnamed.SpotifyAuthStore;
import unnamed.SpotifyConnectRequest;
import unnamed.SpotifyConnectResult;
import unnamed.SpotifyPlayerTokenEvent;
import unnamed.SpotifyRefreshRequest;
import unnamed.SpotifyRefreshResult;
import unnamed.SpotifyTokenEvent;
import unnamed.ValueSubject;

/**
 * Fragment being a controller of auth data state (Auth code, Token, isPremium). Spotify
 * SDK handles the login webview and callback. This fragment
 * <ul>
 * <li>Requests token from Sounds when necessary</li>
 * <li>Refreshes token when necessary</li>
 * <li>Holds data regarding token (even when fragment is restarted)</li>
 * <li>Sends auth information to the bus</li>
 * </ul>
 */
public class SpotifyAuthFragment extends Fragment {

    /**
     * Also used as the fragment tag, so findOrAdd reuses the existing instance.
     */
    private static final String TAG = LogUtils.makeTag(SpotifyAuthFragment.class);

    private AppConfig appConfig;

    private AppBus bus;

    /**
     * Null means premium status is unknown, distinct from false.
     */
    private Boolean isPremium;

    private String authCode;

    private SpotifyToken token;

    private SpotifyAuthStore authHelper;

    // Async, subscribe to know when you can call getToken and do other operations
    private ValueSubject<SpotifyToken> tokenSubject = ValueSubject.create();

    public static SpotifyAuthFragment newInstance(FragmentManager fm, Bundle args) {
        return FragmentUtils.findOrAdd(fm, SpotifyAuthFragment.class, TAG, args);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity != null) {
            bus = ((BusProvider) activity).getBus();
        } else {
            LogUtils.warn(TAG, "OnAttach(null)");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across configuration changes, so the state below survives recreation and
        // authHelper is only built once.
        setRetainInstance(true);
        // Registered here and unregistered in onDestroy; with retained instances these run once
        // per fragment life rather than per activity.
        bus.register(this);
        // Only the first creation restores persisted state, which may immediately post a connect
        // or refresh request.
        if (authHelper == null) {
            appConfig = SoundsApp.getInstance().getAppConfig();
            authHelper = new SpotifyAuthStore(getActivity().getApplicationContext(), appConfig.getSpotifyClientId());

            // Retrieve last state of this (persists)
            updateState(authHelper.getAuthCode(), authHelper.getToken(), authHelper.getPremium());
        }
    }

    @Override
    public void onDestroy() {
        bus.unregister(this);
        super.onDestroy();
    }

    /**
     * Authorization code.
     */
    @Nullable
    public String getAuthCode() {
        return authCode;
    }

    /**
     * Current token.
     */
    @Nullable
    public SpotifyToken getToken() {
        return token;
    }

    /**
     * Get token subject, notified of each new token state.
     */
    public ValueSubject<SpotifyToken> getTokenSubject() {
        return tokenSubject;
    }

    /**
     * This method kicks a login flow to Spotify unless the current token is valid.
     * You need to make sure to have the manifest updated to match with the
     * spotify_redirect_uri string. <br>
     */
    public void ensureLoggedIn() {
        // A valid token makes this a no-op apart from the warning.
        if (token != null && token.isValid()) {
            LogUtils.warn(TAG, "Login called when SP token is valid");
        } else {
            startLogin();
        }
    }


    public void logout() {
        LogUtils.debug(TAG, "SP Logout");
        // Clearing the stored code and in-memory token and premium makes updateState post a null
        // token.
        updateState(authHelper.saveAuthCode(null), null, null);
    }

    /**
     * This handles the result of the Spotify login activity. Returns true if the request
     * code is the login one.
     */
    public boolean handleAuthResult(int requestCode, int resultCode, Intent intent) {
        // Must match the request code passed in startLogin.
        if (1337 == requestCode) {
            final AuthenticationResponse response = AuthenticationClient
                    .getResponse(resultCode, intent);
            LogUtils.debug(TAG, "Received state=" + response.getState() + ", error=" + response.getError());

            // If app authorized
            if (AuthenticationResponse.Type.CODE == response.getType()) {
                // We retrieved an auth code
                updateState(authHelper.saveAuthCode(response.getCode()), null, null);
            }
            return true;
        }
        return false;
    }

    /**
     * This handles the response from the Sounds server to know if you are a premium account
     * and what is your token.
     */
    @EventSubscriber
    public void onSoundsSpotifyConnect(SpotifyConnectResult tokenEvent) {
        if (tokenEvent.error != null) {
            LogUtils.error(TAG, "Error while retrieving if you have a premium account :(");
            logout();
        } else {
            LogUtils.debug(TAG, "Received Sounds token swap response");

            // Update state
            final boolean isPremium = tokenEvent.response.spotifyProfile.premium;
            final SpotifyToken newToken = authHelper.saveToken(tokenEvent.response.accessToken,
                    tokenEvent.response.expiresIn, tokenEvent.response.refreshToken);
            authHelper.savePremium(isPremium);

            updateState(authCode, newToken, isPremium);

            // Broadcast the 'premium' status
            if (bus != null) {
                bus.post(PremiumStatusEvent.of(tokenEvent.response.spotifyProfile.premium));
            }
        }
    }

    @EventSubscriber
    public void onSoundsSpotifyRefresh(SpotifyRefreshResult refreshRes) {
        if (refreshRes.error != null) {
            LogUtils.error(TAG, "Error while refreshing token :(");
            logout();
        } else {
            LogUtils.debug(TAG, "Received Sounds refresh response");
            final SpotifyToken newToken = authHelper.saveToken(refreshRes.response.accessToken,
                    refreshRes.response.expiresIn, refreshRes.refreshToken);
            // Premium is kept from the current state since a refresh does not return it.
            updateState(authCode, newToken, isPremium);
        }
    }

    /**
     * Start login request to Spotify. You have to receive the response in {@link #handleAuthResult}
     */
    private void startLogin() {
        // SP auth flow:
        // 1. Ask user to authorize app to use SP info => Retrieving auth code
        // 2. Exchange code with Sounds => Retrieving token + Premium account status
        // 3. Refresh code with Sounds => Retrieving token only (we already know if premium or not)

        // Initiate auth
        token = null;
        isPremium = null;
        LogUtils.debug(TAG, "Login request to SP");
        final AuthenticationRequest.Builder builder = new AuthenticationRequest.Builder(
                appConfig.getSpotifyClientId(),
                AuthenticationResponse.Type.CODE,
                getString(R.string.spotify_redirect_uri));
        builder.setScopes(new String[] {
                "streaming",
                "user-read-email",
                "user-read-private",
                "user-library-read",
                "playlist-read-private",
                "playlist-read-collaborative"
        });
        AuthenticationRequest request = builder.build();

        AuthenticationClient.openLoginActivity(
                getActivity(),
                1337,
                request);
    }

    /**
     * This method is mission critical. This reacts to a new state about the code/token, and will
     * exchange code/refreshes sp token if necessary. It will notify all subscribers of the Bus
     * about the new state as well.
     */
    private void updateState(@Nullable String authCode, @Nullable SpotifyToken token,
            @Nullable Boolean isPremium) {
        // Save the new state locally
        this.authCode = authCode;
        this.token = token;
        this.isPremium = isPremium;

        boolean wasUpdateTriggered = true;

        // A code with missing token or premium triggers an exchange; the result arrives as
        // SpotifyConnectResult and calls back into this method.
        if (authCode != null && (token == null || isPremium == null)) {
            // If valid auth code, but missing account info, exchange token + required info, one
            // event regarding success/failure will be triggered
            // This happens after user calls login initially
            LogUtils.debug(TAG, "Request access token + premium account info");
            final SpotifyConnectRequest request =
                    new SpotifyConnectRequest(authCode);
            bus.post(request);
        } else if (token != null && !token.isValid()) {
            // If valid token + account info but token expired, refresh token, one event regarding
            // failure will be triggered in case of error
            LogUtils.debug(TAG, "Refresh necessary, waiting before sending token");
            final SpotifyRefreshRequest request = new SpotifyRefreshRequest(token.refreshToken);
            bus.post(request);
        } else {
            wasUpdateTriggered = false;
        }

        // Subscribers are only notified once no exchange or refresh is pending, so they never see
        // an intermediate state.
        if (!wasUpdateTriggered) {
            // Nothing to exchange or refresh: notify the current state directly
            bus.post(new SpotifyTokenEvent(token));

            // Using the token, you can initiate the player.
            if (token == null || isPremium != null && isPremium) {
                bus.post(new SpotifyPlayerTokenEvent(token));
            }

            // We also notify the asynchronous (subject) interface
            tokenSubject.publish(token);
        }
    }
}
