/*
 * Injects thirteen dependencies into a ShareUserListBottomSheetFragment. injectMembers casts the
 * object and delegates to injectDependencies, which sends the event tracker and the navigator to
 * FragmentInjectionHelper.injectMembers and sets the other eleven through static setters, each
 * writing one fragment field. Several fields carry names unlike their types, such as branchClient
 * for the BranchLinkManager and feedContext for the FeedRegistry.
 */
package unnamed;

import com.ralderio.messenger.domain.MessengerClient;
import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.domain.feature.FeatureManager;
import com.syvinix.soundsapp.domain.user.FeatureResolver;
import com.syvinix.soundsapp.ui.share.users.ShareUserListBottomSheetFragment;
import com.syvinix.soundsapp.ui.share.users.adapter.ShareUserListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareUserListBottomSheetFragmentMembersInjector implements MembersInjector {
  /**
   * Providers are read only in injectDependencies, with one get per injection.
   */
  private Provider<EventTracker> eventTrackerProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<Picasso> picassoProvider;

  private Provider<SoundsPrefs> soundsPrefsProvider;

  private Provider<SoundsRepository> soundsRepositoryProvider;

  private Provider<MessengerClient> messengerClientProvider;

  private Provider<ShareUserListAdapter> shareUserListAdapterProvider;

  private Provider<ContactsLoader> contactsLoaderProvider;

  private Provider<BranchLinkManager> branchLinkManagerProvider;

  private Provider<FeedRegistry> feedRegistryProvider;

  private Provider<ProfileStore> profileStoreProvider;

  private Provider<FeatureResolver> featureResolverProvider;

  private Provider<FeatureManager> featureManagerProvider;

  @Override
  public void injectMembers(Object instance) {
    // Any object other than a ShareUserListBottomSheetFragment throws ClassCastException here.
    injectDependencies((ShareUserListBottomSheetFragment) instance);
  }

  /**
   * Runs the setters in field order; a provider that throws leaves the fields after it unset.
   */
  public void injectDependencies(ShareUserListBottomSheetFragment instance) {
    FragmentInjectionHelper.injectMembers(instance, eventTrackerProvider.get());
    FragmentInjectionHelper.injectMembers(instance, navigatorProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectSoundsPrefs(instance, soundsPrefsProvider.get());
    injectSoundsRepository(instance, soundsRepositoryProvider.get());
    injectMessengerClient(instance, messengerClientProvider.get());
    injectShareUserListAdapter(instance, shareUserListAdapterProvider.get());
    injectContactsLoader(instance, contactsLoaderProvider.get());
    injectBranchLinkManager(instance, branchLinkManagerProvider.get());
    injectFeedRegistry(instance, feedRegistryProvider.get());
    injectProfileStore(instance, profileStoreProvider.get());
    injectFeatureResolver(instance, featureResolverProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
  }

  /**
   * Each setter is public and static so it can be used on its own; the target fields must be
   * public because the fragment is in another package.
   */
  public static void injectPicasso(ShareUserListBottomSheetFragment instance,
      Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectSoundsPrefs(ShareUserListBottomSheetFragment instance,
      SoundsPrefs soundsPrefs) {
    instance.generalPrefs = soundsPrefs;
  }

  public static void injectSoundsRepository(ShareUserListBottomSheetFragment instance,
      SoundsRepository soundsRepository) {
    instance.soundsClient = soundsRepository;
  }

  public static void injectMessengerClient(ShareUserListBottomSheetFragment instance,
      MessengerClient messengerClient) {
    instance.messengerClient = messengerClient;
  }

  public static void injectShareUserListAdapter(ShareUserListBottomSheetFragment instance,
      ShareUserListAdapter shareUserListAdapter) {
    instance.adapter = shareUserListAdapter;
  }

  public static void injectContactsLoader(ShareUserListBottomSheetFragment instance,
      ContactsLoader contactsLoader) {
    // The field has type ContactsManager, so the loader is cast to it. A ContactsLoader of any
    // other class throws ClassCastException here, after the earlier fields have already been set.
    instance.contactsManager = (ContactsManager) contactsLoader;
  }

  public static void injectBranchLinkManager(ShareUserListBottomSheetFragment instance,
      BranchLinkManager branchLinkManager) {
    instance.branchClient = branchLinkManager;
  }

  public static void injectFeedRegistry(ShareUserListBottomSheetFragment instance,
      FeedRegistry feedRegistry) {
    instance.feedContext = feedRegistry;
  }

  public static void injectProfileStore(ShareUserListBottomSheetFragment instance,
      ProfileStore profileStore) {
    instance.authenticationPrefs = profileStore;
  }

  public static void injectFeatureResolver(ShareUserListBottomSheetFragment instance,
      FeatureResolver featureResolver) {
    // The FeatureResolver and the FeatureManager are separate dependencies, each injected into its
    // own field.
    instance.featureResolver = featureResolver;
  }

  public static void injectFeatureManager(ShareUserListBottomSheetFragment instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }
}
