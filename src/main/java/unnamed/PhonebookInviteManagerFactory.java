package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * This is a Dagger factory. Each get() builds a new PhonebookInviteManager with the
 * BranchLinkManager the provider gives at that call.
 */
public final class PhonebookInviteManagerFactory implements Factory<PhonebookInviteManager> {
  private final Provider<BranchLinkManager> branchLinkManagerProvider;

  public PhonebookInviteManagerFactory(Provider<BranchLinkManager> branchLinkManagerProvider) {
    this.branchLinkManagerProvider = branchLinkManagerProvider;
  }

  @Override
  public PhonebookInviteManager get() {
    return new PhonebookInviteManager(branchLinkManagerProvider.get());
  }

  public static PhonebookInviteManagerFactory create(Provider<BranchLinkManager> branchLinkManagerProvider) {
    return new PhonebookInviteManagerFactory(branchLinkManagerProvider);
  }
}
