// Stand-in for the Android support design library's BottomSheetDialog: a dialog whose content sits in a bottom sheet (a CoordinatorLayout child with a BottomSheetBehavior).
package android.support.design.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public class BottomSheetDialog extends Dialog {
  private boolean cancelable = true;
  private BottomSheetBehavior<FrameLayout> behavior;

  public BottomSheetDialog(Context context) {
    // Theme 0 goes straight to Dialog here; the library resolves it to the theme's
    // bottomSheetDialogTheme.
    this(context, 0);
  }

  public BottomSheetDialog(Context context, int theme) {
    super(context, theme);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
  }

  @Override public void setContentView(int layoutResId) {
    super.setContentView(wrap(getLayoutInflater().inflate(layoutResId, null, false), null));
  }

  @Override public void setContentView(View view) {
    super.setContentView(wrap(view, null));
  }

  @Override public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(wrap(view, params));
  }

  @Override protected void onStart() {
    super.onStart();
    Window window = getWindow();
    if (window != null) {
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    if (behavior != null && behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
      behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
  }

  @Override public void setCancelable(boolean cancelable) {
    super.setCancelable(cancelable);
    this.cancelable = cancelable;
    if (behavior != null) behavior.setHideable(cancelable);
  }

  private View wrap(View view, ViewGroup.LayoutParams params) {
    Context context = getContext();
    CoordinatorLayout coordinator = new CoordinatorLayout(context);
    View touchOutside = new View(context);
    touchOutside.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // setCanceledOnTouchOutside has no effect in this stub; the library checks it as well.
        if (cancelable && isShowing()) cancel();
      }
    });
    coordinator.addView(touchOutside, new CoordinatorLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    FrameLayout sheet = new FrameLayout(context);
    sheet.setBackgroundColor(Color.WHITE);
    CoordinatorLayout.LayoutParams sheetParams = new CoordinatorLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    sheetParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
    behavior = new BottomSheetBehavior<>();
    behavior.setHideable(cancelable);
    behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
      @Override public void onStateChanged(View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) cancel();
      }

      @Override public void onSlide(View bottomSheet, float slideOffset) { }
    });
    sheetParams.setBehavior(behavior);
    coordinator.addView(sheet, sheetParams);
    if (params == null) sheet.addView(view); else sheet.addView(view, params);
    return coordinator;
  }
}
