package com.syvinix.soundsapp.ui.edit.views;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

/**
 * Binds the views of FormatFragment and routes its clicks.
 */
public final class FormatFragment_ViewBinding implements Unbinder {
  private FormatFragment target;
  private final View source;

  public FormatFragment_ViewBinding(final FormatFragment target, View source) {
    this.target = target;
    this.source = source;
    target.formatSquare = ViewBindingUtils.findRequiredViewAsType(source, R.id.format_square_radio, "field 'formatSquare'", RadioButton.class);
    // This fires on check and on uncheck alike. Only the button is passed on, not the checked
    // flag.
    target.formatSquare.setOnCheckedChangeListener((button, checked) -> target.onSquarelick$app_release((RadioButton) button));
    target.formatStory = ViewBindingUtils.findRequiredViewAsType(source, R.id.format_story_radio, "field 'formatStory'", RadioButton.class);
    target.formatStory.setOnCheckedChangeListener((button, checked) -> target.onStoryClick$app_release((RadioButton) button));
    target.formatLarge = ViewBindingUtils.findRequiredViewAsType(source, R.id.format_large_radio, "field 'formatLarge'", RadioButton.class);
    target.formatLarge.setOnCheckedChangeListener((button, checked) -> target.onLargeClick$app_release((RadioButton) button));
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
