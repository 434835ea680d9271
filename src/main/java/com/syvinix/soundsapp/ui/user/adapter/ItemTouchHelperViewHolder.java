/*
 * Two callbacks a view holder implements for selection and clearing.
 */
package com.syvinix.soundsapp.ui.user.adapter;

public interface ItemTouchHelperViewHolder {

  void onItemSelected();

  void onItemClear();

}
