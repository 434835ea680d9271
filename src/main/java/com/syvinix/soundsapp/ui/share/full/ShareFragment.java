package com.syvinix.soundsapp.ui.share.full;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.support.v4.app.SupportFragmentHost;

import com.syvinix.soundsapp.data.multimedia.ShareId;

import java.io.File;

import unnamed.ShareApp;
import unnamed.ShareHelper;
import unnamed.ShareInfo;

/**
 * The share screen's content: as it opens it asks its activity for the track's share video, and once
 * the video is ready it sends it, with the track's caption and link, to the chosen app.
 */
public class ShareFragment extends Fragment {

    /** The activity that prepares the video. */
    public interface Listener {
        void showVideoInitDialog(ShareId shareId);
    }

    /** The framework fragment that a layout names to hold a ShareFragment. */
    public static class Host extends SupportFragmentHost {
        public Host() {
            super(new ShareFragment());
        }
    }

    private ShareId shareId;
    private ShareApp app;

    /** It shows nothing of its own: the waiting dialog stands over it while the video is made. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Share id and app come from the activity's intent, not fragment arguments, so they are
        // read again after every recreation.
        Intent intent = getActivity().getIntent();
        shareId = intent.getParcelableExtra("args:share_id");
        // valueOf throws if "args:app" is missing or names no ShareApp constant.
        app = ShareApp.valueOf(intent.getStringExtra("args:app"));
        // The dialog is requested only on first creation, so a recreation does not ask for the
        // video again. The activity must implement Listener, or the cast throws
        // ClassCastException.
        if (savedInstanceState == null) {
            ((Listener) getActivity()).showVideoInitDialog(shareId);
        }
    }

    public void shareVideo(File file, ShareInfo shareInfo) {
        // With no shareInfo the caption is built with a null link.
        Uri link = shareInfo == null ? null : shareInfo.uri;
        Intent intent = ShareHelper.createShareIntent(null,
                ShareHelper.buildCaption(null, shareId.getTrack(), link, false, true), Uri.fromFile(file), true);
        // When the app is not installed no package is set, so any app that handles the intent can
        // take it.
        if (app.isInstalled(getActivity().getPackageManager())) {
            intent.setPackage(app.getPackageName());
        }
        // 44 pairs this request with the check in onActivityResult.
        startActivityForResult(intent, 44);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for this request, cancel included, ends the share screen; resultCode is not
        // looked at.
        if (requestCode == 44) {
            getActivity().finish();
        }
    }
}
