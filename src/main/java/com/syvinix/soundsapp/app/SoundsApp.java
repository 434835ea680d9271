/*
 * Keeps the one application object reachable from anywhere, builds the dependency graph in
 * onCreate, lets that graph fill the public fields, and counts started activities to tell whether
 * the app is on screen. instance and appComponent are only set in onCreate, so getInstance and the
 * component getters return null until it has run. The messenger sync starts here only for a user
 * with a stored profile. getModule, getAppComponent and component all hand back the same component
 * object. isOfflineMode asks the system connectivity service on every call and keeps nothing.
 */
package com.syvinix.soundsapp.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import unnamed.AppDatabaseModule;
import unnamed.AppModule;
import unnamed.EventBus;
import unnamed.EventTracker;
import unnamed.MessengerChatController;
import unnamed.SoundsAppComponent;
import unnamed.SoundsPrefs;

/**
 * The application: builds the app component once and lets it fill the fields below, which
 * SoundsAppMembersInjector assigns directly.
 */
public class SoundsApp extends Application {

    private static SoundsApp instance;

    public AppContext appContext;
    public EventBus bus;
    public SoundsPrefs generalPrefs;
    public MessengerChatController messengerConnectionClient;
    public EventTracker statisticsClient;

    private AppComponent appComponent;

    /** Activities started and not yet stopped: more than none means the app is in the foreground. */
    private int startedActivities;

    public static SoundsApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the component is built, so anything the modules create can already find the
        // app through getInstance.
        instance = this;
        appComponent = SoundsAppComponent.builder()
                .appModule(new AppModule(this))
                .appDatabaseModule(new AppDatabaseModule(this))
                .build();
        // Fills bus, generalPrefs, messengerConnectionClient and the other public fields, which
        // are null until this line, so the sync check below must come after it.
        appComponent.inject(this);
        // a signed-in user's messenger connects once, where the app starts (sign-up starts it for a new user)
        if (appComponent.authenticationPrefs().getProfile() != null) messengerConnectionClient.restartSync();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) { }
            // Counts starts and stops rather than resumes: when one activity opens another, the
            // new one starts before the old one stops (1, then 2, then 1), so the count never
            // falls to zero in between.
            @Override public void onActivityStarted(Activity activity) { startedActivities++; }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { startedActivities--; }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    /** The app's service settings. */
    public unnamed.AppConfig getAppConfig() {
        return unnamed.AppConfig.INSTANCE;
    }

    /** The app component under the older view holders' name. */
    public AppComponent getModule() {
        return appComponent;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /** The app component, as the player router names it. */
    public AppComponent component() {
        return appComponent;
    }

    /** The context the player reports its plays from. */
    public Context playerContext() {
        return this;
    }

    public boolean isInForeground() {
        return startedActivities > 0;
    }

    /** True while the device has no connected network, so what plays comes from the device. */
    public boolean isOfflineMode() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity != null ? connectivity.getActiveNetworkInfo() : null;
        // No connectivity service, no active network, or a network that exists but is not yet
        // connected all count as offline.
        return network == null || !network.isConnected();
    }
}
