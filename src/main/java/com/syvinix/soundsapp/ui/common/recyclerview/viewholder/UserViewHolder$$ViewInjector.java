/*
 * Binds the avatar and name views of a user row onto a UserViewHolder and drops them again. inject
 * must run before the holder reads those fields, and reset clears both references.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.view.AvatarImageView;

public class UserViewHolder$$ViewInjector<T extends UserViewHolder>
  implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, T holder, Object source) {
    // findRequiredView fails when the id is absent, so the row layout must contain both avatar and
    // name.
    holder.avatar = (AvatarImageView) finder.castView(finder.findRequiredView(source, R.id.avatar, "field 'avatar'"), R.id.avatar, "field 'avatar'");
    holder.name = (TextView) finder.castView(finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
  }

  @Override
  public void reset(T holder) {
    holder.avatar = null;
    holder.name = null;
  }

}
