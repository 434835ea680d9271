/*
 * Binds an OnboardingItemView's layout, icon, title, description and divider fields to child views
 * of a source view. icon, title and description are cast to their widget types. unbind nulls all
 * five fields and the target, and a second call fails.
 */
package com.syvinix.soundsapp.ui.onboarding.picker;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.R;

import unnamed.ViewBindingUtils;

public final class OnboardingItemView_ViewBinding implements Unbinder {
  private OnboardingItemView target;

  @UiThread
  public OnboardingItemView_ViewBinding(OnboardingItemView target, View source) {
    this.target = target;

    // layout, description and divider are looked up by numeric resource ids written directly, not
    // through R.id constants. These numbers must therefore match the ids in the resource table the
    // app is built with.
    target.layout = ViewBindingUtils.findRequiredView(source, 2131231247, "field 'layout'");
    target.icon = ViewBindingUtils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = ViewBindingUtils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = ViewBindingUtils.findRequiredViewAsType(source, 2131230976, "field 'description'", TextView.class);
    target.divider = ViewBindingUtils.findRequiredView(source, 2131231030, "field 'divider'");
  }

  @Override
  public void unbind() {
    OnboardingItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.icon = null;
    target.title = null;
    target.description = null;
    target.divider = null;
  }
}
