/*
 * Runs the app-picker section of the share screen, driven by its parent's lifecycle calls. attach
 * builds the list of offered apps, create restores a saved choice and buildAdapter wraps the list
 * in an AppsSubAdapter. start registers on the event bus and re-applies the choice, and stop
 * unregisters. buildAdapter must run before start, because start uses the adapter without a null
 * check. Choices arrive through selectApp, which may show a warning dialog and always posts an
 * AppSelectedEvent.
 */
package com.syvinix.soundsapp.ui.share.select.app;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.AppInfo;
import unnamed.AppPreference;
import unnamed.AppSelectedEvent;
import unnamed.AppSelectionListener;
import unnamed.ComponentProvider;
import unnamed.FeatureFlags;
import unnamed.FragmentComponent;
import unnamed.Logger;
import unnamed.Preferences;
import unnamed.SocialApp;
import com.squareup.otto.Subscribe;
import unnamed.SubFragment;
import unnamed.TabSelectionListener;
import unnamed.ToolbarHost;

/**
 * This allows selecting which application the hit should be shared to
 * (e.g., Instagram, Twitter...).
 */
public class AppsSubFragment extends SubFragment
        implements AppSelectionListener {

    private static final String TAG = Logger.tagOf(AppsSubFragment.class);
    private static final String SELECTED_APP = "SELECTED_APP";

    public Preferences settings;
    public TabSelectionListener eventBus;
    private ToolbarHost hostActivity;

    /* View state */
    private boolean registered;
    private AppsSubAdapter adapter;
    private List<AppInfo> apps;

    /* Selection state */
    private boolean instagramInstalled;
    private SocialApp selectedApp;

    /**
     * The direct selectApp(null) still clears the stored choice when no adapter has been built
     * yet.
     */
    @Subscribe
    public void onAppUnselect(AppsSubFragment$AppUnselectEvent e) {
        if (adapter != null) adapter.updateSelection(null);
        selectApp(null);
    }

    @Override
    public void attach(Fragment parent, Activity activity) {
        this.hostActivity = (ToolbarHost) activity;
        PackageManager pm = activity.getPackageManager();

        // Retrieve settings to filter app available
        FragmentComponent component
                = (FragmentComponent) ((ComponentProvider) activity).getFragmentComponent();
        // settings is read right after this call, so the injection must have filled it.
        component.inject(this);

        FeatureFlags flags = settings.getFeatureFlags();
        Map<SocialApp, AppPreference> appPreferences = settings.getAppPreferences();

        // Check if Instagram is installed (otherwise will need a warning a bit later)
        instagramInstalled = SocialApp.INSTAGRAM.isInstalled(pm);

        apps = new ArrayList<>(5);

        // Only these five apps are candidates, and this order becomes the row order.
        for (SocialApp app : Arrays.asList(SocialApp.INSTAGRAM,
                SocialApp.FACEBOOK, SocialApp.MESSENGER, SocialApp.SNAPCHAT, SocialApp.TWITTER)) {
            boolean visible;

            AppPreference pref = appPreferences.get(app);
            // Because && binds tighter than ||, an app is hidden when its stored preference is
            // disabled or not visible (Snapchat ignores preferences). Instagram is also hidden
            // when its flag is off, and the others when not installed, or, for Snapchat, when its
            // flag is off. So Instagram stays listed even when not installed, and picking it then
            // brings up AppNotInstalledDialogFragment.
            if (pref != null && (pref.disabled || !pref.visible) && !app.equals(SocialApp.SNAPCHAT)
                    || (app.equals(SocialApp.INSTAGRAM) ? !flags.instagramEnabled
                         : app.equals(SocialApp.SNAPCHAT) && !flags.snapchatEnabled
                           || !app.isInstalled(activity.getPackageManager()))) {
                visible = false;
            }

            else {
                visible = true;
            }

            if (visible) {
                apps.add(new AppInfo(app));
            }
        }
    }

    @Override
    public void create(Fragment parent, @Nullable Bundle bundle) {
        if (bundle != null) {
            // Restores the name written by saveState; a missing key reaches fromName as null.
            selectedApp = SocialApp.fromName(bundle.getString(SELECTED_APP), null);
        }
    }

    @Override
    public AppsSubAdapter buildAdapter(Fragment parent, RecyclerView recyclerView) {
        adapter = new AppsSubAdapter(recyclerView, this, apps);
        return adapter;
    }

    @Override
    public void start() {
        // The registered flag prevents a second registration on repeated starts. The restore goes
        // through updateSelection and therefore selectApp, so each start posts the choice again
        // and may show the Snapchat warning again.
        if (!registered) {
            registered = true;
            eventBus.register(this);
        }

        // Restore the visual selection
        adapter.updateSelection(selectedApp);
    }

    @Override
    public void saveState(Bundle bundle) {
        bundle.putString(SELECTED_APP,
                selectedApp == null ? null : selectedApp.name());
    }

    @Override
    public void stop() {
        if (registered) {
            eventBus.unregister(this);
            registered = false;
        }
    }

    @Override
    public boolean selectApp(@Nullable SocialApp app) {
        boolean selected = true;
        Logger.info(TAG, "New app selected: " + app + " (previous was "+selectedApp+")");

        // In case of Instagram, show the Instagram dialog if not
        // installed to warn the user
        this.selectedApp = app;
        // A missing Instagram is not kept: the dialog is shown, the choice reset to null and false
        // returned, so the adapter shows no badge. Snapchat stays selected while its warning
        // shows.
        if (SocialApp.INSTAGRAM.equals(app) && !instagramInstalled) {
            DialogFragment f = AppNotInstalledDialogFragment.newInstance(app);
            f.show(hostActivity.getSupportFragmentManager(),
                    AppNotInstalledDialogFragment.TAG);
            this.selectedApp = null;
            selected = false;
        } else if (SocialApp.SNAPCHAT.equals(app) && settings.isSnapchatWarningNeeded()) {
            // Show the Snapchat warning if still needed
            new SnapchatDialogFragment().show(hostActivity.getSupportFragmentManager(),
                    SnapchatDialogFragment.TAG);
        }

        // Posted even when the choice is unchanged or was just refused, in which case it carries
        // null.
        eventBus.post(new AppSelectedEvent(this.selectedApp));
        return selected;
    }

    @Override
    @Nullable
    public SocialApp getSelectedApp() {
        return selectedApp;
    }
}
