/*
 * Supplies the SMS invite view model for Dagger: get() calls newInstance(), which pulls a
 * ContactsRepository from its provider and wraps it in a new InviteSMSViewModel on every call.
 */
package unnamed;

import com.syvinix.soundsapp.domain.invite.InviteSMSViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InviteSmsViewModelFactory implements Factory<InviteSMSViewModel> {
    private final Provider<ContactsRepository> contactsRepositoryProvider;

    /**
     * The provider is kept unresolved until an instance is requested.
     */
    public InviteSmsViewModelFactory(Provider<ContactsRepository> contactsRepositoryProvider) {
        this.contactsRepositoryProvider = contactsRepositoryProvider;
    }

    @Override
    public InviteSMSViewModel get() {
        return newInstance();
    }

    public static InviteSmsViewModelFactory create(Provider<ContactsRepository> contactsRepositoryProvider) {
        return new InviteSmsViewModelFactory(contactsRepositoryProvider);
    }

    public InviteSMSViewModel newInstance() {
        return new InviteSMSViewModel(contactsRepositoryProvider.get());
    }
}
