package com.syvinix.soundsapp.ui.common;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The list base's views in the older binding style, which the older list screens' injectors extend: the same
 * views as RecyclerViewFragment_ViewBinding binds, cleared again on reset.
 */
public class RecyclerViewFragment$$ViewInjector<T extends RecyclerViewFragment> implements ButterKnife.Injector<T> {

  /**
   * Keyed by fragment, so reset finds the binding that inject made for that same fragment.
   */
  private final Map<T, Unbinder> bindings = new WeakHashMap<>();

  @Override
  public void inject(ButterKnife.Finder finder, T holder, Object source) {
    // source must be the fragment's root View, or the cast fails.
    bindings.put(holder, new RecyclerViewFragment_ViewBinding(holder, (View) source));
  }

  @Override
  public void reset(T holder) {
    // The binding is removed before it is unbound, so a second reset finds nothing and does
    // nothing.
    Unbinder binding = bindings.remove(holder);
    if (binding != null) binding.unbind();
  }
}
