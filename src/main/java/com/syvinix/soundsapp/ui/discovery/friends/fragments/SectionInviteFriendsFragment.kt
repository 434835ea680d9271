/*
 * Shows one invite-friends banner whose kind, Instagram or SMS, comes from a string argument
 * written by newInstance and read back through the type getter. In onViewCreated the views are
 * bound and the fragment is injected. The banner is then styled only if that kind's enable check
 * passes; otherwise the whole container is hidden. Taps on the root view or on the banner layout
 * go through navigateToInvite, which picks the navigator call that matches the kind.
 */
package com.syvinix.soundsapp.ui.discovery.friends.fragments

import android.os.Bundle
import android.support.design.R
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.domain.feature.FeatureManager
import com.syvinix.soundsapp.ui.instagram.invite.InstagramInviteFollowersActivity
import com.syvinix.soundsapp.ui.instagram.login.InstagramLoginActivity
import com.syvinix.soundsapp.ui.invite.InviteSMSActivity
import javax.inject.Inject
import unnamed.FragmentArgs
import unnamed.InstagramAuthManager
import unnamed.LocalizedStrings
import unnamed.Navigator
import unnamed.Screen
import unnamed.ToolbarIconProvider

class SectionInviteFriendsFragment : Fragment() {

	/**
	 * Constants travel as their name string and come back through valueOf, so renaming one makes
	 * existing arguments that hold the old name throw IllegalArgumentException.
	 */
	enum class Type {
		INSTAGRAM, SMS
	}

	@Inject
	lateinit var navigator: Navigator

	@BindView(R.id.container)
	lateinit var container: View

	@BindView(R.id.bannerDesc)
	lateinit var description: TextView

	@BindView(R.id.bannerBtn)
	lateinit var button: View

	@BindView(R.id.bannerIcon)
	lateinit var icon: ImageView

	@BindView(R.id.bannerTitle)
	lateinit var title: TextView

	@BindView(R.id.bannerLayout)
	lateinit var bannerLayout: View

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
							  savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_section_invite_friends, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Binding must come before the styling calls below, because they write to the lateinit
		// views and would throw UninitializedPropertyAccessException if the views were unbound.
		ButterKnife.bind(this, view)
		(activity as HasComponent<ActivityComponent>).component().inject(this)

		// Read once into a local so the argument lookup and parse are not repeated in each branch.
		val type = type

		// Each branch needs both the matching kind and its flag; for example SMS with
		// isSmsInviteEnabled() false falls to else and hides the container.
		when {
			type == Type.INSTAGRAM && InstagramAuthManager.isInviteEnabled() -> styleInstagramBanner()
			type == Type.SMS && FeatureManager.isSmsInviteEnabled() -> styleSmsBanner()
			else -> container.visibility = View.GONE
		}

		// These listeners are set in every case, including the one where the container was hidden
		// above.
		view.setOnClickListener { navigateToInvite() }
		bannerLayout.setOnClickListener { navigateToInvite() }
	}

	/**
	 * The Instagram style keeps only a white-tinted icon and a white title; the description and
	 * button are hidden.
	 */
	private fun styleInstagramBanner() {
		icon.setImageDrawable(ToolbarIconProvider.getTintedDrawable(context,
				R.drawable.ic_section_invite_friends, android.R.color.white))
		title.text = LocalizedStrings.getReferralBannerString(context, R.string.section_invite_friends_title)
		// context!! relies on the fragment being attached, which holds during onViewCreated.
		title.setTextColor(context!!.resources.getColor(android.R.color.white))
		description.visibility = View.GONE
		button.visibility = View.GONE
		bannerLayout.setBackgroundResource(R.drawable.ic_banner_layout_3)
	}

	private fun styleSmsBanner() {
		icon.setImageResource(R.drawable.ic_feed_banner_feed_invite_friends)
		title.text = LocalizedStrings.getReferralBannerString(context, R.string.section_invite_friends_title)
		title.setTextColor(context!!.resources.getColor(android.R.color.white))
		description.text = LocalizedStrings.getReferralBannerString(context, R.string.feed_banner_feed_invite_friends)
		description.setTextColor(context!!.resources.getColor(android.R.color.white))
		// The description is hidden only when its text is blank after trimming; a value of "  "
		// gives GONE, and any other text stays visible.
		if (description.text.toString().trim().isEmpty())
			description.visibility = View.GONE
		button.visibility = View.GONE
		bannerLayout.setBackgroundResource(R.drawable.ic_banner_layout_2)
	}

	/**
	 * The when covers both Type constants, so no else branch is needed.
	 */
	private fun navigateToInvite() {
		when (type) {
			Type.INSTAGRAM -> navigator.inviteInstagramFollowers(
					false, InstagramLoginActivity.Via.BANNER, false, Screen.HOME,
					InstagramInviteFollowersActivity.Via.BANNER
			)
			Type.SMS -> navigator.inviteFriends(Screen.HOME, InviteSMSActivity.Via.BANNER)
		}
	}

	/**
	 * Re-evaluated on every access: arguments!! throws if the fragment was not built through
	 * newInstance, and valueOf throws for an unknown name.
	 */
	private val type: Type
		get() = Type.valueOf(arguments!!.getString(EXTRA_TYPE))

	companion object {

		private val EXTRA_TYPE = "extra_type"

		// Stores type.name under EXTRA_TYPE, the key the type getter reads.
		fun newInstance(type: Type): SectionInviteFriendsFragment {
			val fragment = SectionInviteFriendsFragment()
			FragmentArgs.withArguments(fragment) { putString(EXTRA_TYPE, type.name) }
			return fragment
		}
	}

}
