/*
 * Binds an InviteFriendsViewHolder. The row has two parts: a banner with icon, title, description
 * and button, and a permission block with title, description and button. Each view is stored in a
 * field of the holder. unbind nulls all nine fields and rejects a repeat call.
 */
package com.syvinix.soundsapp.ui.onboarding.followusers.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class InviteFriendsViewHolder_ViewBinding implements Unbinder {
  private InviteFriendsViewHolder target;

  @UiThread
  public InviteFriendsViewHolder_ViewBinding(InviteFriendsViewHolder target, View source) {
    this.target = target;

    // bannerLayout, button and permissionLayout are optional untyped lookups. The other six are
    // required lookups checked against ImageView or TextView.
    target.bannerLayout = ViewBindingUtils.findOptionalView(source, R.id.bannerLayout, "field 'bannerLayout'");
    target.icon = ViewBindingUtils.findRequiredViewAsType(source, R.id.bannerIcon, "field 'icon'", ImageView.class);
    target.title = ViewBindingUtils.findRequiredViewAsType(source, R.id.bannerTitle, "field 'title'", TextView.class);
    target.description = ViewBindingUtils.findRequiredViewAsType(source, R.id.bannerDesc, "field 'description'", TextView.class);
    target.button = ViewBindingUtils.findOptionalView(source, R.id.bannerBtn, "field 'button'");
    target.permissionLayout = ViewBindingUtils.findOptionalView(source, R.id.referral_banner_permission_layout, "field 'permissionLayout'");
    target.permissionTitle = ViewBindingUtils.findRequiredViewAsType(source, R.id.referral_banner_permission_title, "field 'permissionTitle'", TextView.class);
    target.permissionDescription = ViewBindingUtils.findRequiredViewAsType(source, R.id.referral_banner_permission_description, "field 'permissionDescription'", TextView.class);
    // permissionButton is typed as TextView, unlike the untyped banner button above.
    target.permissionButton = ViewBindingUtils.findRequiredViewAsType(source, R.id.referral_banner_permission_button, "field 'permissionButton'", TextView.class);
  }

  @Override
  public void unbind() {
    final InviteFriendsViewHolder target = this.target;
    // Throws once target has already been cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.bannerLayout = null;
    target.icon = null;
    target.title = null;
    target.description = null;
    target.button = null;
    target.permissionLayout = null;
    target.permissionTitle = null;
    target.permissionDescription = null;
    target.permissionButton = null;
  }
}
