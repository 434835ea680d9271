/*
 * Shows one user or phone contact in an invite list, with a selection toggle. Rows are filled by
 * bind(user, selected), which sets the name, avatar and an optional formatted phone line and draws
 * the icon for the given state. The single-argument bind does nothing. Tapping the row or the
 * action icon flips the selection, redraws the icon and reports the user and new state to the
 * optional listener.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder;

import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.data.user.Contact;
import com.syvinix.soundsapp.data.user.UniversalUser;
import com.syvinix.soundsapp.ui.common.view.AvatarImageView;

import java.util.Locale;

import javax.inject.Inject;

import unnamed.ImageLoader;
import unnamed.Logger;
import unnamed.ComponentBuilder;
import unnamed.ToolbarTitleSetter;
import unnamed.BaseViewHolder;
import unnamed.ActionClickListenerFactory;
import unnamed.Action;
import rx.functions.Action2;

public class InviteUserViewHolder extends BaseViewHolder<UniversalUser> {

  private static final String TAG = Logger.getTag(InviteUserViewHolder.class);

  @InjectView(R.id.user_avatar)
  AvatarImageView avatar;

  @InjectView(R.id.invite_user_name)
  TextView name;

  @InjectView(R.id.user_phone) TextView phone;
  @InjectView(R.id.action) ImageView action;

  private boolean selected;
  private UniversalUser user;
  @Nullable private Action2<UniversalUser, Boolean> selectionListener;
  @Inject public ImageLoader imageLoader;

  public InviteUserViewHolder(View v, @Nullable Action listener) {
    super(v);
    // The cast to Action2 happens here, so a listener of another type fails at construction; null
    // is allowed and means no reports are sent.
    selectionListener = (Action2<UniversalUser, Boolean>) listener;
    ButterKnife.inject(this, v);
    ComponentBuilder.builder().appComponent(SoundsApp.getInstance().getAppComponent()).build().inject(this);
  }

  @LayoutRes public static int getLayoutResId() {
    return 2130968726;
  }

  public void bind(UniversalUser user, boolean selected) {
    // The stored state is replaced on every bind, so a recycled row shows whatever state its owner
    // passes in, not the last toggle.
    this.selected = selected;
    this.user = user;

    // The listener is rebuilt on each bind, so an icon click goes through onActionClickStatic to
    // this holder.
    action.setOnClickListener(ActionClickListenerFactory.create(this));

    name.setText(user.getName());
    bindAvatar();
    this.phone.setVisibility(View.GONE);
    if (user instanceof Contact) {
      String phone = ((Contact) user).getFirstPhone();
      // The phone line is hidden first and only made visible for contacts with a number.
      if (!phone.isEmpty()) {
        // From Lollipop on, the number is formatted using the country of the device locale; older
        // versions use the single-argument formatter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          this.phone.setText(PhoneNumberUtils.formatNumber(phone, Locale.getDefault().getCountry()));
        } else {
          this.phone.setText(PhoneNumberUtils.formatNumber(phone));
        }
        this.phone.setVisibility(View.VISIBLE);
      }
    }
    updateActionIcon();
  }

  @Override public void bind(UniversalUser item) {
  }

  @OnClick(R.id.user)
  public void onClick() {
    toggleSelection();
  }

  private void onActionClick(View view) {
    toggleSelection();
  }

  public void updateActionIcon() {
    action.setImageResource(selected ? 2130837748 : 2130837746);
  }

  private void bindAvatar() {
    // Users that are not contacts always go through the picture loader; a contact without a
    // picture shows the first letter of its name instead.
    if (!(user instanceof Contact)
        || !TextUtils.isEmpty(((Contact)user).getProfilePicture())) {
      ToolbarTitleSetter.loadAvatar(imageLoader, this.user.getProfilePicture(), this.avatar);
    } else {
      this.avatar.setFirstLetter(((Contact) user).getName());
    }
  }

  /**
   * Order matters: the icon is updated before the listener runs, so the row already shows the new
   * state when the owner is told of it.
   */
  private void toggleSelection() {
    selected = !selected;
    updateActionIcon();
    if (selectionListener != null) {
      selectionListener.call(user, selected);
    }
  }

  public static void onActionClickStatic(InviteUserViewHolder holder, View view) {
    holder.onActionClick(view);
  }
}
