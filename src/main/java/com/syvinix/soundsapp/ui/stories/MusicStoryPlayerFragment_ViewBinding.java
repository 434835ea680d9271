/*
 * Binds the story pager and progress view of a MusicStoryPlayerFragment from its root view. unbind
 * releases both and throws if the bindings were already cleared.
 */
package com.syvinix.soundsapp.ui.stories;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class MusicStoryPlayerFragment_ViewBinding implements Unbinder {
  private MusicStoryPlayerFragment target;

  @UiThread
  public MusicStoryPlayerFragment_ViewBinding(MusicStoryPlayerFragment target, View source) {
    this.target = target;

    // The pager is the RecyclerViewPager widget under recycler_view_3, while progress is looked up
    // without a class argument.
    target.recyclerViewPager = ViewBindingUtils.findRequiredViewAsType(source, R.id.recycler_view_3, "field 'recyclerViewPager'", RecyclerViewPager.class);
    target.progress = ViewBindingUtils.findRequiredView(source, R.id.progress, "field 'progress'");
  }

  @Override
  public void unbind() {
    MusicStoryPlayerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewPager = null;
    target.progress = null;
  }
}
