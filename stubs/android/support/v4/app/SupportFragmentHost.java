// Stand-in helper for the support library's Fragment: the framework fragment (android.app.DialogFragment)
// that a support Fragment lives in; it hands every lifecycle call on to that Fragment.
package android.support.v4.app;

import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class SupportFragmentHost extends android.app.DialogFragment {
    Fragment fragment;

    public SupportFragmentHost() {
    }

    /** For a layout's fragment tag: a subclass names the support fragment that it holds. */
    protected SupportFragmentHost(Fragment fragment) {
        this.fragment = fragment;
        fragment.host = this;
    }

    static Fragment unwrap(android.app.Fragment f) {
        return f instanceof SupportFragmentHost ? ((SupportFragmentHost) f).fragment : null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (fragment == null) {
            // Recreated by the framework from saved state: make the support fragment again.
            String name = getArguments().getString(Fragment.CLASS_KEY);
            try {
                fragment = (Fragment) Class.forName(name).getConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Unable to recreate support fragment " + name, e);
            }
            fragment.host = this;
        }
        fragment.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!(fragment instanceof DialogFragment)) setShowsDialog(false);
        fragment.onCreate(savedInstanceState);
        fragment.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogFragment f = (DialogFragment) fragment;
        Dialog dialog = f.onCreateDialog(savedInstanceState);
        f.setupDialog(dialog, f.style);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return fragment.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragment.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragment.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.onStart();
        fragment.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onResume() {
        super.onResume();
        fragment.onResume();
        fragment.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onPause() {
        fragment.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
        fragment.onPause();
    }

    @Override
    public void onStop() {
        fragment.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
        fragment.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        fragment.onDestroyView();
    }

    @Override
    public void onDestroy() {
        fragment.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
        fragment.onDestroy();
        if (getActivity() == null || !getActivity().isChangingConfigurations()) fragment.getViewModelStore().clear();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragment.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        fragment.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        fragment.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        fragment.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        fragment.onLowMemory();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        fragment.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        fragment.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return fragment.onOptionsItemSelected(item);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (fragment instanceof DialogFragment) ((DialogFragment) fragment).onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (fragment instanceof DialogFragment) ((DialogFragment) fragment).onDismiss(dialog);
    }
}
