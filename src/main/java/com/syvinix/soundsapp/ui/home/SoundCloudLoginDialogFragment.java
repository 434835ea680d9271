/*
 * Shows the SoundCloud connect page in a WebView inside a dialog and picks up the result of the
 * login. onAttach injects clientConfig and loginManager, which onCreate needs in order to build
 * the login URI and work out the dialog size. onViewCreated sizes and configures the WebView, then
 * loads the URI. When the page redirects to the app's callback scheme, the code or error is passed
 * to loginManager and the dialog closes. onStart applies the same size to the dialog window.
 */
package com.syvinix.soundsapp.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syvinix.getsoundsapp.R;
import com.syvinix.soundsapp.app.SoundsApp;

import unnamed.Logs;
import unnamed.SoundCloudConfig;
import unnamed.SoundCloudLoginHandler;

public class SoundCloudLoginDialogFragment extends DialogFragment {

    public static final String TAG = Logs.tag(SoundCloudLoginDialogFragment.class);
    public static final Uri LOGIN_URI = Uri.parse("https://soundcloud.com/connect");

    @InjectView(R.id.sc_webview)
    WebView webView;

    public SoundCloudConfig clientConfig;
    public SoundCloudLoginHandler loginManager;

    private int dialogWidth;
    private int dialogHeight;
    private Uri loginUri;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fills clientConfig and loginManager; onCreate reads clientConfig right after this.
        SoundsApp.getInstance().getAppComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The redirect_uri here must match the prefix checked in shouldOverrideUrlLoading, or the
        // callback would never be intercepted.
        loginUri = LOGIN_URI.buildUpon()
                .appendQueryParameter("client_id", clientConfig.getClientId())
                .appendQueryParameter("redirect_uri", "soundsapp-sc-login://callback")
                .appendQueryParameter("scope", "non-expiring")
                .appendQueryParameter("response_type", "code")
                .build();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int marginPixels = Math.round(getResources().getDimension(R.dimen.large_margin));
        dialogWidth = dm.widthPixels;
        // Full screen width, and height reduced by large_margin; for example, a 1920px screen with
        // a 48px margin gives 1872px.
        dialogHeight = dm.heightPixels - marginPixels;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_soundcloud_login, container, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Drops the title bar so that the WebView gets the whole dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);

        // Set the size of the Webview
        ViewGroup.LayoutParams lp = webView.getLayoutParams();
        lp.width = dialogWidth;
        lp.height = dialogHeight;
        webView.setLayoutParams(lp);

        // Hide the Webview on startup
        webView.setVisibility(View.INVISIBLE);

        // Tune webview settings
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // The WebView stores neither form data nor passwords.
        settings.setSaveFormData(false);
        settings.setSavePassword(false);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                Logs.debug(TAG, "Loaded " + url);
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading (WebView view, String url) {
                // Returning true stops the WebView from loading the custom-scheme URL; any other
                // URL returns false and loads normally.
                if (url.startsWith("soundsapp-sc-login://callback")) {
                    Uri callback = Uri.parse(url);
                    String code = callback.getQueryParameter("code");
                    String errorCode = callback.getQueryParameter("error");
                    String errorDesc;

                    // Is the login successful?
                    if (code != null) {
                        loginManager.onLoginSuccess(code);
                    } else {
                        errorDesc = callback.getQueryParameter("error_description");
                        loginManager.onLoginError(errorCode, errorDesc);
                    }

                    // Close the dialog
                    Dialog dialog = getDialog();
                    // getDialog can return null, so dismissal is skipped in that case.
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    return true;
                }

                return false;
            }

            @Override
            public void onReceivedError(WebView view,
                                        int errorCode,
                                        String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logs.warn(TAG, "Received webview errorCode " + errorCode +
                    " with " + failingUrl + ": " + description);
            }
        });

        webView.loadUrl(loginUri.toString());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists by onStart, so its size is set here to the values computed in
        // onCreate.
        getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
    }
}
