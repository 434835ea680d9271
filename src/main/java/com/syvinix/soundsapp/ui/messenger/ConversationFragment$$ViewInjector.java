/*
 * Adds the push-notification banner to the base RecyclerViewFragment binding: inject binds the
 * parent's views first and then pushNotificationsView, and reset clears the parent's fields before
 * nulling the banner.
 */
package com.syvinix.soundsapp.ui.messenger;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment$$ViewInjector;

public class ConversationFragment$$ViewInjector<T extends ConversationFragment>
  extends RecyclerViewFragment$$ViewInjector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, T holder, Object source) {
    super.inject(finder, holder, source);
    // The fragment layout must contain push_notifications, or findRequiredView fails.
    holder.pushNotificationsView = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.push_notifications, "field 'pushNotificationsView'"), R.id.push_notifications, "field 'pushNotificationsView'");
  }

  @Override
  public void reset(T holder) {
    super.reset(holder);
    holder.pushNotificationsView = null;
  }

}
