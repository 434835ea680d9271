/*
 * Binds the avatar, name, phone and action views onto an InviteUserViewHolder and routes clicks on
 * the row's view_user view to the holder's onClick. reset clears the four view fields but leaves
 * the click listener attached.
 */
package com.syvinix.soundsapp.ui.invite.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.view.AvatarImageView;

public class InviteUserViewHolder$$ViewInjector<T extends InviteUserViewHolder>
  implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, final T holder, Object source) {
    View view;
    holder.avatar = (AvatarImageView) finder.castView(finder.findRequiredView(source, R.id.avatar, "field 'avatar'"), R.id.avatar, "field 'avatar'");
    holder.name = (TextView) finder.castView(finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
    holder.phone = (TextView) finder.castView(finder.findRequiredView(source, R.id.phone, "field 'phone'"), R.id.phone, "field 'phone'");
    holder.action = (ImageView) finder.castView(finder.findRequiredView(source, R.id.user_action, "field 'action'"), R.id.user_action, "field 'action'");
    view = finder.findRequiredView(source, R.id.view_user, "method 'onClick'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself, so
    // a quick double tap on the row toggles selection once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        holder.onClick();
      }
    });
  }

  @Override
  public void reset(T holder) {
    holder.avatar = null;
    holder.name = null;
    holder.phone = null;
    holder.action = null;
  }

}
