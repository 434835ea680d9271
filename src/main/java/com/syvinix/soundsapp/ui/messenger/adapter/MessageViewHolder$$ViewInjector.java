package com.syvinix.soundsapp.ui.messenger.adapter;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The older binding style's injector of the base message row, run first by the injectors of the
 * rows built on it: it binds the base views as MessageViewHolder_ViewBinding does.
 */
public class MessageViewHolder$$ViewInjector<T extends MessageViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // The finder is not used. source must be a View or the cast throws.
    new MessageViewHolder_ViewBinding(target, (View) source);
  }

  /**
   * Clears only the base row's fields.
   */
  @Override public void reset(T target) {
    target.senderName = null;
    target.senderAvatar = null;
    target.dateView = null;
    target.userRead = null;
    target.acknowledgementLayout = null;
    target.acknowledgementProgress = null;
    target.acknowledgementDone = null;
  }
}
