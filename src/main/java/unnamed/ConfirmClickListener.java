/*
 * Turns a dialog button click into a call of the fragment's static confirm handler, passing the
 * dialog and the button code through unchanged.
 */
package unnamed;

import android.content.DialogInterface;

import com.syvinix.soundsapp.ui.home.dialog.ReshareMusicDialogFragment;

/**
 * The reshare dialog's yes button.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    private final ReshareMusicDialogFragment fragment;

    /**
     * Instances come only from create(). Each holds the fragment strongly for as long as the
     * dialog keeps the listener.
     */
    private ConfirmClickListener(ReshareMusicDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static ConfirmClickListener create(ReshareMusicDialogFragment fragment) {
        return new ConfirmClickListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ReshareMusicDialogFragment.onReshareConfirmedFor(fragment, dialog, which);
    }
}
