package com.syvinix.soundsapp.ui.edit.views;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

/**
 * Binds the views of DurationFragment and routes its clicks.
 */
public final class DurationFragment_ViewBinding implements Unbinder {
  private DurationFragment target;
  private final View source;

  public DurationFragment_ViewBinding(final DurationFragment target, View source) {
    this.target = target;
    this.source = source;
    target.duration10Sec = ViewBindingUtils.findRequiredViewAsType(source, R.id.duration_10_radio, "field 'duration10Sec'", RadioButton.class);
    // This fires on every change of checked state, including the uncheck caused when another radio
    // is picked. The handler gets the button but not the flag, so it must read isChecked itself.
    target.duration10Sec.setOnCheckedChangeListener((button, checked) -> target.on10Click$app_release((RadioButton) button));
    target.duration15Sec = ViewBindingUtils.findRequiredViewAsType(source, R.id.duration_15_radio, "field 'duration15Sec'", RadioButton.class);
    target.duration15Sec.setOnCheckedChangeListener((button, checked) -> target.on15Click$app_release((RadioButton) button));
    target.duration30Sec = ViewBindingUtils.findRequiredViewAsType(source, R.id.duration_30_radio, "field 'duration30Sec'", RadioButton.class);
    target.duration30Sec.setOnCheckedChangeListener((button, checked) -> target.on30Click$app_release((RadioButton) button));
    target.duration60Sec = ViewBindingUtils.findRequiredViewAsType(source, R.id.duration_60_radio, "field 'duration60Sec'", RadioButton.class);
    target.duration60Sec.setOnCheckedChangeListener((button, checked) -> target.on60Click$app_release((RadioButton) button));
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
