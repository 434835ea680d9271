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

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.domain.music.providers.itunes.ItunesClient
import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.common.BottomSelectBarView
import com.syvinix.soundsapp.ui.common.empty.EmptyData
import com.syvinix.soundsapp.ui.common.mfont.MFontEditText
import com.syvinix.soundsapp.ui.radio.RadioActivity

import javax.inject.Inject

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

import unnamed.OnboardingFeature
import unnamed.OnboardingPrefs
import unnamed.ProfileStore
import unnamed.RadiosAdapter
import unnamed.Screen
import unnamed.SelectableItem
import unnamed.SigninHelper
import unnamed.SoundsRepository

/**
 * Radio onboarding: suggests top tracks (or searched ones); picking one starts a radio from it.
 */
class OnboardingRadiosActivity : BaseActivity() {

    @Inject lateinit var soundsRepository: SoundsRepository
    @Inject lateinit var profileStore: ProfileStore
    @Inject lateinit var itunesClient: ItunesClient
    @Inject lateinit var picasso: Picasso
    @Inject lateinit var radiosAdapter: RadiosAdapter
    @Inject lateinit var signinHelper: SigninHelper
    @Inject lateinit var onboardingPrefs: OnboardingPrefs

    lateinit var list: RecyclerView
    lateinit var empty: EmptyData
    lateinit var progress: View
    lateinit var title: TextView
    lateinit var searchEdit: MFontEditText
    lateinit var bottomSelectBar: BottomSelectBarView
    lateinit var searchBarLayout: LinearLayout

    private var subscription: Subscription? = null

    /**
     * Without the extra the return screen is Screen.NONE, which is passed on to the radio.
     */
    private val from: Screen get() = intent.getStringExtra(EXTRA_FROM)?.let { Screen.fromTrackingName(it) } ?: Screen.NONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getOrCreateComponent().inject(this)
        setContentView(R.layout.activity_onboarding_radios)
        ButterKnife.bind(this)
        title.setText(R.string.onboarding_radios_title)
        // The bar is hidden here: a single tap on a track starts the radio at once.
        bottomSelectBar.visibility = View.GONE
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = radiosAdapter
        // The cast holds only while this list carries tracks; any other element reported by the
        // adapter throws ClassCastException.
        radiosAdapter.listener = RadiosAdapter.ElementClickListener(Action1 { onTrackSelected(it as SoundsTrack) })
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
        show(tracks)
    }

    private fun show(tracks: Observable<List<SoundsTrack>>) {
        // Cancelling the earlier request, load or radio start, keeps a slower result from
        // overwriting the latest one.
        subscription?.unsubscribe()
        progress.visibility = View.VISIBLE
        subscription = tracks
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    progress.visibility = View.GONE
                    radiosAdapter.items = ArrayList<Any>(it.map { SelectableItem(it) })
                    radiosAdapter.notifyDataSetChanged()
                    // The empty view shows only when the result holds no tracks.
                    empty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                }, {
                    Log.error(TAG, "Error while loading tracks: ${it.message}", it)
                    progress.visibility = View.GONE
                    // On error the list keeps what it last showed, with the empty view visible.
                    empty.visibility = View.VISIBLE
                })
    }

    private fun onTrackSelected(track: SoundsTrack) {
        // The list loads and the radio start share one subscription: a pick cancels a load still
        // in flight, and a second pick cancels the first start.
        progress.visibility = View.VISIBLE
        subscription?.unsubscribe()
        subscription = soundsRepository.startRadioFromTrack(track)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The feature is marked done only once the radio exists, so a failed start
                    // leaves RADIO pickable.
                    onboardingPrefs.setPrefSet(OnboardingFeature.RADIO, true)
                    navigator.openRadio(it, from, RadioActivity.Via.RADIO)
                    // No result is set, so a caller waiting for one gets RESULT_CANCELED.
                    finish()
                }, {
                    Log.error(TAG, "Error while starting the radio: ${it.message}", it)
                    // On failure only the progress hides; the list stays, so another track can be
                    // tried.
                    progress.visibility = View.GONE
                })
    }

    override fun onDestroy() {
        // Stops a pending load or radio start from touching views or navigating after the activity
        // is gone.
        subscription?.unsubscribe()
        super.onDestroy()
    }

    companion object {
        private val TAG = Log.tag(OnboardingRadiosActivity::class.java)

        @JvmStatic
        fun createIntent(activity: Activity, screenToReturn: Screen, via: com.syvinix.soundsapp.data.common.Via?): Intent =
                Intent(activity, OnboardingRadiosActivity::class.java)
                        .putExtra(EXTRA_FROM, screenToReturn.trackingName)
                        .putExtra(EXTRA_VIA, via?.id)
    }
}
