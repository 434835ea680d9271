/*
 * Binds the avatar, optional card and LoadingDots view of a typing indicator row into its holder
 * and nulls them on unbind. It stands alone rather than extending the message binding, and its
 * unbind carries @CallSuper for any override.
 */
package com.syvinix.soundsapp.ui.messenger.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.eyalbira.loadingdots.LoadingDots;
import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public class TypingIndicatorViewHolder_ViewBinding implements Unbinder {
  private TypingIndicatorViewHolder viewHolder;

  @UiThread
  public TypingIndicatorViewHolder_ViewBinding(TypingIndicatorViewHolder viewHolder, View view) {
    this.viewHolder = viewHolder;

    // The avatar shares the sender_avatar id with the base message binding, but uses a required
    // lookup here.
    viewHolder.avatar = ViewBindingUtils.findRequiredViewAsType(view, R.id.sender_avatar, "field 'avatar'", ImageView.class);
    // cardView uses the untyped optional lookup.
    viewHolder.cardView = ViewBindingUtils.findOptionalView(view, R.id.card_view, "field 'cardView'");
    viewHolder.loadingDots = ViewBindingUtils.findRequiredViewAsType(view, R.id.loadingDots, "field 'loadingDots'", LoadingDots.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypingIndicatorViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;

    viewHolder.avatar = null;
    viewHolder.cardView = null;
    viewHolder.loadingDots = null;
  }
}
