package com.syvinix.soundsapp.ui.edit.views;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

/**
 * Binds the views of QualityFragment and routes its clicks.
 */
public final class QualityFragment_ViewBinding implements Unbinder {
  private QualityFragment target;
  private final View source;

  public QualityFragment_ViewBinding(final QualityFragment target, View source) {
    this.target = target;
    this.source = source;
    target.qualitySD = ViewBindingUtils.findRequiredViewAsType(source, R.id.edit_quality_segment_sd, "field 'qualitySD'", RadioButton.class);
    // This fires on check and on uncheck alike. Only the button is passed on.
    target.qualitySD.setOnCheckedChangeListener((button, checked) -> target.onSDClick$app_release((RadioButton) button));
    target.qualityHD = ViewBindingUtils.findRequiredViewAsType(source, R.id.edit_quality_segment_hd, "field 'qualityHD'", RadioButton.class);
    target.qualityHD.setOnCheckedChangeListener((button, checked) -> target.onHDClick$app_release((RadioButton) button));
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
