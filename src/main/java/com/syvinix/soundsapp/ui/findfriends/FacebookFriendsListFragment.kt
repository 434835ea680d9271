/*
 * Lists the user's Facebook friends who already have accounts, as the repository returns them. The
 * picked ones are followed in one request, and then the activity closes.
 */
package com.syvinix.soundsapp.ui.findfriends

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.domain.common.di.ActivityComponent

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import unnamed.FacebookAuth
import unnamed.SoundsPrefs

/**
 * Facebook friends already on Sounds; the picked ones are followed.
 */
class FacebookFriendsListFragment : AbstractDetailFriendListFragment<SoundsUser>() {

    @Inject lateinit var generalPrefs: SoundsPrefs
    @Inject lateinit var facebookClient: FacebookAuth

    override fun inject(component: ActivityComponent) = component.inject(this)

    override val ctaText: Int get() = R.string.find_friends_follow_selected

    override fun loadFriends(): Observable<List<SoundsUser>> = soundsClient.getRegisteredFacebookFriends()

    override fun onSelectionDone(selected: List<SoundsUser>) {
        // With nothing picked, the screen just closes without calling the server.
        if (selected.isEmpty()) {
            activity?.finish()
            return
        }
        // Ids are narrowed to Int for the request. The activity closes only on success, so a
        // failed follow leaves the screen open with the error only logged.
        soundsClient.followUsers2(selected.map { it.id.toInt() })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ activity?.finish() }, {
                    Log.error(TAG, "Error while following friends: ${it.message}", it)
                })
    }

    companion object {
        private val TAG = Log.tag(FacebookFriendsListFragment::class.java)

        @JvmStatic
        fun newInstance(): FacebookFriendsListFragment = FacebookFriendsListFragment()
    }
}
