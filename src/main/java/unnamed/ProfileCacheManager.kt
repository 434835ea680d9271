/*
 * Serves a user's profile and media gallery as a pair. Other users' profiles, and every request
 * when no stored profile exists, map a direct fetch. For the signed-in user, it first emits the
 * pair cached in profile.json and gallery.json, then fetches, writes both files, re-reads them and
 * emits that pair. ProfileMapper builds each pair from fetched user data.
 */
package unnamed

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syvinix.soundsapp.app.AppContext
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.sounds.keep.SoundsUserData
import com.syvinix.soundsapp.data.sounds.keep.SoundsUserMedia
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import javax.inject.Inject
import kotlin.jvm.JvmField
import rx.Observable
import rx.functions.Func1
import rx.schedulers.Schedulers

class ProfileCacheManager @Inject
constructor(private val context: Context, private val soundsClient: SoundsRepository, private val authenticationPrefs: ProfileStore) {
    // Read once at construction from the stored profile, so later sign-ins are not seen by this
    // instance. Null disables caching.
    private val currentUserId: Int?

    init {
        val profile = authenticationPrefs.profile
        currentUserId = profile?.intId
    }

    fun getProfileByUserName(userName: String): Observable<Pair<SoundsUserData, ArrayList<SoundsUserMedia>>> {
        return soundsClient.getUserDataByName(userName, SoundsUserData.Section.handledSections()).map(ProfileMapper)
    }

    fun getProfile(id: Int): Observable<Pair<SoundsUserData, ArrayList<SoundsUserMedia>>> {

        // Example: with current id 42, getProfile(7) fetches directly, while getProfile(42) goes
        // through the cache.
        if (currentUserId == null || id != currentUserId) {
            return fetchProfile(id)
        }

        return Observable.create<Pair<SoundsUserData, ArrayList<SoundsUserMedia>>> { subscriber ->
            val cachedUser = readCachedProfile()
            // If either file is missing or unreadable, the result is null and nothing is emitted
            // before the network result.
            cachedUser?.let { subscriber.onNext(it) }

            // No debounce is applied here, so subscribers may receive both the cached pair and the
            // fresh pair.
            fetchProfile(currentUserId).subscribeOn(Schedulers.io()) // run profile fetch on io
                    .observeOn(Schedulers.computation()) // run parsing and cache on computation
                    .map<Pair<SoundsUserData, ArrayList<SoundsUserMedia>>?> { details ->
                        saveProfile(details)
                        // The re-read returns what was stored. If saving failed, it yields the
                        // earlier files or null.
                        readCachedProfile()
                    }
                    .subscribe({ result ->
                        if (result != null) {
                            subscriber.onNext(result)
                        } else {
                            subscriber.onError(Exception("Deserialize profile and gallery error"))
                        }
                    }, { error ->
                        subscriber.onError(error)
                    }) {
                        subscriber.onCompleted()
                    }
        }
    }

    private fun fetchProfile(id: Int): Observable<Pair<SoundsUserData, ArrayList<SoundsUserMedia>>> {

        // Negative ids fail with an error and no request is made. Zero passes through.
        if (id < 0) {
            return Observable.error(Exception("User id is not correct: $id"))
        }

        return soundsClient.getUserData(id, SoundsUserData.Section.handledSections()).map(ProfileMapper)
    }

    private fun saveProfile(details: Pair<SoundsUserData, ArrayList<SoundsUserMedia>>) {
        try {
            val dir = AppContext.getExternalCacheDirectory(context, "multimedia")
            val profileWriter = FileWriter(File(dir, PROFILE_FILE))
            // Profile and gallery go to separate files, and readCachedProfile needs both present
            // to return a pair.
            profileWriter.write(Gson().toJson(details.first))
            profileWriter.close()

            val gallerWriter = FileWriter(File(dir, GALLERY_FILE))
            gallerWriter.write(Gson().toJson(details.second))
            gallerWriter.close()

        } catch (e: Exception) {
            Log.d(TAG, "Exception while saving profile: " + e.message)
            ErrorReporter.report(e)
        }

    }

    // Replaces only gallery.json. The next cached read pairs it with whatever profile.json already
    // holds.
    fun saveGallery(medias: ArrayList<SoundsUserMedia>) {
        try {
            val dir = AppContext.getExternalCacheDirectory(context, "multimedia")

            val gallerWriter = FileWriter(File(dir, GALLERY_FILE))
            gallerWriter.write(Gson().toJson(medias))
            gallerWriter.close()

        } catch (e: Exception) {
            Log.d(TAG, "Exception while saving profile: " + e.message)
            ErrorReporter.report(e)
        }

    }

    private fun readCachedProfile(): Pair<SoundsUserData, ArrayList<SoundsUserMedia>>? {
        try {
            val dir = AppContext.getExternalCacheDirectory(context, "multimedia")
            val profileReader = FileReader(File(dir, PROFILE_FILE))
            val galleryReader = FileReader(File(dir, GALLERY_FILE))

            val gson = Gson()
            val user = gson.fromJson(profileReader, SoundsUserData::class.java)
            // An exception from either file or parse, such as a missing file, returns null for the
            // whole pair.
            val gallery = gson.fromJson<ArrayList<SoundsUserMedia>>(galleryReader, GalleryListType().type)

            return Pair(user, gallery)

        } catch (ignored: Exception) {
            return null
        }

    }

    private object ProfileMapper : Func1<SoundsUserData, Pair<SoundsUserData, ArrayList<SoundsUserMedia>>> {
        override fun call(user: SoundsUserData): Pair<SoundsUserData, ArrayList<SoundsUserMedia>> {
            val userGallery = user.userMedias
            // Example: a user with null userMedias gets an empty ArrayList, so the pair's second
            // value is never null.
            val gallery: ArrayList<SoundsUserMedia> = if (userGallery != null) userGallery.toArrayList() else ArrayList()
            return Pair(user, gallery)
        }
    }

    internal class GalleryListType : TypeToken<ArrayList<SoundsUserMedia>>()

    companion object {

        @JvmField
        val PROFILE_FILE = "profile.json"

        @JvmField
        val GALLERY_FILE = "gallery.json"

        @JvmField
        val TAG: String = Log.tag(ProfileCacheManager::class.java)
    }
}
