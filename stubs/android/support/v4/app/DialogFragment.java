// Stand-in for the Android support library's DialogFragment: its host is a framework DialogFragment, which
// makes, shows and dismisses the dialog and removes the fragment when the dialog goes away.
package android.support.v4.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    public static final int STYLE_NORMAL = android.app.DialogFragment.STYLE_NORMAL;
    public static final int STYLE_NO_TITLE = android.app.DialogFragment.STYLE_NO_TITLE;
    public static final int STYLE_NO_FRAME = android.app.DialogFragment.STYLE_NO_FRAME;
    public static final int STYLE_NO_INPUT = android.app.DialogFragment.STYLE_NO_INPUT;

    int style = STYLE_NORMAL;

    public DialogFragment() {
    }

    public void show(FragmentManager manager, String tag) {
        host.show(manager.fm, tag);
    }

    public int show(FragmentTransaction transaction, String tag) {
        return host.show(transaction.ft, tag);
    }

    public void dismiss() {
        host.dismiss();
    }

    public void dismissAllowingStateLoss() {
        host.dismissAllowingStateLoss();
    }

    public Dialog getDialog() {
        return host.getDialog();
    }

    public void setStyle(int style, int theme) {
        this.style = style;
        host.setStyle(style, theme);
    }

    public int getTheme() {
        return host.getTheme();
    }

    public void setCancelable(boolean cancelable) {
        host.setCancelable(cancelable);
    }

    public boolean isCancelable() {
        return host.isCancelable();
    }

    public void setShowsDialog(boolean showsDialog) {
        host.setShowsDialog(showsDialog);
    }

    public boolean getShowsDialog() {
        return host.getShowsDialog();
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), getTheme());
    }

    /** Called with the dialog that onCreateDialog made, before its content is set. */
    public void setupDialog(Dialog dialog, int style) {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    /**
     * Empty in this stub; the library's version removes the fragment when the dialog is dismissed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
