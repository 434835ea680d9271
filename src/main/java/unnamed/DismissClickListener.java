/*
 * Forwards the dismiss button's click to the fragment's static onReshareDismissedFor handler,
 * passing the dialog and the button code through unchanged.
 */
package unnamed;

import android.content.DialogInterface;

import com.syvinix.soundsapp.ui.home.dialog.ReshareMusicDialogFragment;

/**
 * The reshare dialog's dismiss button.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {

    private final ReshareMusicDialogFragment fragment;

    /**
     * Only create() builds instances. Each holds the fragment strongly for as long as the dialog
     * keeps the listener.
     */
    private DismissClickListener(ReshareMusicDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static DismissClickListener create(ReshareMusicDialogFragment fragment) {
        return new DismissClickListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ReshareMusicDialogFragment.onReshareDismissedFor(fragment, dialog, which);
    }
}
