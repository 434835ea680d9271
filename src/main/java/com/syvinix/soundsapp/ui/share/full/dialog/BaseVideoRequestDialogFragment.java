/*
 * Base dialog for video requests that shows a waiting message. Subclasses call setMessage to show
 * progress and showError to turn a failure into a user-facing error. waitingMsg is only bound in
 * onViewCreated, so setMessage works only after the view exists.
 */
package com.syvinix.soundsapp.ui.share.full.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvinix.getsoundsapp.R;
import com.syvinix.soundsapp.common.ErrorManager;
import com.syvinix.soundsapp.data.multimedia.MultimediaClient.MultimediaError;

import unnamed.MultimediaException;

public abstract class BaseVideoRequestDialogFragment extends DialogFragment {

    /**
     * Maps an error to a string resource; UNKNOWN and any unlisted value give error_unknown.
     */
    public static int getErrorMessage(MultimediaError error) {
        switch (error) {
            case UNSUPPORTED_DEVICE:
                return R.string.error_unsupported_device;
            case STORAGE:
                return R.string.error_sdcard;
            case NETWORK:
                return R.string.error_network;
            default:
                return R.string.error_unknown;
        }
    }

    private TextView waitingMsg;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set the dialog title
        getDialog().setTitle(getString(R.string.share_dialog_title));

        return inflater.inflate(R.layout.dialog_share, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        waitingMsg = (TextView) view.findViewById(R.id.waiting_msg);
    }

    public void setMessage(int stringRes) {
        waitingMsg.setText(getString(stringRes));
    }

    public void showError(Throwable error) {
        // A Throwable that is not a MultimediaException, such as an IOException, counts as UNKNOWN
        // and so shows error_unknown.
        MultimediaError code = error instanceof MultimediaException
                ? ((MultimediaException) error).error : MultimediaError.UNKNOWN;
        ErrorManager.showError(getActivity(), getErrorMessage(code));
    }
}
