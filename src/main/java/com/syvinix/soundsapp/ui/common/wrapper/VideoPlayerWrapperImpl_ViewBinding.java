/*
 * Connects a VideoPlayerWrapperImpl to its layout. The constructor finds the four required views
 * in the source view, assigns them to the target's fields and routes clicks on the close-watermark
 * view to onClickCloseWatermark. unbind reverses this by clearing the fields and the click
 * listener. It works once; a second call throws.
 */
package com.syvinix.soundsapp.ui.common.wrapper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.VideoView;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public class VideoPlayerWrapperImpl_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private VideoPlayerWrapperImpl target;

  /**
   * Kept separately so unbind can remove the click listener after the target's field has been
   * cleared.
   */
  private View closeWatermarkView;

  @UiThread
  public VideoPlayerWrapperImpl_ViewBinding(final VideoPlayerWrapperImpl target, View source) {
    this.target = target;

    View view;
    target.videoView = ViewBindingUtils.findRequiredViewAsType(source, R.id.vh_videoview, "field 'videoView'", VideoView.class);
    target.videoSelector = ViewBindingUtils.findRequiredViewAsType(source, R.id.video_selector, "field 'videoSelector'", SeekBar.class);
    target.watermark = ViewBindingUtils.findRequiredViewAsType(source, R.id.watermark, "field 'watermark'", ImageView.class);
    // Looked up as a plain View first, because the same view feeds both the typed field below and
    // the click handler.
    view = ViewBindingUtils.findRequiredView(source, R.id.close_watermark, "field 'closeWatermark' and method 'onClickCloseWatermark'");
    target.closeWatermark = ViewBindingUtils.castView(view, R.id.close_watermark, "field 'closeWatermark'", ImageView.class);
    closeWatermarkView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View clickedView) {
        // Uses the final constructor parameter captured by the listener, which stays valid until
        // unbind removes the listener.
        target.onClickCloseWatermark();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerWrapperImpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.videoSelector = null;
    target.watermark = null;
    target.closeWatermark = null;

    // Removing the listener drops the anonymous class's reference to the wrapper.
    closeWatermarkView.setOnClickListener(null);
    closeWatermarkView = null;
  }
}
