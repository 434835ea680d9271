package unnamed;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * The app's alert dialog builder, an AlertDialog.Builder on the given context.
 */
public class AppDialogBuilder extends AlertDialog.Builder {

    /**
     * Pass an activity context, since showing a dialog needs an activity window.
     */
    public AppDialogBuilder(Context context) {
        super(context);
    }
}
