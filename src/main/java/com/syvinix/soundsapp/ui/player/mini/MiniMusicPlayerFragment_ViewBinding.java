/*
 * Wires three player views of a MiniMusicPlayerFragment so that a click on any of them calls the
 * fragment's onPlayerClick. No fields of the fragment are set. The views are held here only so
 * unbind can detach their listeners. unbind runs once: it nulls target and throws if called again.
 */
package com.syvinix.soundsapp.ui.player.mini;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class MiniMusicPlayerFragment_ViewBinding implements Unbinder {
  private MiniMusicPlayerFragment target;

  private View playerViewOne;

  private View playerViewTwo;

  private View playerViewThree;

  @UiThread
  public MiniMusicPlayerFragment_ViewBinding(final MiniMusicPlayerFragment target, View source) {
    this.target = target;

    View view;
    // The description names a method and no field, because this view is bound only for its click.
    view = ViewBindingUtils.findRequiredView(source, R.id.player_view_one, "method 'onPlayerClick'");
    playerViewOne = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onPlayerClick();
      }
    });
    view = ViewBindingUtils.findRequiredView(source, R.id.player_view_two, "method 'onPlayerClick'");
    playerViewTwo = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onPlayerClick();
      }
    });
    view = ViewBindingUtils.findRequiredView(source, R.id.player_view_three, "method 'onPlayerClick'");
    playerViewThree = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onPlayerClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching each listener drops the anonymous class that captures the fragment, so the views
    // no longer keep it reachable.
    playerViewOne.setOnClickListener(null);
    playerViewOne = null;
    playerViewTwo.setOnClickListener(null);
    playerViewTwo = null;
    playerViewThree.setOnClickListener(null);
    playerViewThree = null;
  }
}
