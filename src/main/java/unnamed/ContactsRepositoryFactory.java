/*
 * Supplies ContactsRepository instances to the dependency graph from three providers. Each get()
 * pulls one value from every provider and constructs a new repository. Nothing is cached here, so
 * any scoping comes from whatever wraps this factory. create() is the static entry the graph uses
 * to build the factory.
 */
package unnamed;

import com.syvinix.soundsapp.domain.user.contact.ContactDao;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The Factory class for {@link ContactsRepository}
 */
public final class ContactsRepositoryFactory implements Factory<ContactsRepository> {
    private final Provider<ContactsLoader> contactManagerProvider;
    /**
     * Despite its name, this provides the SoundsRepository, which is the repository's second
     * constructor argument.
     */
    private final Provider<SoundsRepository> appContextProvider;
    private final Provider<ContactDao> contactDaoProvider;

    public ContactsRepositoryFactory(final Provider<ContactsLoader> contactManagerProvider,
                                final Provider<SoundsRepository> appContextProvider,
                                final Provider<ContactDao> contactDaoProvider) {
        this.contactManagerProvider = contactManagerProvider;
        this.appContextProvider = appContextProvider;
        this.contactDaoProvider = contactDaoProvider;
    }

    /**
     * Every provider is read on each call, so whether dependencies are fresh or shared depends
     * only on how those providers are scoped.
     */
    @Override
    public ContactsRepository get() {
        // Arguments are passed in the order manager, client, dao, which the ContactsRepository
        // constructor must match.
        return new ContactsRepository(contactManagerProvider.get(),
                appContextProvider.get(),
                contactDaoProvider.get());
    }

    /**
     * Static creator equivalent to the constructor.
     */
    public static ContactsRepositoryFactory create(final Provider<ContactsLoader> contactManagerProvider,
                                               final Provider<SoundsRepository> appContextProvider,
                                               final Provider<ContactDao> contactDaoProvider) {
        return new ContactsRepositoryFactory(contactManagerProvider, appContextProvider, contactDaoProvider);
    }

}
