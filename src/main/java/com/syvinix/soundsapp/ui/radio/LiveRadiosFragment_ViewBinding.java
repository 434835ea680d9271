/*
 * Extends the shared RecyclerViewFragment binding with the live-radio screen's app bar and
 * toolbar. The parent constructor binds first, then the two extra fields are bound. unbind clears
 * those two fields before delegating to the parent.
 */
package com.syvinix.soundsapp.ui.radio;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment_ViewBinding;

import unnamed.ViewBindingUtils;

public final class LiveRadiosFragment_ViewBinding extends RecyclerViewFragment_ViewBinding {
  /**
   * A separate reference typed as LiveRadiosFragment, so the two extra fields can be assigned and
   * cleared here.
   */
  private LiveRadiosFragment target;

  @UiThread
  public LiveRadiosFragment_ViewBinding(LiveRadiosFragment target, View source) {
    super(target, source);

    this.target = target;

    target.appBarLayout = ViewBindingUtils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = ViewBindingUtils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    LiveRadiosFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.toolbar = null;

    // Called last, after this class's null check, so a second unbind throws here before it reaches
    // the parent.
    super.unbind();
  }
}
