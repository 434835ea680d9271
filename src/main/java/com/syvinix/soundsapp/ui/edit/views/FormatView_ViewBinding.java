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
  /**
   * The clicked views are kept instead of the source, so unbind reaches exactly the views it set
   * listeners on.
   */
  private View containerView;
  private View closeWatermarkView;

  public FormatView_ViewBinding(final FormatView target, View source) {
    this.target = target;
    target.artwork = ViewBindingUtils.findRequiredViewAsType(source, R.id.awv_artwork, "field 'artwork'", ImageView.class);
    target.watermark = ViewBindingUtils.findRequiredViewAsType(source, R.id.awv_watermark, "field 'watermark'", ImageView.class);
    target.closeWatermark = ViewBindingUtils.findRequiredViewAsType(source, R.id.closeWatermark, "field 'closeWatermark'", ImageView.class);
    target.videoView = ViewBindingUtils.findRequiredViewAsType(source, R.id.awv_videoview, "field 'videoView'", ScalableVideoView.class);
    containerView = ViewBindingUtils.findRequiredView(source, R.id.awv_container, "method 'onContainerClick'");
    containerView.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onContainerClick$app_release();
      }
    });
    // Same view as the closeWatermark field, looked up again for the click.
    closeWatermarkView = ViewBindingUtils.findRequiredView(source, R.id.closeWatermark, "method 'onRemoveWatermarkClick'");
    closeWatermarkView.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onRemoveWatermarkClick$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    // The guard also keeps a second call from touching the views nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    // The bound views, not a lookup in source: the owner may have removed them already
    containerView.setOnClickListener(null);
    containerView = null;
    closeWatermarkView.setOnClickListener(null);
    closeWatermarkView = null;
  }
}
