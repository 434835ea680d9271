package com.syvinix.soundsapp.ui.common.recyclerview.viewholder;

import com.syvinix.soundsapp.ui.common.recyclerview.IOnStartDragListener;

/**
 * INTERFACE DRAGGABLE VIEW HOLDER
 */

public interface IDraggableViewHolder {
	
	/**
	 * Sets drag listener.
	 * 
	 * @param listener drag listener
	 */
	void setOnStartDragListener(IOnStartDragListener listener);
}
