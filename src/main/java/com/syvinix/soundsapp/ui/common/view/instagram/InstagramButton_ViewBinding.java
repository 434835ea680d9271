/*
 * Connects an InstagramButton's container, title and progress fields to views found by id in a
 * given view tree, and clears them again on unbind. The constructor assigns all three fields at
 * once, and unbind works once per binding.
 */
package com.syvinix.soundsapp.ui.common.view.instagram;

import android.support.annotation.UiThread;
import android.support.design.R;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ViewBindingUtils;

public final class InstagramButton_ViewBinding implements Unbinder {
  private InstagramButton target;

  @UiThread
  public InstagramButton_ViewBinding(InstagramButton target, View view) {
    this.target = target;

    target.container = ViewBindingUtils.findRequiredView(view, R.id.container, "field 'container'");
    target.title = ViewBindingUtils.findRequiredViewAsType(view, com.facebook.R.id.title, "field 'title'", TextView.class);
    // The progress field is typed as a ProgressBar, and the container is kept as a plain View.
    target.progress = ViewBindingUtils.findRequiredViewAsType(view, R.id.progress_2, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    InstagramButton target = this.target;
    // The target reference is nulled right after this check, so a second unbind call always
    // reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.title = null;
    target.progress = null;
  }
}
