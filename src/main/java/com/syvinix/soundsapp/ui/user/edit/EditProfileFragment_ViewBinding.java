/*
 * Connects an EditProfileFragment to the views of its layout and wires three clickable views to
 * its methods. The constructor fills the fragment's view fields from the source view and attaches
 * listeners that call onAddPictureClick or onUpdateAvatarClick. The binding also keeps its own
 * references to the three clicked views. unbind runs once: it nulls the fragment's fields,
 * detaches each listener and drops the kept views, and a second call throws IllegalStateException.
 */
package com.syvinix.soundsapp.ui.user.edit;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.view.PrefixedEditText;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class EditProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value marks a binding that
   * has already been released.
   */
  private EditProfileFragment target;

  /**
   * Kept here so unbind can still reach the clicked views to detach their listeners after the
   * fragment's fields are nulled; the two avatar click views have no fragment field at all.
   */
  private View fabActionView;

  private View updateAvatarView;

  private View updateAvatarSecondView;

  @UiThread
  public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
    this.target = target;

    target.rootView = ViewBindingUtils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
    target.scrollView = ViewBindingUtils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
    target.avatar = ViewBindingUtils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.displayNameEditText = ViewBindingUtils.findRequiredViewAsType(source, R.id.edittext_display_name, "field 'displayNameEditText'", EditText.class);
    target.usernameEditText = ViewBindingUtils.findRequiredViewAsType(source, R.id.edittext_username, "field 'usernameEditText'", PrefixedEditText.class);
    target.usernameAvailability = ViewBindingUtils.findRequiredViewAsType(source, R.id.textview_username_availability, "field 'usernameAvailability'", TextView.class);
    target.bioEditText = ViewBindingUtils.findRequiredViewAsType(source, R.id.edittext_bio, "field 'bioEditText'", EditText.class);
    target.verifiedBadgeLayout = ViewBindingUtils.findRequiredView(source, R.id.badges_layout, "field 'verifiedBadgeLayout'");
    target.verifiedBadgeSwitchLayout = ViewBindingUtils.findRequiredView(source, R.id.switch_verified_badge_layout, "field 'verifiedBadgeSwitchLayout'");
    target.verifiedBadgeSwitch = ViewBindingUtils.findRequiredViewAsType(source, R.id.switch_verified_badge, "field 'verifiedBadgeSwitch'", Switch.class);
    target.vipBadgeSwitchLayout = ViewBindingUtils.findRequiredView(source, R.id.switch_vip_badge_layout, "field 'vipBadgeSwitchLayout'");
    target.vipBadgeSwitch = ViewBindingUtils.findRequiredViewAsType(source, R.id.switch_vip_badge, "field 'vipBadgeSwitch'", Switch.class);
    target.orderPicturesRecyclerView = ViewBindingUtils.findRequiredViewAsType(source, R.id.recycler_view_medias, "field 'orderPicturesRecyclerView'", RecyclerView.class);
    View view;
    // Looked up once as a plain View and then cast, so the same object both gets the click
    // listener and fills the typed fabAction field.
    view = ViewBindingUtils.findRequiredView(source, R.id.fab_action, "field 'fabAction' and method 'onAddPictureClick'");
    target.fabAction = ViewBindingUtils.castView(view, R.id.fab_action, "field 'fabAction'", FloatingActionButton.class);
    fabActionView = view;
    // The anonymous listener captures the final target, so while it stays attached the view keeps
    // the fragment reachable; this is why unbind removes it.
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onAddPictureClick();
      }
    });
    target.longPressText = ViewBindingUtils.findRequiredViewAsType(source, R.id.text_long_press, "field 'longPressText'", TextView.class);
    // Both update_avatar_click and update_avatar_click_2 lead to onUpdateAvatarClick, so tapping
    // either area starts the same avatar update.
    view = ViewBindingUtils.findRequiredView(source, R.id.update_avatar_click, "method 'onUpdateAvatarClick'");
    updateAvatarView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onUpdateAvatarClick();
      }
    });
    view = ViewBindingUtils.findRequiredView(source, R.id.update_avatar_click_2, "method 'onUpdateAvatarClick'");
    updateAvatarSecondView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onUpdateAvatarClick();
      }
    });
  }

  @Override
  public void unbind() {
    EditProfileFragment target = this.target;
    // Checked before anything is cleared, so a repeated unbind fails at once instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.scrollView = null;
    target.avatar = null;
    target.displayNameEditText = null;
    target.usernameEditText = null;
    target.usernameAvailability = null;
    target.bioEditText = null;
    target.verifiedBadgeLayout = null;
    target.verifiedBadgeSwitchLayout = null;
    target.verifiedBadgeSwitch = null;
    target.vipBadgeSwitchLayout = null;
    target.vipBadgeSwitch = null;
    target.orderPicturesRecyclerView = null;
    target.fabAction = null;
    target.longPressText = null;

    // Listeners are detached through the binding's own view references because the fragment fields
    // above are already null; the two avatar views can be reached no other way.
    fabActionView.setOnClickListener(null);
    fabActionView = null;
    updateAvatarView.setOnClickListener(null);
    updateAvatarView = null;
    updateAvatarSecondView.setOnClickListener(null);
    updateAvatarSecondView = null;
  }
}
