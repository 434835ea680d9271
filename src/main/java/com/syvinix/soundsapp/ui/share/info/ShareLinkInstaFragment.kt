/*
 * Shows a bottom sheet with the user's link and looping decorative animations, and lets the user
 * copy the link or write it into their Instagram biography. setupDialog reads the stored profile
 * and the type argument to fill the link, starts the animations and, for onboarding, keeps the
 * sheet expanded and non-cancelable. onShare runs login if needed, then a profile fetch and a link
 * update off the main thread, and keeps the Subscription in shareSubscription so onDestroyView can
 * cancel it. Every dismissal also finishes the host activity. Create the fragment through
 * newInstance, because infoType asserts that the type argument exists.
 */
package com.syvinix.soundsapp.ui.share.info

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.CoordinatorLayout
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.OnClick
import butterknife.OnLongClick

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.ui.common.BaseBottomSheetDialogFragment
import com.syvinix.soundsapp.ui.instagram.login.InstagramLoginActivity
import com.syvinix.soundsapp.ui.share.info.ShareInfoActivity.InfoType
import com.syvinix.soundsapp.ui.share.info.ShareInfoActivity.Via

import javax.inject.Inject

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import unnamed.InstagramAuthManager
import unnamed.InstagramConfig
import unnamed.InstagramException
import unnamed.ProfileStore
import unnamed.Screen
import unnamed.SoundsPrefs
import unnamed.SystemUtils
import unnamed.ToolbarHelper
import unnamed.from
import unnamed.setTrackingArgs
import unnamed.viaId
import unnamed.withArguments

class ShareLinkInstaFragment : BaseBottomSheetDialogFragment() {

  @BindView(R.id.link)
  lateinit var link: TextView

  @BindView(R.id.root)
  lateinit var root: View

  @BindView(R.id.sunburst)
  lateinit var sunburst: View

  @BindView(R.id.coin)
  lateinit var coin: ImageView

  @BindView(R.id.coin_shadow)
  lateinit var coinShadow: ImageView

  @BindView(R.id.share)
  lateinit var share: TextView

  @BindView(R.id.progress)
  lateinit var progress: View

  @BindView(R.id.close)
  lateinit var close: View

  @Inject lateinit var generalPrefs: SoundsPrefs

  @Inject lateinit var instagramClient: InstagramAuthManager

  @Inject lateinit var authenticationPrefs: ProfileStore

  private var user: SoundsUser? = null

