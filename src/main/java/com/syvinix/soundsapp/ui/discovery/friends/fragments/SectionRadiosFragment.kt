/*
 * Shows a horizontal row of radios under a header with a see-all link. onViewCreated shows a
 * shimmer skeleton and fills the adapter with eight placeholder items. Every onResume then fetches
 * the discovery radios on the IO scheduler and delivers them on the main thread. The results
 * replace the list, and a radio built from the user's profile may be put first. The subscription
 * is handed to SubscriptionBinder.disposeOnPause, and adapter and click callbacks route to the
 * navigator.
 */
package com.syvinix.soundsapp.ui.discovery.friends.fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.radio.SoundsRadio
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.ui.common.animation.shimmer.ShimmerConstraintLayout
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView
import com.syvinix.soundsapp.ui.common.recyclerview.listener.RadioListListener
import com.syvinix.soundsapp.ui.onboarding.groupchat.OnboardingVideoActivity
import com.syvinix.soundsapp.ui.radio.RadioActivity
import com.syvinix.soundsapp.ui.radio.RadioListActivity
import com.syvinix.soundsapp.ui.radio.adapter.RadioHorizontalViewHolder
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import unnamed.Navigator
import unnamed.OnboardingFeature
import unnamed.ProfileStore
import unnamed.RadioHorizontalAdapter
import unnamed.Screen
import unnamed.SoundsRepository
import unnamed.SubscriptionBinder

class SectionRadiosFragment : Fragment(), RadioListListener {

	@Inject
	lateinit var soundsClient: SoundsRepository

	@Inject
	lateinit var navigator: Navigator

	@BindView(R.id.container)
	lateinit var container: ShimmerConstraintLayout

	@Inject
	lateinit var picasso: Picasso

	@Inject
	lateinit var authenticationPrefs: ProfileStore

	@BindView(R.id.header_section_layout)
	lateinit var headerSectionLayout: View

	@BindView(R.id.header)
	lateinit var headerTitle: MFontTextView

	@BindView(R.id.recycler_view_2)
	lateinit var list: RecyclerView

	@BindView(R.id.see_all)
	lateinit var seeAll: MFontTextView

	/**
	 * Lazy so the adapter is first built in onViewCreated after injection has set picasso; reading
	 * it earlier would hit an uninitialized lateinit.
	 */
	private val adapter: RadioHorizontalAdapter by lazy {
		RadioHorizontalAdapter(context!!, picasso, this)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
							  savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_section_featured, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		ButterKnife.bind(this, view)
		(activity as HasComponent<ActivityComponent>).component().inject(this)

		headerSectionLayout.visibility = View.VISIBLE
		seeAll.visibility = View.VISIBLE
		headerTitle.text = getString(R.string.nav_radios)

		// The placeholders give the row its shape until the first successful fetch replaces them.
		showSkeleton()
		adapter.items.addAll(RadioHorizontalViewHolder.Item.placeholders(8))
		list.adapter = adapter
		list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
	}

	override fun onResume() {
		super.onResume()
		// Runs on each resume, so returning to the screen refetches and rebuilds the whole row.
		val subscription = soundsClient.getDiscoveryRadios()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ radios ->
					hideSkeleton()
					// Clearing first means the placeholders and the results of an earlier resume
					// are not kept alongside the new items.
					adapter.items.clear()
					adapter.items.addAll(RadioHorizontalViewHolder.Item.fromRadios(radios))

					// Offer the user's own radio when none of their radios has tracks
					val userProfile = authenticationPrefs.profile
					// True only when some radio is owned and has at least one track; an owned
					// radio with trackCount 0 counts as none, which triggers the insert below.
					val hasOwnRadio = radios.any { it.isOwner && it.trackCount > 0 }
					// With no stored profile nothing is prepended.
					if (!hasOwnRadio && userProfile != null) {
						// The profile radio goes in at index 0, so it appears first in the row.
						adapter.items.add(0, RadioHorizontalViewHolder.Item.fromRadio(SoundsRadio(context!!, userProfile as SoundsUser)))
					}

					// One full refresh after all the list changes.
					adapter.notifyDataSetChanged()
				}, {
					// On error the call only logs, so the skeleton and whatever items were already
					// in the list stay as they are.
					Log.d(TAG, "Error while getting radios: ${it.message}")
				})
		// Ties the subscription to this fragment.
		SubscriptionBinder.disposeOnPause(subscription, this)
	}

	private fun showSkeleton() {
		container.startShimmer()
		// Paired with hideSkeleton, which only the success path of the fetch calls.
		headerTitle.skeletonModeEnabled(true, false)
		seeAll.skeletonModeEnabled(true, false)
	}

	private fun hideSkeleton() {
		container.stopShimmer()
		headerTitle.skeletonModeEnabled(false, false)
		seeAll.skeletonModeEnabled(false, false)
	}

	/**
	 * Called through RadioListListener; it opens the radio onboarding flow from the home screen.
	 */
	override fun onCreateRadio() {
		OnboardingFeature.RADIO.navigateTo(navigator, Screen.HOME, OnboardingVideoActivity.Via.FEED)
	}

	override fun onRadioClicked(radio: SoundsRadio) {
		navigator.openRadio(radio, Screen.HOME, RadioActivity.Via.NONE)
	}

	/**
	 * ButterKnife.bind connects see_all taps to this method; it is also part of RadioListListener.
	 */
	@OnClick(R.id.see_all)
	override fun onRadioSeeAllClick() {
		navigator.openRadioList(Screen.HOME, RadioListActivity.Via.SEE_ALL)
	}

	companion object {

		private val TAG = Log.makeTag(SectionRadiosFragment::class.java)

		fun newInstance(): SectionRadiosFragment {
			return SectionRadiosFragment()
		}
	}
}
