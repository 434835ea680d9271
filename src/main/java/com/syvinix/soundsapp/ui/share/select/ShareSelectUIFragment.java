package com.syvinix.soundsapp.ui.share.select;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.ui.share.select.app.AppsSubFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactsSubFragment;
import unnamed.ContactsUpdateEvent;
import unnamed.CompositeAdapter;
import unnamed.DeviceUtils;
import unnamed.AppSelectedEvent;
import unnamed.OtherSubFragment;
import unnamed.PermissionUtils;
import unnamed.SocialApp;
import unnamed.Logger;
import com.squareup.otto.Subscribe;
import unnamed.SubAdapter;
import unnamed.SubFragment;
import unnamed.TabSelectionListener;
import unnamed.ToolbarHelper;
import unnamed.ToolbarHost;

/**
 * Shows a list of sub-fragments related to sharing and passes almost all
 * the fragment lifecycle to the sub-fragments.
 *
 * This Fragment also includes handling for a share button.
 */
public class ShareSelectUIFragment extends Fragment {

    /**
     * Log tag derived from the class, also reused by sub-adapters and dialogs of this screen.
     */
    public static final String TAG = Logger.tagOf(ShareSelectUIFragment.class);

    /* Bundle keys */
    private static final String T_KEY = "share.select.title";
    /**
     * Defaults to true when absent, so apps are shown unless a caller passes false.
     */
    private static final String SUBFRAGMENT_APPS_DISPLAY_KEY = "share.select.apps.display";
    /**
     * Saved-state keys for the share button state; restored only in onViewCreated when a saved
     * bundle exists.
     */
    private static final String NPEOPLE_KEY = "soundsapp.select.NPEOPLE_KEY";
    private static final String APP = "soundsapp.select.APP";

