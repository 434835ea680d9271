/*
 * Attaches click listeners that call onBuyClick and onInviteClick on the target. reset has nothing
 * to clear because no fields are bound.
 */
package com.syvinix.soundsapp.ui.share.full.dialog;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.syvinix.getsoundsapp.R;

public class RemoveWatermarkDialogFragment$$ViewInjector <T extends RemoveWatermarkDialogFragment> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rem_wat_buy, "method 'onBuyClick'");
    // ButterKnife's debouncing listener ignores rapid repeated clicks, so one tap triggers one
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onBuyClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rem_wat_invite, "method 'onInviteClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onInviteClick();
      }
    });
  }

  @Override public void reset(T target) {
  }
}
