package unnamed;

import android.content.DialogInterface;

import com.syvinix.soundsapp.ui.home.HomeFragment;

/**
 * The first start dialog's button: the first start is acknowledged.
 */
public final class LogoutDialogListener implements DialogInterface.OnClickListener {

    private final HomeFragment fragment;

    private LogoutDialogListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static LogoutDialogListener create(HomeFragment fragment) {
        return new LogoutDialogListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Passes the button pressed on to the fragment's static handler; which is one of the
        // DialogInterface button constants.
        HomeFragment.handleFirstStartDialog(fragment, dialog, which);
    }
}
