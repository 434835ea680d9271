/*
 * Connects the views of a ChatViewFragment layout to its fields and wires six click targets to its
 * handler methods. The constructor fills each field by id from source. For every view that gets a
 * listener, it also keeps that view in a private field of this binding. unbind nulls the
 * fragment's fields, then uses the kept views to remove each listener. Three views, the send
 * button, send_overlay and send_hint, all call onSendClick and pass the clicked view. unbind may
 * run once after the constructor; a second call throws IllegalStateException.
 */
package com.syvinix.soundsapp.ui.messenger;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.view.ContactAvatarImageView;
import com.syvinix.soundsapp.ui.common.view.RichEditText;
import com.syvinix.soundsapp.ui.common.view.UserImageView;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class ChatViewFragment_ViewBinding implements Unbinder {
  private ChatViewFragment target;

  /**
   * This and the five View fields below each hold a view that the constructor gave a click
   * listener, so that unbind can detach it.
   */
  private View enableNotificationBannerView;

  private View emptyConversationButtonView;

  private View sendView;

  private View shareUrlLayoutView;

  private View sendOverlayView;

  private View sendHintView;

  @UiThread
  public ChatViewFragment_ViewBinding(final ChatViewFragment target, View source) {
    this.target = target;

    // Scratch reference, reused for every lookup that also needs a listener.
    View view;
    target.toolbar = ViewBindingUtils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitlesLayout = ViewBindingUtils.findRequiredView(source, R.id.toolbar_titles_layout, "field 'toolbarTitlesLayout'");
    target.toolbarTitle = ViewBindingUtils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbarTitle'", TextView.class);
    target.onlineActivity = ViewBindingUtils.findRequiredViewAsType(source, R.id.chat_online_activity, "field 'onlineActivity'", ImageView.class);
    target.toolbarSubTitle = ViewBindingUtils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'toolbarSubTitle'", TextView.class);
    target.toolbarActivity = ViewBindingUtils.findRequiredViewAsType(source, R.id.toolbar_activity, "field 'toolbarActivity'", TextView.class);
    // The string names both the field and the handler, since this one view is stored as a field
    // and also serves as a click source.
    view = ViewBindingUtils.findRequiredView(source, R.id.chat_view_enable_notification, "field 'enableNotificationBanner' and method 'onEnableNotificationClick$app_release'");
    target.enableNotificationBanner = view;
    enableNotificationBannerView = view;
    // The listener calls the fragment through the captured constructor parameter, not this.target,
    // so it keeps reaching the fragment even after unbind nulls this.target. Only removing the
    // listener in unbind stops those calls.
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onEnableNotificationClick$app_release();
      }
    });
    target.layoutIdentityBlock = ViewBindingUtils.findRequiredView(source, R.id.layout_identity_block, "field 'layoutIdentityBlock'");
    target.identityBlockAvatar = ViewBindingUtils.findRequiredViewAsType(source, R.id.chat_identity_block_avatar, "field 'identityBlockAvatar'", ContactAvatarImageView.class);
    target.identityBlockName = ViewBindingUtils.findRequiredViewAsType(source, R.id.chat_identity_block_name, "field 'identityBlockName'", TextView.class);
    target.identityBlockBio = ViewBindingUtils.findRequiredViewAsType(source, R.id.chat_identity_block_bio, "field 'identityBlockBio'", TextView.class);
    target.identityBlockLocation = ViewBindingUtils.findRequiredViewAsType(source, R.id.chat_identity_block_location, "field 'identityBlockLocation'", TextView.class);
    target.emptyConversationView = ViewBindingUtils.findRequiredView(source, R.id.chat_view_empty_conversation, "field 'emptyConversationView'");
    target.emptyConversationAvatar = ViewBindingUtils.findRequiredViewAsType(source, R.id.chat_view_empty_conversation_avatar, "field 'emptyConversationAvatar'", UserImageView.class);
    target.emptyConversationName = ViewBindingUtils.findRequiredViewAsType(source, R.id.chat_view_empty_conversation_name, "field 'emptyConversationName'", TextView.class);
    target.emptyConversationText = ViewBindingUtils.findRequiredViewAsType(source, R.id.chat_view_empty_conversation_text, "field 'emptyConversationText'", TextView.class);
    view = ViewBindingUtils.findRequiredView(source, R.id.chat_view_empty_conversation_button, "field 'emptyConversationButton' and method 'onSayHelloClick'");
    target.emptyConversationButton = view;
    emptyConversationButtonView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onSayHelloClick();
      }
    });
    target.recyclerView = ViewBindingUtils.findRequiredViewAsType(source, R.id.chat_view_list, "field 'recyclerView'", RecyclerView.class);
    target.editText = ViewBindingUtils.findRequiredViewAsType(source, R.id.chat_view_enter_message, "field 'editText'", RichEditText.class);
    // This id comes from com.facebook.R, not the app's R, so the inflated layout must contain a
    // view with that id.
    view = ViewBindingUtils.findRequiredView(source, com.facebook.R.id.messenger_send_button, "field 'send' and method 'onSendClick'");
    // The view is first looked up untyped and then cast to ImageView. sendView keeps the plain
    // View for unbind, while target.send gets the typed reference.
    target.send = ViewBindingUtils.castView(view, com.facebook.R.id.messenger_send_button, "field 'send'", ImageView.class);
    sendView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onSendClick(v);
      }
    });
    view = ViewBindingUtils.findRequiredView(source, R.id.share_url_layout, "field 'shareUrlLayout' and method 'onShareUrlClick$app_release'");
    target.shareUrlLayout = view;
    shareUrlLayoutView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onShareUrlClick$app_release();
      }
    });
    target.shareUrl = ViewBindingUtils.findRequiredViewAsType(source, R.id.share_url_text, "field 'shareUrl'", TextView.class);
    target.progress = ViewBindingUtils.findRequiredView(source, R.id.progress, "field 'progress'");
    // send_overlay has no field in the fragment; only its listener is bound, and sendOverlayView
    // is the only reference kept to it.
    view = ViewBindingUtils.findRequiredView(source, R.id.send_overlay, "method 'onSendClick'");
    sendOverlayView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onSendClick(v);
      }
    });
    // send_hint is bound the same way as send_overlay: a listener only, and no fragment field.
    view = ViewBindingUtils.findRequiredView(source, R.id.send_hint, "method 'onSendClick'");
    sendHintView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onSendClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChatViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else, so a second call fails at the check above.
    this.target = null;

    target.toolbar = null;
    target.toolbarTitlesLayout = null;
    target.toolbarTitle = null;
    target.onlineActivity = null;
    target.toolbarSubTitle = null;
    target.toolbarActivity = null;
    target.enableNotificationBanner = null;
    target.layoutIdentityBlock = null;
    target.identityBlockAvatar = null;
    target.identityBlockName = null;
    target.identityBlockBio = null;
    target.identityBlockLocation = null;
    target.emptyConversationView = null;
    target.emptyConversationAvatar = null;
    target.emptyConversationName = null;
    target.emptyConversationText = null;
    target.emptyConversationButton = null;
    target.recyclerView = null;
    target.editText = null;
    target.send = null;
    target.shareUrlLayout = null;
    target.shareUrl = null;
    target.progress = null;

    // The listener views are handled after the fragment's fields. For send_overlay and send_hint,
    // these private references are the only way unbind can reach the views.
    enableNotificationBannerView.setOnClickListener(null);
    enableNotificationBannerView = null;
    emptyConversationButtonView.setOnClickListener(null);
    emptyConversationButtonView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    shareUrlLayoutView.setOnClickListener(null);
    shareUrlLayoutView = null;
    sendOverlayView.setOnClickListener(null);
    sendOverlayView = null;
    sendHintView.setOnClickListener(null);
    sendHintView = null;
  }
}
