/*
 * Extends RecyclerViewFragment_ViewBinding. The parent constructor runs first with the same target
 * and source; this class then binds the notification banner, the active users section, the
 * create-conversation button, the banner layout and the empty view of a ConversationsFragment.
 * fab_create_conversation and empty_button both call onCreateConversation, and the banner calls
 * onEnableNotificationClick$app_release. unbind clears this class's fields and listeners before
 * calling super.unbind, so teardown runs in the reverse order of the constructor. A second unbind
 * throws IllegalStateException here, before the parent is reached.
 */
package com.syvinix.soundsapp.ui.messenger;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment_ViewBinding;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class ConversationsFragment_ViewBinding extends RecyclerViewFragment_ViewBinding {
  /**
   * Typed as ConversationsFragment, so the fields declared for it can be set and cleared here; it
   * is separate from whatever the parent keeps.
   */
  private ConversationsFragment target;

  private View enableNotificationBannerView;

  private View fabCreateConversationView;

  private View emptyButtonView;

  @UiThread
  public ConversationsFragment_ViewBinding(final ConversationsFragment target, View source) {
    // The parent binds its own views from the same source before this class binds any of the views
    // below.
    super(target, source);
    this.target = target;

    View view;
    // The string names both the field and the handler, because the banner view is stored as a
    // field and also gets a click listener.
    view = ViewBindingUtils.findRequiredView(source, R.id.chat_view_enable_notification, "field 'enableNotificationBanner' and method 'onEnableNotificationClick$app_release'");
    target.enableNotificationBanner = view;
    enableNotificationBannerView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onEnableNotificationClick$app_release();
      }
    });
    target.activeUsersLayout = ViewBindingUtils.findRequiredView(source, R.id.active_users_layout, "field 'activeUsersLayout'");
    target.activeUsersTitle = ViewBindingUtils.findRequiredViewAsType(source, R.id.active_users_title, "field 'activeUsersTitle'", TextView.class);
    target.seeAll = ViewBindingUtils.findRequiredView(source, R.id.see_all, "field 'seeAll'");
    target.activeUsersRecyclerView = ViewBindingUtils.findRequiredViewAsType(source, R.id.active_users_list, "field 'activeUsersRecyclerView'", RecyclerView.class);
    view = ViewBindingUtils.findRequiredView(source, R.id.fab_create_conversation, "field 'fabCreateConversation' and method 'onCreateConversation'");
    // Cast after the untyped lookup, so fabCreateConversationView keeps the plain View for unbind
    // while the fragment gets a FloatingActionButton.
    target.fabCreateConversation = ViewBindingUtils.castView(view, R.id.fab_create_conversation, "field 'fabCreateConversation'", FloatingActionButton.class);
    fabCreateConversationView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onCreateConversation();
      }
    });
    target.layoutBanner = ViewBindingUtils.findRequiredViewAsType(source, R.id.layout_banner, "field 'layoutBanner'", ViewGroup.class);
    target.emptyView = ViewBindingUtils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    // empty_button has no field in the fragment; only its listener is bound, and it is kept in
    // emptyButtonView for unbind.
    view = ViewBindingUtils.findRequiredView(source, R.id.empty_button, "method 'onCreateConversation'");
    emptyButtonView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onCreateConversation();
      }
    });
  }

  @Override
  public void unbind() {
    ConversationsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any clearing, so a repeated call fails at the check above.
    this.target = null;

    target.enableNotificationBanner = null;
    target.activeUsersLayout = null;
    target.activeUsersTitle = null;
    target.seeAll = null;
    target.activeUsersRecyclerView = null;
    target.fabCreateConversation = null;
    target.layoutBanner = null;
    target.emptyView = null;

    enableNotificationBannerView.setOnClickListener(null);
    enableNotificationBannerView = null;
    fabCreateConversationView.setOnClickListener(null);
    fabCreateConversationView = null;
    emptyButtonView.setOnClickListener(null);
    emptyButtonView = null;

    // Called last, so the parent clears its bindings only after this class has cleared its own. If
    // the check at the top throws, the parent is not unbound either.
    super.unbind();
  }
}
