/*
 * Declares callbacks for an item being moved, dropped or dismissed by position.
 */
package com.syvinix.soundsapp.ui.user.adapter;

public interface ItemTouchHelperAdapter {

  void onItemDrop(int fromPosition, int toPosition);

  void onItemMove(int fromPosition, int toPosition);

  void onItemDismiss(int position);

}
