package com.syvinix.soundsapp.ui.messenger.group;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

/**
 * Binds GroupChatCreationFragment's views and the fab's click handler.
 */
public final class GroupChatCreationFragment_ViewBinding implements Unbinder {
  private GroupChatCreationFragment target;

  /**
   * Kept so unbind can remove the click listener after target.fab has been cleared.
   */
  private View fabView;

  @UiThread
  public GroupChatCreationFragment_ViewBinding(final GroupChatCreationFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = ViewBindingUtils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = ViewBindingUtils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The fab is looked up once and then cast. That same view holds the field and gets the click
    // listener. The description names both for the missing-view error.
    view = ViewBindingUtils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabClick$app_release'");
    target.fab = ViewBindingUtils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        // Uses the target captured in the constructor. The listener is removed in unbind, so this
        // never runs after it.
        target.onFabClick$app_release();
      }
    });
    target.empty = ViewBindingUtils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.error = ViewBindingUtils.findRequiredView(source, R.id.error, "field 'error'");
    target.progress = ViewBindingUtils.findRequiredView(source, R.id.progress, "field 'progress'");
  }

  @Override
  public void unbind() {
    GroupChatCreationFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.fab = null;
    target.empty = null;
    target.error = null;
    target.progress = null;

    // fabView still holds the view here, even though target.fab is already null.
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
