/*
 * Wires a SettingsProFragment to its views: a toolbar, four plan switches and a subtitle are found
 * by resource id and stored in its fields. Four more views, each looked up by an id of its own and
 * kept in no field, get debounced click listeners that call on1MClick, on6MClick, on1YClick and
 * on1WClick. Every lookup is required, so a layout missing any of these ids makes inject throw.
 */
package com.syvinix.soundsapp.ui.settings;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SettingsProFragment$$ViewInjector<T extends SettingsProFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820588, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131820588, "field 'toolbar'");
    // castView checks the view against the field's type and throws with the given description if
    // it does not match.
    view = finder.findRequiredView(source, 2131820978, "field 'switch1M'");
    target.switch1M = finder.castView(view, 2131820978, "field 'switch1M'");
    view = finder.findRequiredView(source, 2131820980, "field 'switch6M'");
    target.switch6M = finder.castView(view, 2131820980, "field 'switch6M'");
    view = finder.findRequiredView(source, 2131820982, "field 'switch1Y'");
    target.switch1Y = finder.castView(view, 2131820982, "field 'switch1Y'");
    view = finder.findRequiredView(source, 2131820985, "field 'switch1W'");
    target.switch1W = finder.castView(view, 2131820985, "field 'switch1W'");
    view = finder.findRequiredView(source, 2131820984, "field 'mostPopularSubtitle'");
    target.mostPopularSubtitle = finder.castView(view, 2131820984, "field 'mostPopularSubtitle'");
    // A click-only view, looked up by an id distinct from switch1M's, so no field keeps it.
    view = finder.findRequiredView(source, 2131820977, "method 'on1MClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.on1MClick();
      }
    });
    view = finder.findRequiredView(source, 2131820979, "method 'on6MClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.on6MClick();
      }
    });
    view = finder.findRequiredView(source, 2131820981, "method 'on1YClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.on1YClick();
      }
    });
    view = finder.findRequiredView(source, 2131820983, "method 'on1WClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.on1WClick();
      }
    });
  }

  /**
   * Only the six stored fields are cleared; the four click-only views never had fields.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.switch1M = null;
    target.switch6M = null;
    target.switch1Y = null;
    target.switch1W = null;
    target.mostPopularSubtitle = null;
  }
}
