/*
 * Callbacks for follow, invite and user taps; only onInviteClick takes the typed T.
 */
package com.syvinix.soundsapp.ui.findfriends.adapter;

public interface OnClickListener<T> {
  void onFollowUserClick(Object clicked);

  void onInviteClick(T clicked);

  void onSoundsUserClick(Object clicked);
}
