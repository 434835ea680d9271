/*
 * Hosts a single onboarding fragment as the whole screen, picked from extras that the two
 * companion factories write into the launching intent. Callers build the intent with newIntent for
 * a user type or newFansIntent for artist fans. onCreate then reads the user type and onboarding
 * flag back, choosing the fragment and passing it the launch source and via.
 */
package com.syvinix.soundsapp.ui.onboarding.followusers

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import com.syvinix.soundsapp.data.artist.ArtistFans
import com.syvinix.soundsapp.ui.common.BaseActivity
import unnamed.Screen
import unnamed.getLaunchSource
import unnamed.putLaunchExtras
import unnamed.toArrayList

class OnboardingFollowUsersActivity : BaseActivity() {
	
	enum class Via(override val id: String) : com.syvinix.soundsapp.data.common.Via {
		NONE("");
	}
	
	enum class UserType {
		FIND_FRIENDS, SELECT_ARTIST, ARTIST_FANS
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		// Runs only on first creation. After a configuration change the fragment manager restores
		// the fragment already added, so adding it again would stack a second copy.
		if (savedInstanceState == null) {
			val userType = intent.extras.getString(EXTRA_USER_TYPE)
			// Resolves the launch "via" from the intent; fails if no value matches
			val launchVia = {
				val viaId = intent?.extras?.getString(BaseActivity.getVIA_EXTRA_KEY())
				Via.values().first { it.id == viaId }
			}
			
			// User type is matched by enum name. For example, ARTIST_FANS matches neither first
			// branch, so the onboarding flag picks the follow-all fragment (true) or the fans
			// fragment (false). An intent from newIntent carries no flag, so getBoolean yields
			// false there.
			val fragment: Fragment = when {
				userType == UserType.FIND_FRIENDS.name -> OnboardingFollowUsersFragment.newInstance(
						getLaunchSource(this), launchVia())
				userType == UserType.SELECT_ARTIST.name -> OnboardingSelectArtistsFragment.newInstance(
						getLaunchSource(this), launchVia())
				intent.extras.getBoolean(EXTRA_IS_ONBOARDING) -> OnboardingFollowAllFragment.newInstance(
						true,
						getLaunchSource(this), launchVia())
				else -> OnboardingFollowFansFragment.newInstance(false, getLaunchSource(this), launchVia())
			}
			
			// android.R.id.content makes the fragment fill the activity without a layout of its
			// own.
			supportFragmentManager.beginTransaction()
					.add(android.R.id.content, fragment)
					.commit()
		}
	}
	
	// Back navigation is disabled on this screen
	override fun onBackPressed() {}
	
	companion object {
		private const val EXTRA_USER_TYPE = "extra_user_type"
		private const val EXTRA_IS_ONBOARDING = "extra_is_onboarding"
		private const val EXTRA_FANS = "extra_fans"
		
		@JvmStatic
		fun newIntent(activity: BaseActivity,
		              userType: UserType,
		              from: Screen,
		              via: com.syvinix.soundsapp.data.common.Via): Intent {
			val intent = Intent(activity, OnboardingFollowUsersActivity::class.java)
			putLaunchExtras(intent, from, via)
			intent.putExtra(EXTRA_USER_TYPE, userType.name)
			return intent
		}
		
		@JvmStatic
		fun newFansIntent(activity: BaseActivity,
		                  fans: List<ArtistFans>, isOnboarding: Boolean,
		                  from: Screen,
		                  via: com.syvinix.soundsapp.data.common.Via): Intent {
			val intent = Intent(activity, OnboardingFollowUsersActivity::class.java)
			putLaunchExtras(intent, from, via)
			intent.putExtra(EXTRA_IS_ONBOARDING, isOnboarding)
			// The type is always ARTIST_FANS, so onCreate reaches the onboarding-flag check.
			intent.putExtra(EXTRA_USER_TYPE, UserType.ARTIST_FANS.name)
			intent.putParcelableArrayListExtra(EXTRA_FANS, toArrayList(fans))
			return intent
		}
	}
}
