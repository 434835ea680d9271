/*
 * Callback that receives the RecyclerView view holder for which a drag should start.
 */
package com.syvinix.soundsapp.ui.common.recyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * INTERFACE START DRAG LISTENER
 */

public interface IOnStartDragListener {
	void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
