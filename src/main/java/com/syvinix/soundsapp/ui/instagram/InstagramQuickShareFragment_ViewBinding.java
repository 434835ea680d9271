/*
 * Binds a quick-share fragment's views. The constructor fills nine typed fields from the source
 * view: a pager, tabs, share text, a watermark switch, a progress bar, and a segmented group with
 * three duration radio buttons. It also attaches click handlers for close and share. The fragment
 * has no field for the close or share view, so this object keeps them itself. unbind() must run
 * only once; it nulls the fragment's fields and then detaches both listeners.
 */
package com.syvinix.soundsapp.ui.instagram;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import info.hoang8f.android.segmented.SegmentedGroup;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class InstagramQuickShareFragment_ViewBinding implements Unbinder {
  private InstagramQuickShareFragment target;

  /**
   * Held only here, since the fragment gets no field for the close view. unbind() needs this
   * reference to remove the listener.
   */
  private View viewClose;

  /**
   * The same applies to the share container: once bound, it is reached only through this
   * reference.
   */
  private View viewShare;

  @UiThread
  public InstagramQuickShareFragment_ViewBinding(final InstagramQuickShareFragment target,
      View source) {
    this.target = target;

    View view;
    target.viewPager = ViewBindingUtils.findRequiredViewAsType(source, R.id.instagram_quick_share_viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = ViewBindingUtils.findRequiredViewAsType(source, R.id.instagram_quick_share_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.shareBtn = ViewBindingUtils.findRequiredViewAsType(source, R.id.instagram_share_btn, "field 'shareBtn'", TextView.class);
    target.watermarkSwitch = ViewBindingUtils.findRequiredViewAsType(source, R.id.instagram_watermark_switch, "field 'watermarkSwitch'", Switch.class);
    target.progress = ViewBindingUtils.findRequiredViewAsType(source, R.id.instagram_progress_bar, "field 'progress'", CircularProgressBar.class);
    target.selectDurationLayout = ViewBindingUtils.findRequiredViewAsType(source, R.id.instagram_cta_popup, "field 'selectDurationLayout'", SegmentedGroup.class);
    target.selectFirstDuration = ViewBindingUtils.findRequiredViewAsType(source, R.id.instagram_duration_first, "field 'selectFirstDuration'", RadioButton.class);
    target.selectSecondDuration = ViewBindingUtils.findRequiredViewAsType(source, R.id.instagram_duration_second, "field 'selectSecondDuration'", RadioButton.class);
    target.selectThirdDuration = ViewBindingUtils.findRequiredViewAsType(source, R.id.instagram_duration_third, "field 'selectThirdDuration'", RadioButton.class);
    // The quoted text names only a method, because this view is used for its click and is never
    // assigned to the fragment.
    view = ViewBindingUtils.findRequiredView(source, R.id.instagram_close, "method 'onClose'");
    viewClose = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        // The handler calls through the final constructor parameter, not this.target, so it does
        // not depend on this binding's state. unbind() removes the handler instead.
        target.onClose();
      }
    });
    view = ViewBindingUtils.findRequiredView(source, R.id.instagram_share_container, "method 'onShare'");
    viewShare = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onShare();
      }
    });
  }

  @Override
  public void unbind() {
    InstagramQuickShareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.shareBtn = null;
    target.watermarkSwitch = null;
    target.progress = null;
    target.selectDurationLayout = null;
    target.selectFirstDuration = null;
    target.selectSecondDuration = null;
    target.selectThirdDuration = null;

    // Clearing the listener drops the anonymous handler, and with it the fragment it captured,
    // from the view.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
