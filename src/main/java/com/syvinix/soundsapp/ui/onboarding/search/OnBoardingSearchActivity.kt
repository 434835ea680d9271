package com.syvinix.soundsapp.ui.onboarding.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView

import butterknife.ButterKnife

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.common.mfont.MFontEditText
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView
import com.syvinix.soundsapp.ui.search.SearchActivity

import javax.inject.Inject

import unnamed.NotificationActionProvider
import unnamed.OnboardingPrefs
import unnamed.ProfileStore
import unnamed.Screen
import unnamed.SearchController
import unnamed.SoundsRepository

/**
 * First search of the onboarding: asks for a favourite artist and opens the search with it.
 */
class OnBoardingSearchActivity : BaseActivity() {

    @Inject lateinit var profileStore: ProfileStore
    @Inject lateinit var onboardingPrefs: OnboardingPrefs
    @Inject lateinit var soundsRepository: SoundsRepository
    @Inject lateinit var searchController: SearchController
    @Inject lateinit var notificationActionProvider: NotificationActionProvider

    lateinit var searchBar: MFontEditText
    lateinit var favoriteArtist: MFontTextView
    lateinit var shareHelp: MFontTextView
    lateinit var searchImg: ImageView
    lateinit var suggestedList: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getOrCreateComponent().inject(this)
        setContentView(R.layout.activity_onboarding_search)
        ButterKnife.bind(this)
        favoriteArtist.setText(R.string.onboarding_search_favorite_artist)
        shareHelp.setText(R.string.onboarding_search_share_help)
        // The suggestion list stays hidden; only a typed query leads on.
        suggestedList.visibility = View.GONE
        // The search and done keys, like the search image, run the same search.
        searchBar.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                search()
                true
            } else false
        }
        searchImg.setOnClickListener { search() }
    }

    private fun search() {
        // Null text reads as empty, and surrounding spaces are dropped.
        val query = searchBar.text?.toString()?.trim().orEmpty()
        // Blank input does nothing, and the screen stays open.
        if (query.isEmpty()) return
        navigator.openSearch(query, false, Screen.ONBOARDING_LANDING, SearchActivity.Via.HOME)
        // Finishing removes this screen, so back from the search does not return to it.
        finish()
    }

    companion object {
        @JvmStatic
        fun createIntent(activity: Activity): Intent = Intent(activity, OnBoardingSearchActivity::class.java)
    }
}
