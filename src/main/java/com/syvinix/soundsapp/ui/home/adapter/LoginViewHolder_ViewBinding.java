/*
 * Stores a LoginViewHolder's icon, title and section container, all looked up in the item's root
 * view. unbind nulls the three fields and rejects a repeated call with an IllegalStateException.
 */
package com.syvinix.soundsapp.ui.home.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.R;

import unnamed.ViewBindingUtils;

public final class LoginViewHolder_ViewBinding implements Unbinder {
  private LoginViewHolder target;

  @UiThread
  public LoginViewHolder_ViewBinding(LoginViewHolder target, View source) {
    this.target = target;

    // icon and title use ids from the imported com.facebook.R. sectionLayout uses the app's own R,
    // written out in full because the simple name R already refers to the other class.
    target.icon = ViewBindingUtils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = ViewBindingUtils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // sectionLayout stays a plain View with no expected widget class, unlike the two typed lookups
    // above.
    target.sectionLayout = ViewBindingUtils.findRequiredView(source, com.syvinix.soundsapp.R.id.sectionLayout, "field 'sectionLayout'");
  }

  @Override
  public void unbind() {
    LoginViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.sectionLayout = null;
  }
}
