/*
 * Builds a ShareLinkCreator for Dagger on top of a BranchLinkManager; each get() resolves the
 * manager provider through newInstance() and returns a new creator.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareLinkCreatorFactory implements Factory<ShareLinkCreator> {
    private final Provider<BranchLinkManager> branchLinkManagerProvider;

    public ShareLinkCreatorFactory(Provider<BranchLinkManager> branchLinkManagerProvider) {
        this.branchLinkManagerProvider = branchLinkManagerProvider;
    }

    @Override
    public ShareLinkCreator get() {
        return newInstance();
    }

    public static ShareLinkCreatorFactory create(Provider<BranchLinkManager> branchLinkManagerProvider) {
        return new ShareLinkCreatorFactory(branchLinkManagerProvider);
    }

    public ShareLinkCreator newInstance() {
        return new ShareLinkCreator(branchLinkManagerProvider.get());
    }
}
