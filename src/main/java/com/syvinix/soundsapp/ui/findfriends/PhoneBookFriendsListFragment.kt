/*
 * Lists the device contacts that have a usable phone number. For each one picked, the invite
 * manager is asked to send an invitation, and then the activity closes.
 */
package com.syvinix.soundsapp.ui.findfriends

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.user.SoundsContact
import com.syvinix.soundsapp.domain.common.di.ActivityComponent

import javax.inject.Inject

import rx.Observable

import unnamed.BranchLinkManager
import unnamed.PhonebookInviteManager
import unnamed.ContactsLoader
import unnamed.ContactsRepository
import unnamed.ProfileStore
import unnamed.SoundsPrefs

/**
 * The phone book's contacts; each picked one gets an SMS invitation with the invite link.
 */
class PhoneBookFriendsListFragment : AbstractDetailFriendListFragment<SoundsContact>() {

    @Inject lateinit var authenticationPrefs: ProfileStore
    @Inject lateinit var contactsRepository: ContactsLoader
    @Inject lateinit var generalPrefs: SoundsPrefs
    @Inject lateinit var contactRepository: ContactsRepository
    @Inject lateinit var phonebookInviteManager: PhonebookInviteManager
    @Inject lateinit var tracker: BranchLinkManager

    override fun inject(component: ActivityComponent) = component.inject(this)

    override val ctaText: Int get() = R.string.find_friends_invite_selected

    /**
     * Contacts with an empty first valid phone are dropped, and toList then gathers the stream
     * into the single list the base class expects; toList emits only once the contact stream
     * completes.
     */
    override fun loadFriends(): Observable<List<SoundsContact>> =
            contactsRepository.getContacts().filter { it.firstValidPhone.isNotEmpty() }.toList()

    override fun onSelectionDone(selected: List<SoundsContact>) {
        // Invites go out one per contact in list order, each with the signed-in user's id and
        // display name. An empty selection sends nothing and just closes.
        selected.forEach {
            phonebookInviteManager.sendInvite(context!!, navigator, authenticationPrefs.profile?.id!!, authenticationPrefs.profile?.displayName, "", it)
        }
        activity?.finish()
    }

    companion object {
        @JvmStatic
        fun newInstance(): PhoneBookFriendsListFragment = PhoneBookFriendsListFragment()
    }
}
