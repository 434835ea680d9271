package com.syvinix.soundsapp.ui.edit.views;

import android.view.View;
import android.widget.ImageView;
import com.yqritc.scalablevideoview.ScalableVideoView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

/**
 * Binds the views of FormatView and routes its clicks.
 */
public final class FormatView_ViewBinding implements Unbinder {
  private FormatView target;
  private final View source;

  public FormatView_ViewBinding(final FormatView target, View source) {
    this.target = target;
    this.source = source;
    target.artwork = ViewBindingUtils.findRequiredViewAsType(source, R.id.awv_artwork, "field 'artwork'", ImageView.class);
    target.watermark = ViewBindingUtils.findRequiredViewAsType(source, R.id.awv_watermark, "field 'watermark'", ImageView.class);
    target.closeWatermark = ViewBindingUtils.findRequiredViewAsType(source, R.id.closeWatermark, "field 'closeWatermark'", ImageView.class);
    target.videoView = ViewBindingUtils.findRequiredViewAsType(source, R.id.awv_videoview, "field 'videoView'", ScalableVideoView.class);
    ViewBindingUtils.findRequiredView(source, R.id.awv_container, "method 'onContainerClick'").setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onContainerClick$app_release();
      }
    });
    ViewBindingUtils.findRequiredView(source, R.id.closeWatermark, "method 'onRemoveWatermarkClick'").setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onRemoveWatermarkClick$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    source.findViewById(R.id.awv_container).setOnClickListener(null);
    source.findViewById(R.id.closeWatermark).setOnClickListener(null);
  }
}
