package com.syvinix.soundsapp.ui.common.loading.fabloading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Round loading indicator shown while a long task runs (the phone book sync): a spinning progress
 * ring in the middle of the view.
 */
public class FabLoadingView extends FrameLayout {

  public FabLoadingView(Context context) {
    // Both constructors go through here, so the spinner is always added.
    this(context, null);
  }

  public FabLoadingView(Context context, AttributeSet attrs) {
    super(context, attrs);
    ProgressBar progress = new ProgressBar(context);
    // Indeterminate, so the ring spins without any progress value.
    progress.setIndeterminate(true);
    addView(progress, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
  }
}
