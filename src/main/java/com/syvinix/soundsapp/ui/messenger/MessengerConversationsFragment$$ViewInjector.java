/*
 * Binds six views of a MessengerConversationsFragment from its inflated layout into the fragment's
 * fields by resource id. findRequiredView is used for every lookup, so the bind depends on each
 * view being present. Fields typed more narrowly than View go through castView. reset sets all six
 * fields back to null, so the fragment no longer holds references to the views.
 */
package com.syvinix.soundsapp.ui.messenger;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class MessengerConversationsFragment$$ViewInjector<T extends MessengerConversationsFragment> implements Injector<T> {

  /**
   * Each lookup is followed by its assignment. The string names the target field for the finder's
   * error messages.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820570, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131820570, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131820879, "field 'conversationsContainer'");
    target.conversationsContainer = view;
    view = finder.findRequiredView(source, 2131820880, "field 'conversationsList'");
    target.conversationsList = finder.castView(view, 2131820880, "field 'conversationsList'");
    view = finder.findRequiredView(source, 2131820881, "field 'participantsPickerButton'");
    target.participantsPickerButton = finder.castView(view, 2131820881, "field 'participantsPickerButton'");
    view = finder.findRequiredView(source, 2131820882, "field 'loadingContainer'");
    target.loadingContainer = view;
    view = finder.findRequiredView(source, 2131820883, "field 'loadingRetryButton'");
    target.loadingRetryButton = finder.castView(view, 2131820883, "field 'loadingRetryButton'");
  }

  /**
   * Clears the same six fields that inject sets.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.conversationsContainer = null;
    target.conversationsList = null;
    target.participantsPickerButton = null;
    target.loadingContainer = null;
    target.loadingRetryButton = null;
  }
}
