/*
 * Supplies the array of Rx actions to attach to the list item at a given position.
 */
package com.syvinix.soundsapp.ui.common.recyclerview;

import rx.functions.Action;

public interface IAdapterListener {

  Action[] getCallbackForView(int position);
}
