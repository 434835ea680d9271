/*
 * Shows a non-cancelable alert about a lost permission, built from a report passed in as a
 * parcelable argument. newInstance stores the report in the arguments, onCreate reads it back, and
 * onClick uses its track set id and track index. Only the positive button acts: it posts a
 * PlayTrackSetRequest on the app bus. The negative button only closes the dialog.
 */
package com.syvinix.soundsapp.ui.player.mini;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.common.Log;
import com.syvinix.soundsapp.domain.player.router.RouterFromClientEvents;
import com.syvinix.soundsapp.domain.spotify.LostPermissionReporter;

public class LostPermissionDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
  /** Logging tag. */
  public static final String TAG = Log.tag(LostPermissionDialogFragment.class);
  /** Report read from the fragment arguments. */
  private LostPermissionReporter.LostPermissionReport report;

  /**
   * The report goes into the arguments Bundle rather than a field because the framework keeps
   * arguments when it re-creates the fragment.
   */
  public static LostPermissionDialogFragment newInstance(LostPermissionReporter.LostPermissionReport report) {
    Bundle args = new Bundle();
    args.putParcelable("lost_permission_report", report);
    LostPermissionDialogFragment frag = new LostPermissionDialogFragment();
    frag.setArguments(args);
    return frag;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    report = getArguments().getParcelable("lost_permission_report");
    // Back presses and taps outside can't dismiss the dialog, so the user must pick one of the two
    // buttons.
    setCancelable(false);
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    return new AlertDialog.Builder(getActivity())
        .setTitle(R.string.lost_permission_dialog_title)
        .setMessage(R.string.lost_permission_dialog_message)
        .setNegativeButton(R.string.lost_permission_dialog_negative_button, this)
        .setPositiveButton(R.string.lost_permission_dialog_positive_button, this)
        .create();
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Any other value of which, including the negative button, falls through with no action.
    if (DialogInterface.BUTTON_POSITIVE == which) {
      SoundsApp.getInstance().getAppComponent().bus().post(
          new RouterFromClientEvents.PlayTrackSetRequest(report.trackSetId, report.trackIndex));
    }
  }
}
