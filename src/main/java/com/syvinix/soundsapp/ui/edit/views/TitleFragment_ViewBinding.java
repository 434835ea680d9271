package com.syvinix.soundsapp.ui.edit.views;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

/**
 * Binds the views of TitleFragment and routes its clicks.
 */
public final class TitleFragment_ViewBinding implements Unbinder {
  private TitleFragment target;
  private final View source;

  public TitleFragment_ViewBinding(final TitleFragment target, View source) {
    this.target = target;
    this.source = source;
    target.copyTitle = ViewBindingUtils.findRequiredViewAsType(source, R.id.copy_title, "field 'copyTitle'", RadioButton.class);
    target.addText = ViewBindingUtils.findRequiredViewAsType(source, R.id.add_text, "field 'addText'", RadioButton.class);
    // A click listener, not a checked-change one, so the handler runs on every tap, even when
    // copyTitle is already checked. addText gets no handler.
    ViewBindingUtils.findRequiredView(source, R.id.copy_title, "method 'onCopyTitle'").setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onCopyTitle$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    // copy_title must still be inside source when unbind runs, since it is looked up again here.
    source.findViewById(R.id.copy_title).setOnClickListener(null);
  }
}
