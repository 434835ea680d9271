/*
 * Binds a SoundsUserListActivity's toolbar and floating action button from the given source view
 * into the activity's fields. No click handlers are attached here, so unbind only has to null the
 * two fields.
 */
package com.syvinix.soundsapp.ui.user.list;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class SoundsUserListActivity_ViewBinding implements Unbinder {
  private SoundsUserListActivity target;

  @UiThread
  public SoundsUserListActivity_ViewBinding(SoundsUserListActivity target, View source) {
    this.target = target;

    target.toolbar = ViewBindingUtils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fabAction = ViewBindingUtils.findRequiredViewAsType(source, R.id.fab_action, "field 'fabAction'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    SoundsUserListActivity target = this.target;
    // A null target means unbind already ran; throwing here keeps a second call from silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.fabAction = null;
  }
}
