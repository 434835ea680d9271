/*
 * Injects a ChatSettingsGroupFragment in two stages inside injectFields. The first four values go
 * through ChatSettingsFragmentMembersInjector's static setters. That compiles only because
 * ChatSettingsGroupFragment is assignable to ChatSettingsFragment, so those inherited fields are
 * set the same way as for the parent. The remaining four values come from this class's own
 * setters, which write fields of the group fragment. injectMembers is the untyped entry point and
 * casts before delegating.
 */
package unnamed;

import com.ralderio.messenger.domain.MessengerClient;
import com.syvinix.soundsapp.ui.messenger.settings.ChatSettingsGroupFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatSettingsGroupFragmentMembersInjector 
    implements MembersInjector {
  private Provider<Navigator> sessionManagerProvider;
  private Provider<SoundsRepository> analyticsTrackerProvider;
  private Provider<MessengerClient> messengerClientProvider;
  private Provider<EventTracker> accountManagerProvider;
  private Provider<BranchLinkManager> imageLoaderProvider;
  private Provider<AuthTokenManager> profileImageLoaderProvider;
  private Provider<SoundsLikeManager> groupSettingsStoreProvider;
  private Provider<SettingsAdapter> chatSettingsPresenterProvider;

  @Override
  public void injectMembers(Object instance) {
    // Any argument that is not a ChatSettingsGroupFragment fails here with ClassCastException,
    // including a plain ChatSettingsFragment.
    injectFields((ChatSettingsGroupFragment) instance);
  }

  public void injectFields(
      ChatSettingsGroupFragment chatSettingsGroupFragment) {
    ChatSettingsFragmentMembersInjector.injectSessionManager(
        chatSettingsGroupFragment, sessionManagerProvider.get());
    ChatSettingsFragmentMembersInjector.injectAnalyticsTracker(
        chatSettingsGroupFragment, analyticsTrackerProvider.get());
    ChatSettingsFragmentMembersInjector.injectMessengerClient(
        chatSettingsGroupFragment, messengerClientProvider.get());
    // The EventTracker from accountManagerProvider ends up in the inherited statisticsClient
    // field.
    ChatSettingsFragmentMembersInjector.injectStatisticsClient(
        chatSettingsGroupFragment, accountManagerProvider.get());
    injectImageLoader(chatSettingsGroupFragment, imageLoaderProvider.get());
    injectProfileImageLoader(chatSettingsGroupFragment, profileImageLoaderProvider.get());
    injectGroupSettingsStore(chatSettingsGroupFragment, groupSettingsStoreProvider.get());
    injectChatSettingsPresenter(chatSettingsGroupFragment, chatSettingsPresenterProvider.get());
  }

  /**
   * The BranchLinkManager is stored in branchClient; nothing is validated, so a null from the
   * provider is stored as null.
   */
  public static void injectImageLoader(
      ChatSettingsGroupFragment instance, BranchLinkManager branchClient) {
    instance.branchClient = branchClient;
  }

  /**
   * The AuthTokenManager from profileImageLoaderProvider is written to conversationRepository.
   */
  public static void injectProfileImageLoader(
      ChatSettingsGroupFragment instance, AuthTokenManager conversationRepository) {
    instance.conversationRepository = conversationRepository;
  }

  /**
   * Stores the SoundsLikeManager in likeManager.
   */
  public static void injectGroupSettingsStore(
      ChatSettingsGroupFragment instance, SoundsLikeManager likeManager) {
    instance.likeManager = likeManager;
  }

  /**
   * Stores the SettingsAdapter in the fragment's adapter field; it is the last value set, so any
   * earlier provider failure leaves it untouched.
   */
  public static void injectChatSettingsPresenter(
      ChatSettingsGroupFragment instance, SettingsAdapter adapter) {
    instance.adapter = adapter;
  }
}
