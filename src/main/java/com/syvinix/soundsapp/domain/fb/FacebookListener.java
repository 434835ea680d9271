/*
 * Runs the Facebook login and keeps one mutable blg state in step with it. login passes a callback
 * to the login manager, and requestMe asks the Graph API for the me node. onUserResponse records
 * the user, hands the JSON to the savers and calls checkLoginState, which syncs the profile
 * through eventBus.c and may open the email dialog. Without attach there is no activity, so that
 * dialog cannot show.
 */
package com.syvinix.soundsapp.domain.fb;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.facebook.AccessToken;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.syvinix.soundsapp.data.sounds.keep.SoundsProfile;
import com.syvinix.soundsapp.ui.fb.LoginEmailDialogFragment;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.awa;
import unnamed.awh;
import unnamed.ayq;
import unnamed.ayu;
import unnamed.azd;
import unnamed.bbj;
import unnamed.bio;
import unnamed.bir;
import unnamed.bis;
import unnamed.bke;
import unnamed.bkx;
import unnamed.bky;
import unnamed.bkz;
import unnamed.blc;
import unnamed.blf;
import unnamed.blg;
import unnamed.bsx;
import unnamed.cfi;
import unnamed.ckk;

public class FacebookListener {
    static final String TAG = bbj
            .a(FacebookListener.class);

    private final blf profileStore;
    private final awa eventBus;
    /**
     * Never replaced: logout resets it through state.a(), and each stateSubject.a call passes this
     * same instance.
     */
    final blg state;
    final ckk<blg> stateSubject;
    private final bke profileSaver;
    private final blc musicSaver;

    @Nullable
    private ayu loginManager;
    private WeakReference<FragmentActivity> activityRef;
    /**
     * Set just before show() and cleared by attach and onEmailProvided. It covers the time before
     * show()'s transaction is executed, when findFragmentByTag still misses the dialog.
     */
    private boolean emailDialogShowing;

    public FacebookListener(awa eventBus, blf profileStore,
                            bke profileSaver, blc musicSaver) {
        this.eventBus = eventBus;
        this.profileStore = profileStore;
        this.profileSaver = profileSaver;
        this.musicSaver = musicSaver;
        this.state = new blg();
        this.stateSubject = ckk
                .c(state);
        eventBus.a(this);
    }

    public void attach(FragmentActivity act) {
        activityRef = new WeakReference<>(act);
        loginManager = ayu
                .a(act);
        emailDialogShowing = false;
    }

    public void onActivityResult(int i, int j, Intent intent) {
        if (loginManager != null) {
            loginManager.a(i, j, intent);
        }
    }

    public void detach() {
        if (loginManager != null) {
            // The field survives c(), so later calls reuse it. With activityRef null, no email
            // dialog shows until the next attach.
            loginManager.c();
        }
        activityRef = null;
    }

    /**
     * Does nothing unless state.a is set. While state.b is null (onUserResponse sets it to the
     * token's user id), it only calls requestMe. Otherwise a stored profile becomes state.d only
     * when its Facebook id equals state.b, and then the profile is synced and the email checked.
     */
    public void checkLoginState() {
        if (state.a) {
            if (state.b == null) {
                requestMe();
            } else {
                if (state.d == null) {
                    SoundsProfile profile = profileStore.c();
                    if (profile != null) {
                        if (profile.getFacebookId().equals(state.b)) {
                            state.d = profile;
                        }
                    }
                }
                syncProfile();
                showEmailDialogIfNeeded();
            }
        }
    }

    /**
     * profileStore.a(true) runs before the login starts. The three-argument callback sets state.a,
     * publishes it and calls requestMe; the String and Throwable callbacks log and call logout.
     */
    public void login() {
        if (loginManager == null) {
            loginManager = ayu.a();
        }
        profileStore.a(true);
        loginManager
                .a(new azd() {
                    @Override
                    public void a(String s, List<ayq> list, List<ayq> list1) {
                        state.a = true;
                        stateSubject.a(state);
                        bbj.b(TAG, "Logged in, declined " +
                                "permissions: " + AccessToken.getCurrentAccessToken()
                                .getDeclinedPermissions());
                        requestMe();
                    }

                    @Override
                    public void a(String s) {
                        bbj.d(TAG, "Failed to login: " + s);
                        logout();
                    }

                    @Override
                    public void a(Throwable throwable) {
                        bbj.d(TAG, "Exception from FB: " + throwable);
                        logout();
                    }
                });
    }

    void requestMe() {
        // getCurrentAccessToken() returns null when no one is logged in, so callers run this only
        // from the login callback or when state.a is set.
        AccessToken token = AccessToken.getCurrentAccessToken();
        String accessToken = token.getToken();
        eventBus.c(bio
                .a(accessToken, token.getUserId()));
        Bundle params = new Bundle(1);
        params.putString("fields", "id,name,first_name,middle_name,last_name," +
                "email,gender,locale,timezone,link,music");
        // Returns at once; the response goes to the GraphRequest.Callback that bky.a(this)
        // supplies.
        GraphRequest.executeBatchAsync(new GraphRequest(token, "me", params, HttpMethod.GET,
                bky
                        .a(this)));
    }

    private static void logLogoutDone() {
        bbj.b(TAG, "Logout done");
    }

