/*
 * Fills the four view fields of an InviteUserViewHolder from its item view and wires the row
 * view's click to onClick. Each id is looked up as a required view and cast to the field's type.
 * reset nulls those fields but leaves the click listener on the row view.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.view.AvatarImageView;

public class InviteUserViewHolder$$ViewInjector<T extends InviteUserViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.user_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.invite_user_name, "field 'name'");
    target.name = finder.castView(view, R.id.invite_user_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.user_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.user_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.action, "field 'action'");
    target.action = finder.castView(view, R.id.action, "field 'action'");
    view = finder.findRequiredView(source, R.id.user, "method 'onClick'");
    // The debouncing listener ignores a click that arrives right after one it has just handled, so
    // a quick double tap toggles the selection only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.avatar = null;
    target.name = null;
    target.phone = null;
    target.action = null;
  }
}
