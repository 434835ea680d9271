/*
 * Binds the scroll view, container and floating action button of a DiscoveryFriendsFragment to its
 * fields, and sends clicks on the button to onFabClick$app_release. unbind clears the fields,
 * detaches the click listener and can run only once.
 */
package com.syvinix.soundsapp.ui.discovery.friends;

import android.support.annotation.UiThread;
import android.support.design.R;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class DiscoveryFriendsFragment_ViewBinding implements Unbinder {
  private DiscoveryFriendsFragment target;

  /**
   * The same view as target.fab, held here so unbind can still reach it after the fragment's field
   * is nulled.
   */
  private View fabView;

  @UiThread
  public DiscoveryFriendsFragment_ViewBinding(final DiscoveryFriendsFragment target, View source) {
    this.target = target;

    View view;
    target.scrollView = ViewBindingUtils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", NestedScrollView.class);
    target.container = ViewBindingUtils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    // The description string names both the field and the method, because this one view serves
    // both.
    view = ViewBindingUtils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabClick$app_release'");
    target.fab = ViewBindingUtils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View clickedView) {
        // Calls through the target captured at binding time; once unbind removes the listener,
        // clicks no longer reach the fragment.
        target.onFabClick$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    DiscoveryFriendsFragment target = this.target;
    // A second unbind throws, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.container = null;
    target.fab = null;

    // Done after the fields are cleared, through the separately held view.
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
