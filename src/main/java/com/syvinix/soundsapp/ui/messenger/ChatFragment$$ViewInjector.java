/*
 * Binds the views of a ChatFragment layout to the fragment's fields, hooks the send button to
 * sendMessage, and clears those fields again. inject finds each view by id in the source through
 * the Finder, casts it to the field's type where needed, and assigns it. reset nulls the same
 * fields. The fragment must not touch these fields before inject runs or after reset.
 */
package com.syvinix.soundsapp.ui.messenger;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.R;

public class ChatFragment$$ViewInjector<T extends ChatFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when the id is absent, and the quoted description names the missing
   * field in that error; castView takes the same id and description for its cast error.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820588, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131820588, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131820916, "field 'toolbarImageView'");
    target.toolbarImageView = finder.castView(view, 2131820916, "field 'toolbarImageView'");
    view = finder.findRequiredView(source, 2131820917, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, 2131820917, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, 2131820918, "field 'toolbarSubTitle'");
    target.toolbarSubTitle = finder.castView(view, 2131820918, "field 'toolbarSubTitle'");
    view = finder.findRequiredView(source, 2131820919, "field 'list'");
    target.list = finder.castView(view, 2131820919, "field 'list'");
    // inputSeparator, inputTextLayout, progress and error are plain View fields, so they are
    // assigned without a cast.
    view = finder.findRequiredView(source, 2131820921, "field 'inputSeparator'");
    target.inputSeparator = view;
    view = finder.findRequiredView(source, 2131820922, "field 'inputTextLayout'");
    target.inputTextLayout = view;
    view = finder.findRequiredView(source, 2131820923, "field 'editText'");
    target.editText = finder.castView(view, 2131820923, "field 'editText'");
    // One lookup serves both the sendButton field and the click handler, which is why its
    // description names both.
    view = finder.findRequiredView(source, R.id.messenger_send_button, "field 'sendButton' and method 'sendMessage'");
    target.sendButton = finder.castView(view, R.id.messenger_send_button, "field 'sendButton'");
    // target is final so this anonymous listener can capture it; the debouncing base class drops
    // rapid repeat clicks, so a double tap does not call sendMessage twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.sendMessage();
      }
    });
    view = finder.findRequiredView(source, 2131820582, "field 'progress'");
    target.progress = view;
    view = finder.findRequiredView(source, 2131820563, "field 'error'");
    target.error = view;
    view = finder.findRequiredView(source, 2131821143, "field 'errorMessage'");
    target.errorMessage = finder.castView(view, 2131821143, "field 'errorMessage'");
    view = finder.findRequiredView(source, 2131821144, "field 'errorButton'");
    target.errorButton = finder.castView(view, 2131821144, "field 'errorButton'");
    view = finder.findRequiredView(source, 2131820920, "field 'emptyConversationLayout'");
    target.emptyConversationLayout = finder.castView(view, 2131820920, "field 'emptyConversationLayout'");
  }

  /**
   * Nulls all fourteen fields that inject set; the click listener stays attached to the button
   * view itself.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.toolbarImageView = null;
    target.toolbarTitle = null;
    target.toolbarSubTitle = null;
    target.list = null;
    target.inputSeparator = null;
    target.inputTextLayout = null;
    target.editText = null;
    target.sendButton = null;
    target.progress = null;
    target.error = null;
    target.errorMessage = null;
    target.errorButton = null;
    target.emptyConversationLayout = null;
  }
}
