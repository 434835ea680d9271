/*
 * Looks up the two required views of a LeaderBoardFragment by resource id and casts them into
 * myRankView and leaderboardView. reset clears both fields to null, so no view is held after the
 * layout goes away.
 */
package com.syvinix.soundsapp.ui.rank;

import android.view.View;

import butterknife.ButterKnife;

public class LeaderBoardFragment$$ViewInjector<T extends LeaderBoardFragment> implements ButterKnife.Injector<T>  {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820877, "field 'myRankView'");
    target.myRankView = finder.castView(view, 2131820877, "field 'myRankView'");
    view = finder.findRequiredView(source, 2131820878, "field 'leaderboardView'");
    target.leaderboardView = finder.castView(view, 2131820878, "field 'leaderboardView'");
  }

  @Override public void reset(T target) {
    target.myRankView = null;
    target.leaderboardView = null;
  }
}
