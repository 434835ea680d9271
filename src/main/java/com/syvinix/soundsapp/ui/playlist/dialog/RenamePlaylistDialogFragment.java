/*
 * Shows a dialog that renames an existing playlist: newInstance stores the playlist's id and name
 * in the arguments, and onViewCreated reads them back to prefill the input. Ok or the keyboard's
 * done action trims the text and, if non-empty, runs renamePlaylist2 on the io scheduler behind a
 * progress dialog. Success hands the new name to the target fragment and closes the dialog;
 * failure leaves it open. Dismissal unsubscribes any rename still in flight.
 */
package com.syvinix.soundsapp.ui.playlist.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.common.Log;
import com.syvinix.soundsapp.common.di.HasComponent;
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist;
import com.syvinix.soundsapp.domain.common.di.ActivityComponent;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.SoundsRepository;
import unnamed.ToolbarHelper;

public class RenamePlaylistDialogFragment extends DialogFragment {

  public static final String TAG = Log.makeLogTag(RenamePlaylistDialogFragment.class);

  @BindView(R.id.playlist_dialog_title) TextView playlistDialogTitle;
  @BindView(R.id.ok_view) TextView okDialogView;
  @BindView(R.id.playlist_name) EditText playlistNameInput;

  @Inject public SoundsRepository soundsRepository;

  /**
   * Holds the latest rename request so onDismiss can cancel it; null until ok is pressed with a
   * non-empty name.
   */
  @Nullable private Subscription subscription;

  private int playlistId = 0;
  private String playlistName = "";

  public static RenamePlaylistDialogFragment newInstance(@NonNull SoundsPlaylist playlist) {
    RenamePlaylistDialogFragment fragment = new RenamePlaylistDialogFragment();

    Bundle args = new Bundle();
    args.putInt("playlist.id", playlist.getId());
    args.putString("playlist.name", playlist.getName());
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The host activity must implement HasComponent<ActivityComponent>, otherwise this cast throws
    // ClassCastException; injection fills soundsRepository before any click can use it.
    HasComponent<ActivityComponent> activityComponentHasComponent = (HasComponent<ActivityComponent>) getActivity();
    activityComponentHasComponent.component()
        .inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View dialogView = inflater.inflate(R.layout.dialog_playlist, container, false);
    ButterKnife.bind(this, dialogView);

    // Returning true for IME_ACTION_DONE consumes the action after starting the rename; other
    // actions return false and keep their default handling.
    playlistNameInput.setOnEditorActionListener((v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        okOnClick();
        return true;
      }
      return false;
    });

    return dialogView;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    Bundle arguments = getArguments();
    // A missing id key yields -1, replacing the field's initial 0.
    playlistId = arguments.getInt("playlist.id", -1);
    playlistName = arguments.getString("playlist.name", "");

    playlistDialogTitle.setText(R.string.rename_playlist_dialog_title);
    okDialogView.setText(R.string.rename_playlist_dialog_ok);
    playlistNameInput.setText(playlistName);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    ToolbarHelper.showKeyboard(getActivity());
  }

  @OnClick(R.id.cancel_view)
  public void cancelOnClick() {
    ToolbarHelper.hideKeyboard(getContext(), playlistNameInput);
    dismiss();
  }

  @OnClick(R.id.ok_view)
  public void okOnClick() {
    String playlistName = playlistNameInput.getText()
        .toString()
        .trim();

    // Example: input "  Road Trip " becomes "Road Trip" and is sent, while "   " trims to empty
    // and the method returns with the dialog open and no request made.
    if (TextUtils.isEmpty(playlistName)) return;

    ProgressDialog progressDialog = ToolbarHelper.showProgressDialog(getContext());

    // The local playlistName shadows the field; the success callback captures this trimmed local,
    // and the field keeps the original name.
    subscription = soundsRepository.renamePlaylist2(playlistId, playlistName)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(playlistResponse -> {
          ToolbarHelper.hideKeyboard(getContext(), playlistNameInput);

          Bundle bundle = new Bundle();
          bundle.putString("playlist.name", playlistName);
          Intent intent = new Intent().putExtras(bundle);

          // Requires a target fragment set by the caller; the result is delivered by calling its
          // onActivityResult directly with RESULT_OK and the new name under "playlist.name".
          getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);

          progressDialog.dismiss();
          dismiss();
        }, throwable -> {
          Log.e(TAG, "Error while renaming playlist: " + throwable.getMessage(), throwable);
          progressDialog.dismiss();
        });
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);

    // Dismissal unsubscribes a pending rename so its callbacks do not run against a closed dialog.
    if (subscription != null) {
      subscription.unsubscribe();
      subscription = null;
    }
  }
}