    /**
     * state.a() and profileStore.a() run before stateSubject.a, so the pushed state is already
     * reset. Every login, Graph or JSON failure here, and a null evt.b in onEmailProvided, ends in
     * this method.
     */
    public void logout() {
        ayu.a()
                .a(bkx
                        .b());
        state.a();
        profileStore.a();
        stateSubject.a(state);
    }

    @NonNull
    public blg getState() {
        return state;
    }

    public ckk<blg> getStateSubject() {
        return stateSubject;
    }

    public blf getProfileStore() {
        return profileStore;
    }

    public ayu getLoginManager() {
        if (loginManager == null) {
            loginManager = ayu
                    .a();
        }
        return loginManager;
    }

    @awh
    public void onProfileEvent(bis evt) {
        // Acts only when evt.c is null. A profile for a different Facebook id than state.b is
        // logged and dropped; a matching one becomes state.d, is stored, published and saved, and
        // may trigger the email dialog.
        if (evt.c == null) {
            if (!evt.a.getFacebookId().equals(state.b)) {
                bbj
                        .d(TAG, "Expected user " + state.b + " but was " + evt.a.getFacebookId());
            } else {
                state.d = evt.a;
                profileStore.a(evt.a);
                stateSubject.a(state);
                profileSaver.a(evt.a);
                showEmailDialogIfNeeded();
            }
        }
    }

    @awh
    public void onEmailProvided(bsx evt) {
        // A null evt.b logs out. Otherwise evt.b goes to profileStore.b and checkLoginState runs
        // again.
        emailDialogShowing = false;
        if (evt.b == null) {
            logout();
        } else {
            profileStore.b(evt.b);
            checkLoginState();
        }
    }

    @awh
    public void onLoginRequest(FacebookListener$LoginEvents loginEvt) {
        switch (loginEvt) {
            case LOGIN:
                login();
                break;
            case LOGOUT:
                logout();
                break;
        }
    }


    public static void saveProfile(FacebookListener listener, JSONObject profileJson,
                                   List list) {
        // Static forwarder; saveProfileJson passes both arguments to profileSaver.a.
        listener.saveProfileJson(profileJson, list);
    }

    private void onUserResponse(GraphResponse response) {
        FacebookRequestError error = response.getError();
        // A Graph error logs out. On success, state.b comes from the request's access token, not
        // from the JSON.
        if (error != null) {
            bbj
                    .d(TAG, "Error while requesting user: " + error
                            .toString());
            logout();
        } else {
            bbj.b(TAG, "FB user received");
            JSONObject jsonUser = response.getJSONObject();
            state.b = response.getRequest()
                    .getAccessToken()
                    .getUserId();
            try {
                state.c = jsonUser.getString("name");
                if (jsonUser.has("music")) {
                    // Resolve the music likes first, then save the profile with them
                    JSONObject music = jsonUser.getJSONObject("music");
                    // With music present, profileSaver is not called here; the JSON reaches
                    // bkz.a(this, jsonUser) at the end of the musicSaver chain.
                    this.musicSaver.a(music)
                            .a(cfi.a())
                            .a(bkz
                                    .a(this, jsonUser));
                } else {
                    this.profileSaver.a(jsonUser, null);
                }
            } catch (JSONException je) {
                bbj
                        .a(TAG, "Error while manipulating " + jsonUser + ", " + je, je);
                logout();
                return;
            }
            // With state.b stored and state.a set, checkLoginState skips requestMe and goes on to
            // syncProfile.
            profileStore.a(state.b);
            state.d = profileStore.c();
            stateSubject.a(state);
            checkLoginState();
        }
    }

    private void saveProfileJson(JSONObject profileJson, List permissions) {
        this.profileSaver.a(profileJson, permissions);
    }

    private void showEmailDialogIfNeeded() {
        FragmentActivity act = getActivity();
        // Shows the dialog only when state.d.emailValid is false, no email is saved, an activity
        // is attached, the flag is clear and no fragment holds the tag. Example: emailValid true
        // ends in the first branch.
        if (state.d == null || state.d.emailValid || profileStore.b() != null) {
            bbj
                    .a(TAG, "We (can't|have already) resolve this state: " + state.d);
        } else if (act == null || emailDialogShowing || act.getSupportFragmentManager()
                .findFragmentByTag(LoginEmailDialogFragment.a) != null) {
            // No activity, or the dialog is already shown
        } else {
            bbj.b(TAG, "Show email dialog");
            emailDialogShowing = true;
            new LoginEmailDialogFragment().show(act.getSupportFragmentManager(),
                    LoginEmailDialogFragment.a);
        }
    }

    private void syncProfile() {
        String savedEmail = profileStore.b();
        // PUT sends the saved email with state.b and needs state.d present, its email invalid and
        // an email saved; otherwise only state.b is sent. Example: emailValid true with a saved
        // email still gives GET.
        boolean doPut = state.d != null
                && !state.d.emailValid
                && savedEmail != null;
        bbj
                .b(TAG, (doPut ? "PUT" : "GET") + " profile");
        if (doPut) {
            eventBus.c(new bir(state.b, savedEmail));
        } else {
            eventBus.c(new bir(state.b));
        }
    }

    @Nullable
    private FragmentActivity getActivity() {
        return activityRef == null ? null : activityRef
                .get();
    }

    /**
     * Static forwarder to the private onUserResponse.
     */
    public static void handleUserResponse(FacebookListener listener, GraphResponse response) {
        listener.onUserResponse(response);
    }

    public static void logLogout() {
        logLogoutDone();
    }
}
