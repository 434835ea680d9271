// Stand-in for the Android support design library's BottomSheetDialogFragment: a DialogFragment whose dialog is a BottomSheetDialog.
package android.support.design.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class BottomSheetDialogFragment extends DialogFragment {
  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    return new BottomSheetDialog(getActivity(), getTheme());
  }
}
