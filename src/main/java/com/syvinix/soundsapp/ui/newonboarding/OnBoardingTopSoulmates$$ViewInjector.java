/*
 * Wires the top-soulmates activity's views: each required view is found under the source and cast
 * into its field, and the find-friends view also gets a click listener that calls
 * target.findFriends(). reset nulls all six fields but leaves that listener on the view.
 */
package com.syvinix.soundsapp.ui.newonboarding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvinix.soundsapp.ui.common.mfont.MFontTextView;

public class OnBoardingTopSoulmates$$ViewInjector<T extends OnBoardingTopSoulmates>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.frameLayout = (FrameLayout) finder.castView(finder.findRequiredView(source, 2131820791, "field 'frameLayout'"), 2131820791, "field 'frameLayout'");
    target.topSoulmatesLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, 2131820794, "field 'topSoulmatesLayout'"), 2131820794, "field 'topSoulmatesLayout'");
    target.recyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, 2131821119, "field 'recyclerView'"), 2131821119, "field 'recyclerView'");
    View view;
    // One lookup serves both the field and the listener, which is why its description names both;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick runs.
    view = finder.findRequiredView(source, 2131821120, "field 'findFriendsBtn' and method 'findFriends'");
    target.findFriendsBtn = (TextView) finder.castView(view, 2131821120, "field 'findFriendsBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          // target is declared final so the anonymous listener can capture it.
          target.findFriends();
        }
      });
    target.textView = (MFontTextView) finder.castView(finder.findRequiredView(source, 2131821118, "field 'textView'"), 2131821118, "field 'textView'");
    target.circularProgressBar = (ProgressBar) finder.castView(finder.findRequiredView(source, 2131820793, "field 'circularProgressBar'"), 2131820793, "field 'circularProgressBar'");
  }

  @Override public void reset(T target) {
    target.frameLayout = null;
    target.topSoulmatesLayout = null;
    target.recyclerView = null;
    target.findFriendsBtn = null;
    target.textView = null;
    target.circularProgressBar = null;
  }
}
