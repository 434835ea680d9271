// Stand-in for the Android support library's Fragment, built on android.app.Fragment: each Fragment lives in a
// framework fragment (SupportFragmentHost) that the framework FragmentManager attaches, shows and drives.
package android.support.v4.app;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.ViewModelStore;
import android.arch.lifecycle.ViewModelStoreOwner;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class Fragment implements ComponentCallbacks, LifecycleOwner, ViewModelStoreOwner {
    static final String CLASS_KEY = "android.support.v4.app.Fragment.class";
    static final String ARGS_KEY = "android.support.v4.app.Fragment.arguments";

    SupportFragmentHost host;
    final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final ViewModelStore viewModelStore = new ViewModelStore();
    private Fragment targetFragment;
    private int targetRequestCode;
    private boolean userVisibleHint = true;

    public Fragment() {
        host = new SupportFragmentHost();
        host.fragment = this;
        Bundle wrapper = new Bundle();
        wrapper.putString(CLASS_KEY, getClass().getName());
        host.setArguments(wrapper);
    }

    /** The framework fragment this Fragment lives in. */
    android.app.Fragment host() {
        return host;
    }

    // ---- state and surroundings

    public final FragmentActivity getActivity() {
        return (FragmentActivity) host.getActivity();
    }

    public Context getContext() {
        return host.getContext();
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return context;
    }

    public final FragmentActivity requireActivity() {
        FragmentActivity activity = getActivity();
        if (activity == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return activity;
    }

    public void setArguments(Bundle args) {
        // No state check here; the library throws IllegalStateException once the fragment is
        // active and its state saved.
        host.getArguments().putBundle(ARGS_KEY, args);
    }

    public final Bundle getArguments() {
        return host.getArguments().getBundle(ARGS_KEY);
    }

    public View getView() {
        return host.getView();
    }

    public final View requireView() {
        View view = getView();
        if (view == null) throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView.");
        return view;
    }

    public final FragmentManager getFragmentManager() {
        android.app.FragmentManager fm = host.getFragmentManager();
        return fm == null ? null : new FragmentManager(fm);
    }

    public final FragmentManager getChildFragmentManager() {
        // A new wrapper on each call, so results never compare ==; the library returns the same
        // manager.
        return new FragmentManager(host.getChildFragmentManager());
    }

    public final Fragment getParentFragment() {
        return SupportFragmentHost.unwrap(host.getParentFragment());
    }

    public final int getId() {
        return host.getId();
    }

    public final String getTag() {
        return host.getTag();
    }

    public final Resources getResources() {
        return host.getResources();
    }

    public final CharSequence getText(int resId) {
        return host.getText(resId);
    }

    public final String getString(int resId) {
        return host.getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return host.getString(resId, formatArgs);
    }

    public final LayoutInflater getLayoutInflater() {
        return host.getLayoutInflater();
    }

    public final boolean isAdded() {
        return host.isAdded();
    }

    public final boolean isDetached() {
        return host.isDetached();
    }

    public final boolean isRemoving() {
        return host.isRemoving();
    }

    public final boolean isResumed() {
        return host.isResumed();
    }

    public final boolean isVisible() {
        return host.isVisible();
    }

    public final boolean isHidden() {
        return host.isHidden();
    }

    public final boolean isStateSaved() {
        return host.isStateSaved();
    }

    public void setRetainInstance(boolean retain) {
        host.setRetainInstance(retain);
    }

    public final boolean getRetainInstance() {
        return host.getRetainInstance();
    }

    public void setHasOptionsMenu(boolean hasMenu) {
        host.setHasOptionsMenu(hasMenu);
    }

    public void setMenuVisibility(boolean menuVisible) {
        host.setMenuVisibility(menuVisible);
    }

    /**
     * Only stored here; the library also defers starting a fragment hinted as not visible.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisibleHint = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return userVisibleHint;
    }

    public void setTargetFragment(Fragment fragment, int requestCode) {
        targetFragment = fragment;
        targetRequestCode = requestCode;
    }

    public final Fragment getTargetFragment() {
        return targetFragment;
    }

    public final int getTargetRequestCode() {
        return targetRequestCode;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        // Never throws here; the library throws when the fragment is detached.
        return viewModelStore;
    }

    // ---- actions

    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }

    public void startActivity(Intent intent, Bundle options) {
        host.startActivity(intent, options);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        host.startActivityForResult(intent, requestCode);
    }

    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        host.startActivityForResult(intent, requestCode, options);
    }

    public final void requestPermissions(String[] permissions, int requestCode) {
        host.requestPermissions(permissions, requestCode);
    }

    public boolean shouldShowRequestPermissionRationale(String permission) {
        return host.shouldShowRequestPermissionRationale(permission);
    }

    // ---- lifecycle calls, made by the host

    public void onAttach(Context context) {
        Activity activity = host.getActivity();
        if (activity != null) onAttach(activity);
    }

    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public void onPrepareOptionsMenu(Menu menu) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }
}
