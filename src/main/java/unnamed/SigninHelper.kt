/*
 * Runs Facebook sign-up and then puts the app into a signed-in state. The returned profile is set
 * as the Branch identity, saved and tracked. Once a user token is available, the server context is
 * fetched and saved, and push registration, messenger sync and Firebase sign-in are started. Only
 * then are the two register events tracked, and a null profile ends the chain with an error
 * instead.
 */
package unnamed

import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.UILifecycleScope
import com.syvinix.soundsapp.data.sounds.keep.SoundsContext
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.data.user.SoundsProfile
import io.branch.referral.Branch
import javax.inject.Inject
import rx.Observable

@UILifecycleScope
class SigninHelper @Inject constructor(
        private val soundsClient: SoundsRepository,
        private val generalPrefs: SoundsPrefs,
        private val statisticsClient: EventTracker,
        private val soundsAuthManager: AuthTokenManager,
        private val pushTokenManager: PushTokenRegistrar,
        private val messengerConnectionClient: MessengerChatController,
        private val firebaseClient: FirebaseClient,
        private val authenticationPrefs: ProfileStore
) {

    companion object {

        val TAG: String = Log.tag(SigninHelper::class.java)
    }

    fun signUp(): Observable<Void> {
        return soundsClient.signUpWithFacebook(generalPrefs)
                .flatMap { ensureProfileSignedIn(it) }
                .map {
                    statisticsClient.trackRegisterEvent(RegisterActionEventFactory.instance.signUpWithFacebook())
                    statisticsClient.trackRegisterEvent(RegisterActionEventFactory.instance.signUpCompleted())
                    // The map yields null so the result fits Observable<Void>; callers learn only
                    // success or failure.
                    null
                }
    }

    private fun ensureProfileSignedIn(profile: SoundsProfile?): Observable<Any> {
        return if (profile != null) {
            Branch.getInstance().setIdentity(profile.id)
            authenticationPrefs.saveProfile(profile, statisticsClient)
            statisticsClient.trackProfile(profile)
            // withUserToken gates the context request; everything in this map runs after the
            // context arrives, and the context is passed on unchanged.
            soundsAuthManager.withUserToken { Observable.just(Unit) }.flatMap { soundsClient.contextWhenReady }.map {
                Log.info(TAG, "retrieve context: " + it);
                generalPrefs.saveSoundsContext(it)
                pushTokenManager.register()
                messengerConnectionClient.restartSync()
                // The Firebase sign-in is started and not awaited, with errors dropped, so it
                // cannot fail the sign-up.
                firebaseClient.signInToFirebase().subscribe({}, {});
                it;
            }
        } else {
            Observable.error<Any>(Exception("Profile is null"))
        }
    }
}
