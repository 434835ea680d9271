/*
 * Binds a color-choice item's views onto a GroupChatColorViewHolder. The constructor looks up the
 * gradient image and the selection image in the given root view and stores them in the holder's
 * fields. It also sends clicks on the gradient image to onColorSelected. unbind undoes all of this
 * and may run only once per binding.
 */
package com.syvinix.soundsapp.ui.groupchat.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class GroupChatColorViewHolder_ViewBinding implements Unbinder {
  private GroupChatColorViewHolder target;

  /**
   * Holds the clicked view only so that unbind can remove its listener. The holder's own field is
   * cleared separately.
   */
  private View colorImageClickView;

  @UiThread
  public GroupChatColorViewHolder_ViewBinding(final GroupChatColorViewHolder target, View source) {
    this.target = target;

    View view;
    view = ViewBindingUtils.findRequiredView(source, R.id.graphic_gradient_subject, "field 'colorImageView' and method 'onColorSelected'");
    target.colorImageView = ViewBindingUtils.castView(view, R.id.graphic_gradient_subject, "field 'colorImageView'", ImageView.class);
    colorImageClickView = view;
    // The anonymous listener captures target, so the view keeps the holder reachable until unbind
    // removes the listener.
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p_sourceView) {
        target.onColorSelected();
      }
    });
    target.selectedImageView = ViewBindingUtils.findRequiredViewAsType(source, R.id.graphic_selection_base, "field 'selectedImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    GroupChatColorViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding is released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorImageView = null;
    target.selectedImageView = null;

    colorImageClickView.setOnClickListener(null);
    colorImageClickView = null;
  }
}
