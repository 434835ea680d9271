/*
 * Sets the Picasso image loader on a FeedHeaderView. injectMembers casts the target, and
 * injectView fetches one Picasso from the provider and writes it to the view's picasso field.
 */
package unnamed;

import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.ui.feed.FeedHeaderView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedHeaderViewInjector implements MembersInjector {
  private Provider<Picasso> picasso;

  @Override
  public void injectMembers(Object instance) {
    injectView((FeedHeaderView) instance);
  }

  public void injectView(FeedHeaderView feedHeaderView) {
    setPicasso(feedHeaderView, picasso.get());
  }

  public static void setPicasso(FeedHeaderView feedHeaderView, Picasso picasso) {
    feedHeaderView.picasso = picasso;
  }

}