  private var shareSubscription: Subscription? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    (activity as HasComponent<ActivityComponent>)
      .component()
      .inject(this)
  }

  override fun getSourcePlatform() = Screen.INSTA_BIO

  override fun getFragmentLayoutId(): Int {
    return R.layout.fragment_share_link_insta
  }

  override fun setupDialog(dialog: Dialog, style: Int) {
    super.setupDialog(dialog, style)

    // bindLink sets user, which copyLink reads later for tracking.
    bindLink()
    startAnimations()

    // Starts in the idle state: the spinner is hidden and the label is clickable, the reverse of
    // showShareProgress.
    progress.visibility = View.GONE
    updateShareButton()

    if (infoType() === InfoType.ONBOARDING_INSTAGRAM) {
      // Reaches the sheet's behavior through the layout params of root's parent. If either as?
      // cast fails, behavior is null and the sheet is left unlocked.
      val bottomSheet = (root.parent as? View)
        ?.layoutParams as? CoordinatorLayout.LayoutParams
      val behavior = bottomSheet?.behavior
      if (behavior != null && behavior is BottomSheetBehavior<*>) {
        // Onboarding keeps the sheet fully expanded
        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
          override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Any drag or collapse is undone at once by forcing the state back to expanded.
            if (newState != BottomSheetBehavior.STATE_EXPANDED) {
              behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
          }

          override fun onSlide(bottomSheet: View, slideOffset: Float) {
          }
        })
      }
      // Back presses and outside taps no longer dismiss, so onboarding ends only through share or
      // close.
      isCancelable = false
    }
  }

  override fun onResume() {
    super.onResume()

    // Runs on every resume, not only the first, so each return to the sheet is tracked again.
    statisticsClient.trackScreenView(
      getSourcePlatform(),
      from.trackingName,
      viaId
    )
  }

  override fun onDestroyView() {
    // Cancels an in-flight share so its callbacks never touch views bound to the destroyed view.
    shareSubscription?.unsubscribe()
    shareSubscription = null
    super.onDestroyView()
  }

  override fun onDismiss(dialog: DialogInterface?) {
    super.onDismiss(dialog)

    // Runs after every dismissal, including success, error and close, so the host activity always
    // finishes with the sheet.
    activity?.finish()
  }

  private fun bindLink() {
    // A missing profile leaves user null; linkUrl and copyLink both handle that case.
    user = authenticationPrefs.profile as SoundsUser?
    link.text = linkUrl()
  }

  private fun startAnimations() {
    RotateAnimation(
      0f,
      360f,
      TranslateAnimation.RELATIVE_TO_SELF,
      0.5f,
      TranslateAnimation.RELATIVE_TO_SELF,
      0.5f
    ).apply {
      startOffset = 0
      fillAfter = true
      interpolator = LinearInterpolator()
      repeatMode = RotateAnimation.RESTART
      // INFINITE, RESTART, REVERSE and RELATIVE_TO_SELF are inherited from Animation, so reading
      // them through TranslateAnimation or RotateAnimation gives the same values.
      repeatCount = TranslateAnimation.INFINITE
      // One full turn around the view's centre every 35 seconds, at constant speed.
      duration = 35_000
    }.let(sunburst::startAnimation)

    TranslateAnimation(
      0f,
      0f,
      0f,
      ToolbarHelper.dpToPx(context, 15).toFloat()
    ).apply {
      fillAfter = true
      interpolator = AccelerateDecelerateInterpolator()
      repeatMode = RotateAnimation.REVERSE
      repeatCount = TranslateAnimation.INFINITE
      // Each direction takes 1200 ms and REVERSE plays it back, so one full 15 dp bob lasts 2400
      // ms.
      duration = 600 * 2
    }.let(coin::startAnimation)

    ScaleAnimation(
      .8f,
      1.2f,
      .9f,
      1.1f,
      RotateAnimation.RELATIVE_TO_SELF,
      0.5f,
      RotateAnimation.RELATIVE_TO_SELF,
      0.5f
    ).apply {
      fillAfter = true
      interpolator = AccelerateDecelerateInterpolator()
      repeatMode = RotateAnimation.REVERSE
      repeatCount = TranslateAnimation.INFINITE
      // Uses the same 1200 ms reversing timing as the coin, so the shadow grows and shrinks in
      // step with it (x 0.8 to 1.2, y 0.9 to 1.1 around its centre).
      duration = 600 * 2
    }.let(coinShadow::startAnimation)
  }

  private fun copyLink() {
    val linkText = link.text.toString()
    SystemUtils.copyToClipboard(context, linkText, linkText)
    Toast.makeText(context, R.string.menu_profile_link_copied_short, Toast.LENGTH_SHORT).show()

    // With no profile, 0 is tracked as the id.
    statisticsClient.trackRegisterEvent(
      RegisterActionEventFactory.profileLinkCopied(user?.intId ?: 0)
    )
  }

  @OnLongClick(R.id.link_container)
  internal fun onCopyLongClick() = true.apply { copyLink() }

  @OnClick(R.id.copy)
  internal fun onCopyClick() = copyLink()

  @OnClick(R.id.share)
  internal fun onShare() {
    // If biographyEnabled is absent or its value is not true, the else branch runs and the
    // biography is not edited.
    if (InstagramConfig.biographyEnabled?.value() == true) {
      if (infoType() === InfoType.ONBOARDING_INSTAGRAM) {
        // Set before the request starts, so it stays set even if the update fails later.
        generalPrefs.extraOnboardingFollowOverride = true
      }

      showShareProgress()

      shareSubscription?.unsubscribe()
      // A logged-in user goes straight to true; otherwise the login result decides. A false result
      // becomes an InstagramException.
      shareSubscription = (if (instagramClient.isLoggedIn)
        Observable.just(true)
      else
        navigator.openInstagramLoginForResult(
          getSourcePlatform(),
          InstagramLoginActivity.Via.BIO_LINK
        ))
      .flatMap {
        if (it)
          instagramClient.fetchProfile()
        else
          Observable.error(InstagramException())
      }
      .flatMap {
        instagramClient.updateUserLink(it, link.text.toString())
      }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        {
          statisticsClient.trackRegisterEvent(
            RegisterActionEventFactory.instagramLinkEdited(it)
          )
          Toast.makeText(
            context,
            R.string.share_link_insta_posted,
            Toast.LENGTH_SHORT
          ).show()
          dismiss()
        },
        {
          // An InstagramException from any step only restores the button and leaves the sheet
          // open. Any other error shows a generic toast and dismisses.
          if (it is InstagramException)
            updateShareButton()
          else {
            // If the fragment is detached and context is null, the toast is skipped but dismiss
            // still runs.
            context?.let {
              Toast.makeText(
                it,
                R.string.request_error_general,
                Toast.LENGTH_SHORT
              ).show()
            }
            dismiss()
          }
        }
      )
    } else {
      // Without the feature, the link is still copied, the subscription promo opens, and the event
      // is tracked as GET_PAID.
      dismiss()
      val linkText = link.text.toString()
      SystemUtils.copyToClipboard(context, linkText, linkText)
      navigator.openPromoSubscription()
      statisticsClient.trackRegisterEvent(
        RegisterActionEventFactory.instagramBioOpened(InfoType.GET_PAID)
      )
    }
  }

  @OnClick(R.id.close)
  internal fun onClose() {
    dismiss()
  }

  private fun updateShareButton() {
    share.text = shareText()
    share.isClickable = true
    progress.visibility = View.GONE
  }

  private fun showShareProgress() {
    // The empty label and disabled click block repeat taps while the spinner shows;
    // updateShareButton reverses all three.
    share.text = ""
    share.isClickable = false
    progress.visibility = View.VISIBLE
  }

  private fun linkUrl(): String {
    // Onboarding uses the configured biography link or a fixed fallback. Otherwise it uses the
    // radio permalink, else profile_link formatted with the username, which is empty when there is
    // no profile.
    return if (infoType() === InfoType.ONBOARDING_INSTAGRAM)
      InstagramConfig.biographyLink?.value() ?: "https://get.tunelink.example"
    else if (user != null)
      user!!.permalinks.radio ?: getString(R.string.profile_link, user!!.username)
    else getString(R.string.profile_link, user?.username.orEmpty())
  }

  private fun shareText(): String {
    return when (infoType()) {
      // For example, "CONTINUE" becomes "continue" and then "Continue", so the resource's casing
      // does not matter.
      InfoType.ONBOARDING_INSTAGRAM ->
        getString(R.string.fue_invite_continue)
          .toLowerCase()
          .capitalize()
      else ->
        InstagramConfig.updateLinkCta?.value() ?: getString(R.string.update_link)
    }
  }

  private fun infoType(): InfoType {
    // Throws when there are no arguments, or when the stored name is null or matches no InfoType
    // constant.
    val typeName = arguments!!.getString(EXTRA_TYPE)
    return InfoType.valueOf(typeName)
  }

  companion object {

    @JvmField val TAG = Log.tag(ShareLinkInstaFragment::class.java)

    private const val EXTRA_TYPE = "extra_type"

    @JvmStatic
    fun newInstance(
      infoType: InfoType,
      from: Screen,
      via: Via
    ): ShareLinkInstaFragment {
      // The enum is stored by name so infoType can rebuild it with valueOf after the fragment is
      // recreated from its arguments.
      return ShareLinkInstaFragment().apply {
        setTrackingArgs(from, via)
        withArguments {
          putString(EXTRA_TYPE, infoType.name)
        }
      }
    }

  }
}
