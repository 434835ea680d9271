package com.syvinix.soundsapp.ui.onboarding.radios

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.ButterKnife

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.domain.music.providers.itunes.ItunesClient
import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.common.empty.EmptyData
import com.syvinix.soundsapp.ui.common.mfont.MFontEditText
import com.syvinix.soundsapp.ui.edit.EditMusicActivity
import com.syvinix.soundsapp.ui.home.HomeActivity

import javax.inject.Inject

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

import unnamed.NotificationActionProvider
import unnamed.OnboardingFeature
import unnamed.OnboardingPrefs
import unnamed.ProfileStore
import unnamed.RadiosAdapter
import unnamed.Screen
import unnamed.SelectableItem

/**
 * Edit onboarding: pick a track (top tracks or a search) to open it in the music editor. Started
 * for a result; RESULT_OK once a track was picked.
 */
class OnboardingEditActivity : BaseActivity() {

    @Inject lateinit var itunesClient: ItunesClient
    @Inject lateinit var radiosAdapter: RadiosAdapter
    @Inject lateinit var onboardingPrefs: OnboardingPrefs
    @Inject lateinit var profileStore: ProfileStore
    @Inject lateinit var notificationActionProvider: NotificationActionProvider

    lateinit var list: RecyclerView
    lateinit var empty: EmptyData
    lateinit var progress: View
    lateinit var title: TextView
    lateinit var searchEdit: MFontEditText
    lateinit var searchBarLayout: LinearLayout

    private var subscription: Subscription? = null

    /**
     * A missing extra falls back to EDIT; a name that is not an OnboardingFeature makes valueOf
     * throw IllegalArgumentException.
     */
    private val feature get() = intent.getStringExtra(EXTRA_FEATURE)?.let { OnboardingFeature.valueOf(it) } ?: OnboardingFeature.EDIT
    /**
     * Without the extra the return screen is Screen.NONE, which is passed on to the editor.
     */
    private val from: Screen get() = intent.getStringExtra(EXTRA_FROM)?.let { Screen.fromTrackingName(it) } ?: Screen.NONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getOrCreateComponent().inject(this)
        setContentView(R.layout.activity_onboarding_edit)
        ButterKnife.bind(this)
        title.setText(R.string.onboarding_edit_title)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = radiosAdapter
        // The cast holds only while this list carries tracks; any other element reported by the
        // adapter throws ClassCastException.
        radiosAdapter.listener = RadiosAdapter.ElementClickListener(Action1 { onTrackSelected(it as SoundsTrack) })
        // Both the search and done keys run the search and consume the event; other actions keep
        // their default handling.
        searchEdit.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                search(v.text.toString())
                true
            } else false
        }
        // An empty query loads the top 25 tracks, so the list is filled before anything is typed.
        search("")
    }

    private fun search(query: String) {
        // A blank query, even spaces only, means top tracks; otherwise the trimmed text is
        // searched.
        val tracks = if (query.isBlank()) itunesClient.loadTopTracks(ItunesClient.TopCount.TOP_25)
        else itunesClient.searchTracks(query.trim())
        // Dropping the previous request keeps a slower earlier result from overwriting a newer
        // one.
        subscription?.unsubscribe()
        progress.visibility = View.VISIBLE
        subscription = tracks
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    progress.visibility = View.GONE
                    // Each track is wrapped in a SelectableItem, and the whole list is replaced,
                    // not appended to.
                    radiosAdapter.items = ArrayList<Any>(it.map { SelectableItem(it) })
                    radiosAdapter.notifyDataSetChanged()
                    empty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                }, {
                    Log.error(TAG, "Error while loading tracks: ${it.message}", it)
                    progress.visibility = View.GONE
                    // On error the list keeps what it last showed, with the empty view visible.
                    empty.visibility = View.VISIBLE
                })
    }

    private fun onTrackSelected(track: SoundsTrack) {
        // The feature from the intent, EDIT by default, is marked done as soon as a track is
        // picked, before the editor has run.
        onboardingPrefs.setPrefSet(feature, true)
        navigator.openHome(HomeActivity.defaultTab(), null) // beneath the editor: it closes onto home
        navigator.editTrack(track, from, EditMusicActivity.Via.ONBOARDING)
        // RESULT_OK tells the caller a track was picked; leaving by back keeps the default
        // RESULT_CANCELED.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onDestroy() {
        // Stops a pending load from touching views after the activity is gone.
        subscription?.unsubscribe()
        super.onDestroy()
    }

    companion object {
        private val TAG = Log.tag(OnboardingEditActivity::class.java)
        private const val EXTRA_FEATURE = "extra_feature"

        /**
         * A null feature leaves no usable name in the extra, so the screen runs as EDIT.
         */
        @JvmStatic
        fun createIntent(activity: Activity, feature: OnboardingFeature?, screenToReturn: Screen,
                         via: com.syvinix.soundsapp.data.common.Via?): Intent =
                Intent(activity, OnboardingEditActivity::class.java)
                        .putExtra(EXTRA_FEATURE, feature?.name)
                        .putExtra(EXTRA_FROM, screenToReturn.trackingName)
                        .putExtra(EXTRA_VIA, via?.id)
    }
}
