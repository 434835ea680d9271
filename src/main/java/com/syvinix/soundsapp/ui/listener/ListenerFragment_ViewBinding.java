/*
 * Fills the swipe refresh container and the listener list of a ListenerFragment from the given
 * view, and on unbind nulls both fields. unbind throws IllegalStateException if the bindings were
 * already cleared.
 */
package com.syvinix.soundsapp.ui.listener;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class ListenerFragment_ViewBinding implements Unbinder {
  private ListenerFragment target;

  @UiThread
  public ListenerFragment_ViewBinding(ListenerFragment target, View view) {
    this.target = target;

    // ConversationLoaderFragment binds these same two ids. Here they must be a SwipeRefreshLayout
    // and a RecyclerView.
    target.swipeRefreshLayout = ViewBindingUtils.findRequiredViewAsType(view, R.id.listener_fragment_swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.listenerListView = ViewBindingUtils.findRequiredViewAsType(view, R.id.listener_list, "field 'listenerListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ListenerFragment target = this.target;
    // this.target is null only after an earlier unbind, so this check stops a double unbind before
    // any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.listenerListView = null;
  }
}
