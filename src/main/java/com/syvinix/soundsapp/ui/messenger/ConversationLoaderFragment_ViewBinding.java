/*
 * Binds the app bar, the toolbar, the list and the state views (requirement, progress, error,
 * empty, error message) of a ConversationLoaderFragment. It also wires the error retry button to
 * onErrorRetryClick$app_release. The retry button is kept in errorRetryButtonView, so unbind can
 * remove its listener after nulling the fragment's fields. unbind works once; it throws
 * IllegalStateException if target is already null.
 */
package com.syvinix.soundsapp.ui.messenger;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class ConversationLoaderFragment_ViewBinding implements Unbinder {
  private ConversationLoaderFragment target;

  private View errorRetryButtonView;

  @UiThread
  public ConversationLoaderFragment_ViewBinding(final ConversationLoaderFragment target,
                                                View source) {
    this.target = target;

    View view;
    target.appBarLayout = ViewBindingUtils.findRequiredViewAsType(source, R.id.app_bar_conversation_loader, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = ViewBindingUtils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Uses the ids listener_fragment_swipe_container and listener_list, which ListenerFragment
    // also binds. The layout passed in must therefore contain views with those ids, of these
    // classes.
    target.swipeRefreshLayout = ViewBindingUtils.findRequiredViewAsType(source, R.id.listener_fragment_swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = ViewBindingUtils.findRequiredViewAsType(source, R.id.listener_list, "field 'recyclerView'", RecyclerView.class);
    target.requirement = ViewBindingUtils.findRequiredView(source, R.id.requires_friends, "field 'requirement'");
    target.progress = ViewBindingUtils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.error = ViewBindingUtils.findRequiredView(source, R.id.error, "field 'error'");
    target.empty = ViewBindingUtils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.errorMessage = ViewBindingUtils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", TextView.class);
    // Looked up untyped first, so the same View can be the listener target and be kept in
    // errorRetryButtonView, while castView gives the fragment a Button.
    view = ViewBindingUtils.findRequiredView(source, R.id.error_retry_button, "field 'errorRetryButton' and method 'onErrorRetryClick$app_release'");
    target.errorRetryButton = ViewBindingUtils.castView(view, R.id.error_retry_button, "field 'errorRetryButton'", Button.class);
    errorRetryButtonView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onErrorRetryClick$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    ConversationLoaderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.toolbar = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.requirement = null;
    target.progress = null;
    target.error = null;
    target.empty = null;
    target.errorMessage = null;
    target.errorRetryButton = null;

    // errorRetryButtonView is set only in the constructor, so unbind depends on the constructor
    // having run.
    errorRetryButtonView.setOnClickListener(null);
    errorRetryButtonView = null;
  }
}
