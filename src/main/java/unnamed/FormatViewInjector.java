/*
 * Fills four dependency fields of a FormatView from Dagger providers: injectView calls get() on
 * each provider and writes the value through a static setter. These setters share names with
 * SettingsTabFragmentInjector's but take a FormatView, so the two sets are separate methods.
 */
package unnamed;

import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.domain.feature.FeatureManager;
import com.syvinix.soundsapp.ui.edit.views.FormatView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FormatViewInjector implements MembersInjector {
  private Provider<Picasso> picasso;
  private Provider<EditSubjects> editPresenter;
  private Provider<SoundsPrefs> trackStore;
  private Provider<FeatureManager> featureManager;

  public FormatViewInjector(Provider<Picasso> picasso, Provider<EditSubjects> editPresenter, Provider<SoundsPrefs> trackStore, Provider<FeatureManager> featureManager) {
    this.picasso = picasso;
    this.editPresenter = editPresenter;
    this.trackStore = trackStore;
    this.featureManager = featureManager;
  }

  @Override
  public void injectMembers(Object instance) {
    injectView((FormatView) instance);
  }

  /**
   * Picasso, the edit subjects and the feature manager are set before the prefs, against the
   * constructor order. Each writes its own field, so the order carries no meaning.
   */
  public void injectView(FormatView formatView) {
    setPicasso(formatView, picasso.get());
    setEditPresenter(formatView, editPresenter.get());
    setFeatureManager(formatView, featureManager.get());
    setTrackStore(formatView, trackStore.get());
  }

  public static void setPicasso(FormatView formatView, Picasso picasso) {
    formatView.picasso = picasso;
  }

  /**
   * editPresenter supplies the EditSubjects stored in editContext.
   */
  public static void setEditPresenter(FormatView formatView, EditSubjects editContext) {
    formatView.editContext = editContext;
  }

  public static void setFeatureManager(FormatView formatView, FeatureManager featureManager) {
    formatView.featureManager = featureManager;
  }

  /**
   * trackStore supplies the SoundsPrefs stored in generalPrefs.
   */
  public static void setTrackStore(FormatView formatView, SoundsPrefs generalPrefs) {
    formatView.generalPrefs = generalPrefs;
  }

}
