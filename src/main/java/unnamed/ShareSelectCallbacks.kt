/*
 * Each object exposes one @JvmStatic create, so Java code calls it like a static factory. Each
 * call returns a fresh lambda or anonymous class that captures its arguments and passes them to a
 * static method of ShareSelectFragment. Because the fragment is captured, whatever holds one of
 * these callbacks, such as a live subscription, also keeps a reference to that fragment. The error
 * factories that take no fragment hand on only the throwable.
 */
package unnamed

import android.content.pm.PackageManager
import android.support.v4.widget.SwipeRefreshLayout
import com.syvinix.soundsapp.data.user.Contact
import com.syvinix.soundsapp.domain.sounds.SoundsState
import com.syvinix.soundsapp.ui.share.select.ShareSelectFragment
import rx.Observer
import rx.functions.Action1
import rx.functions.Func1

// The share list's (ShareSelectFragment) filters, result and error handlers and row actions, each
// handing on to the fragment's proxy of the same job.

object PlatformEnabledPredicate {
    /**
     * The map reference is captured, not copied, and ShareSelectFragment.isPlatformEnabled reads
     * it each time a ShareApp is tested.
     */
    @JvmStatic fun create(platforms: Map<ShareApp, PlaybackController.Entry>): Func1<ShareApp, Boolean> =
            Func1 { ShareSelectFragment.isPlatformEnabled(platforms, it) }
}

object PlatformInstalledPredicate {
    /**
     * Keeps the PackageManager and asks isPlatformInstalled per ShareApp, so the answer reflects
     * the apps installed when each item is tested.
     */
    @JvmStatic fun create(packageManager: PackageManager): Func1<ShareApp, Boolean> =
            Func1 { ShareSelectFragment.isPlatformInstalled(packageManager, it) }
}

object PlatformsConsumer {
    /**
     * onNext may run more than once, and each list goes whole to applyShareTargets. onCompleted
     * does nothing. An error reaches Logger.error under the fragment's TAG with the label Share
     * platforms instead of going to the screen.
     */
    @JvmStatic fun create(fragment: ShareSelectFragment): Observer<List<ShareApp>> = object : Observer<List<ShareApp>> {
        override fun onNext(targets: List<ShareApp>) = ShareSelectFragment.applyShareTargets(fragment, targets)
        override fun onError(e: Throwable) = Logger.error(ShareSelectFragment.TAG, "Share platforms", e)
        override fun onCompleted() {}
    }
}

object FollowersLoadSuccess {
    /**
     * The list is typed List<*>, so no element type is checked here; showContacts receives it as
     * emitted.
     */
    @JvmStatic fun create(fragment: ShareSelectFragment): Action1<List<*>> = Action1 { ShareSelectFragment.showContacts(fragment, it) }
}

object FollowersLoadError {
    /**
     * Takes no fragment, so this error path cannot reach the screen from here.
     */
    @JvmStatic fun create(): Action1<Throwable> = Action1 { ShareSelectFragment.logFollowerErrorStatic(it) }
}

object LoadMoreSuccess {
    /**
     * Later pages go to loadMoreResult, apart from the first page's showContacts.
     */
    @JvmStatic fun create(fragment: ShareSelectFragment): Action1<List<*>> = Action1 { ShareSelectFragment.loadMoreResult(fragment, it) }
}

object LoadMoreError {
    /**
     * A failed page goes to followerError with this fragment, unlike the first load's error
     * handler, which gets none.
     */
    @JvmStatic fun create(fragment: ShareSelectFragment): Action1<Throwable> = Action1 { ShareSelectFragment.followerError(fragment, it) }
}

object LoadContactsSuccess {
    @JvmStatic fun create(fragment: ShareSelectFragment): Action1<List<*>> = Action1 { ShareSelectFragment.contactsReceived(fragment, it) }
}

object LoadContactsError {
    @JvmStatic fun create(): Action1<Throwable> = Action1 { ShareSelectFragment.logContactsErrorStatic(it) }
}

object UserProfileSuccess {
    /**
     * Every emitted SoundsState reaches stateChanged, not just the first one.
     */
    @JvmStatic fun create(fragment: ShareSelectFragment): Action1<SoundsState> = Action1 { ShareSelectFragment.stateChanged(fragment, it) }
}

object UserProfileError {
    @JvmStatic fun create(fragment: ShareSelectFragment): Action1<Throwable> = Action1 { ShareSelectFragment.userProfileError(fragment, it) }
}

object SmsSendSuccess {
    /**
     * The contact is fixed at create time; the String emitted by the send stream becomes the third
     * argument of shareTrackToContact.
     */
    @JvmStatic fun create(fragment: ShareSelectFragment, contact: Contact): Action1<String> =
            Action1 { ShareSelectFragment.shareTrackToContact(fragment, contact, it) }
}

object SmsSendError {
    @JvmStatic fun create(fragment: ShareSelectFragment): Action1<Throwable> = Action1 { ShareSelectFragment.trackShareError(fragment, it) }
}

object RefreshListener {
    /**
     * Each swipe-to-refresh gesture calls reloadData on the captured fragment.
     */
    @JvmStatic fun create(fragment: ShareSelectFragment): SwipeRefreshLayout.OnRefreshListener =
            SwipeRefreshLayout.OnRefreshListener { ShareSelectFragment.reloadData(fragment) }
}

object PagingSubscriber {
    /**
     * Each emitted page number goes to loadMorePage unchanged.
     */
    @JvmStatic fun create(fragment: ShareSelectFragment): Action1<Int> = object : Action1<Int> {
        override fun call(page: Int) = ShareSelectFragment.loadMorePage(fragment, page)
    }
}

/** The signed-out row's action: the sign-in. */
object ContactsPermissionAction {
    /**
     * Runs ShareSelectFragment.attachFragment with this fragment whenever the row's action fires.
     */
    @JvmStatic fun create(fragment: ShareSelectFragment): RequirementAction = RequirementAction { ShareSelectFragment.attachFragment(fragment) }
}

/** The contacts permission row's action: the permission request. */
object SettingsAction {
    /**
     * Runs checkPermissionResult with this fragment whenever the row's action fires.
     */
    @JvmStatic fun create(fragment: ShareSelectFragment): RequirementAction = RequirementAction { ShareSelectFragment.checkPermissionResult(fragment) }
}