    /**
     * Request code matched in onRequestPermissionsResult; sub-fragments receive the same code.
     */
    private static final int REQUEST_PERMISSION_READ_CONTACT = 56;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.content_layout_recyclerview)
    RecyclerView recyclerView;
    @InjectView(R.id.content_layout_bottom_button)
    Button shareButton;

    /**
     * Rebuilt in every onViewCreated, so it only reflects the current view.
     */
    private CompositeAdapter adapter;
    /**
     * Built once in onAttach and reused across re-attachments; every lifecycle method assumes it
     * is non-null.
     */
    private List<SubFragment> subFragments;

    /**
     * Non-null only between onStart and onStop; doubles as the "registered" flag.
     */
    private TabSelectionListener eventBus;
    /**
     * Number of selected contacts; zero together with no selected app hides the share button.
     */
    private int nPeople;
    private SocialApp selectedApp;

    /* Activity and sub-fragments support flags */
    private boolean appsEnabled;

    /**
     * Static accessor so sub-fragments can reach the composite adapter; null before onViewCreated.
     */
    public static CompositeAdapter getAdapter(ShareSelectUIFragment f) {
        return f.adapter;
    }

    /**
     * The title is a string resource id, resolved with getString when the view is created.
     */
    public static ShareSelectUIFragment newInstance(@StringRes int toolbarTitle,
                                                    boolean showApps) {
        Bundle bundle = new Bundle(2);
        bundle.putInt(T_KEY, toolbarTitle);
        bundle.putBoolean(SUBFRAGMENT_APPS_DISPLAY_KEY, showApps);
        ShareSelectUIFragment f = new ShareSelectUIFragment();
        f.setArguments(bundle);
        return f;
    }

    /**
     * Assemble the sub-fragments list (only once, it is kept over
     * re-attachments) and propagate the attach call to them.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Determine which features are active
        Bundle arguments = getArguments();
        // Read on every attach, but the list below is only built on the first one, so a later
        // change has no effect.
        appsEnabled = arguments.getBoolean(SUBFRAGMENT_APPS_DISPLAY_KEY, true);

        // Assemble sub-fragments list
        if (subFragments == null) {
            subFragments = new ArrayList<>(2);

            // Apps selection is displayed only when requested
            if (appsEnabled) {
                subFragments.add(new AppsSubFragment());
            }

            // On tablets, it also presents contacts and other sharing targets
            if (DeviceUtils.isTablet(activity)) {
                // Contacts and other targets are added only on tablets; on phones with showApps
                // false the list stays empty.
                subFragments.add(new ContactsSubFragment(this));
                subFragments.add(new OtherSubFragment());
            }
        }

        // Propagate lifecycle call
        for (SubFragment f : subFragments) {
            // Attach is propagated on every attachment, not only when the list is first built.
            f.attach(this, activity);
        }
    }

    /**
     * Relies on onAttach having run first, since subFragments is assembled there.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Propagate lifecycle call
        for (SubFragment f : subFragments) {
            f.create(this, savedInstanceState);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must contain the toolbar, recycler view and bottom button that the injector
        // requires.
        return inflater.inflate(R.layout.fragment_with_list_and_button, container,
                false);
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedState) {
        super.onViewCreated(v, savedState);
        // Views must be injected before the toolbar, recycler view and button are used below.
        ButterKnife.inject(this, v);

        // Configure toolbar
        Bundle arguments = getArguments();
        // Assumes T_KEY holds a valid string resource; a missing key yields 0 and getString fails.
        String title = getString(arguments.getInt(T_KEY));
        ToolbarHelper.setup(v.getContext(), toolbar, title);

        // Load all the adapters from sub-fragments and register it with
        // a composite adapter
        SubAdapter[] adapters = new SubAdapter[subFragments.size()];

        int i = 0;
        for (SubFragment f : subFragments) {
            adapters[i] = f.buildAdapter(this, recyclerView);
            i++;
        }

        this.adapter = new CompositeAdapter(adapters);
        recyclerView.setLayoutManager(
                new LinearLayoutManager(v.getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // Set current button status
        if (savedState != null) {
            // Restored before the click listener is set; without a saved state the button keeps
            // its layout visibility until the first selection event.
            nPeople = savedState.getInt(NPEOPLE_KEY);
            String savedApp = savedState.getString(APP);
            // Stored as the enum name; valueOf throws if the name no longer exists.
            selectedApp = savedApp == null ? null : SocialApp.valueOf(savedApp);
            updateShareButton();
        }

        // Add listener on the button (posted on the Activity's event bus)
        //noinspection Convert2MethodRef
        shareButton.setOnClickListener(view -> onShareClicked(view));

        // Propagate lifecycle call to sub-fragments -- this give these an
        // opportunity to do things with the toolbar.
        for (SubFragment f : subFragments) {
            f.setupToolbar(this, toolbar);
        }
    }

    /**
     * The click is posted on the hosting activity's event bus, not on the app-wide bus used for
     * selections.
     */
    private void onShareClicked(View view) {
        // The hosting activity must implement ToolbarHost or this cast fails.
        ToolbarHost activity = (ToolbarHost) getActivity();
        activity.getEventBus().post(ShareSelectUIFragment$ShareButtonClickEvent.SHARE_BUTTON_CLICK_EVENT);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Register for app selection management
        if (eventBus == null) {
            // Registered once per start; the null check stops double registration if onStart
            // repeats without onStop.
            eventBus = SoundsApp.getInstance().getAppComponent().getEventBus();
            eventBus.register(this);
        }

        // Propagate lifecycle call to sub-fragments
        for (SubFragment f : subFragments) {
            f.start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Sub-fragments are notified only for this request code, and only when the permission is
        // actually granted.
        if (REQUEST_PERMISSION_READ_CONTACT == requestCode
                && PermissionUtils.isGranted(requestCode, getContext(),
                    SoundsApp.getInstance().getAppComponent()
                        .getContactsProvider())) {
            Logger.info(TAG, "User has granted contacts permission, " +
                    "notify sub fragments");
            for (SubFragment f : subFragments) {
                f.onPermissionGranted(requestCode);
            }
        }
    }

    /**
     * Sub-fragments write into the same bundle, so their keys must not clash with NPEOPLE_KEY or
     * APP.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Delegate lifecycle method to sub-fragments
        for (SubFragment f : subFragments) {
            f.saveState(outState);
        }

        // Save own state
        outState.putInt(NPEOPLE_KEY, nPeople);
        // Null is stored when no app is selected, and onViewCreated maps it back to null.
        outState.putString(APP, selectedApp == null ? null : selectedApp.name());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        // Unregistering before stopping sub-fragments keeps selection events from reaching this
        // fragment after stop.
        if (eventBus != null) {
            // Unregister from app selection
            eventBus.unregister(this);
            eventBus = null;
        }

        // Delegate lifecycle method to sub-fragments
        for (SubFragment f : subFragments) {
            f.stop();
        }

        super.onStop();
    }

    /*
     * Handle selected application target changes.
     */
    @Subscribe
    public void onAppSelected(AppSelectedEvent event) {
        // A null app clears the app selection; the button hides if no contacts are selected
        // either.
        selectedApp = event.app;
        updateShareButton();
    }

    /*
     * Handle changes of the selected contacts.
     */
    @Subscribe
    public void onContactsUpdate(ContactsUpdateEvent event) {
        // Counts distinct map entries, so duplicate contacts are counted once.
        nPeople = event.contacts.entrySet().size();
        updateShareButton();
    }

    private void updateShareButton() {
        String message;

        // With nothing selected the button is hidden, and no text is computed.
        if (nPeople == 0 && selectedApp == null) {
            setShareButtonVisible(false);
            return;
        } else {
            setShareButtonVisible(true);
        }

        shareButton.setAllCaps(false);

        // Case of user selected some app
        if (selectedApp != null) {
            if (nPeople == 0){
                // App only: the message names the app without a count.
                message = getString(R.string.select_app, selectedApp.getDisplayName());
            } else {
                // The count is passed twice: once to pick the plural form and once as the first
                // format argument, e.g. 3 people and an app.
                message = getResources().getQuantityString(R.plurals.share_file_atwith,
                        nPeople, nPeople, selectedApp.getDisplayName());
            }
        } else {
            // Case of user only selected some people
            message = getResources().getQuantityString(R.plurals.share_file_to,
                    nPeople, nPeople);
        }

        shareButton.setText(message);
    }

    /*
     * Hides or show the button with a smooth sliding.
     */
    private void setShareButtonVisible(boolean status) {
        // Showing an already visible button is skipped so the slide-up animation does not replay;
        // hiding always animates.
        if (shareButton.getVisibility() == View.VISIBLE && status) // Already in the required state
            return;

        int animRes = status ? R.anim.slide_up : R.anim.slide_down;
        Animation anim = AnimationUtils.loadAnimation(getActivity(), animRes);
        // The animation is set before the visibility change so it runs on that change.
        shareButton.setAnimation(anim);
        shareButton.setVisibility(status ? View.VISIBLE : View.GONE);
    }
}
