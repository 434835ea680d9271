/*
 * Shows a bottom sheet that invites the user to share a group conversation's join link.
 * setupDialog injects dependencies, reads the conversation from the arguments and fills in the
 * icon, name, member count and URL, or dismisses the sheet if there is no conversation. onResume
 * reports a screen view with the conversation's slug. The continue button builds invite text from
 * a localized template, passes it to navigator.shareUrl, sets a launch-preference flag, records a
 * register event and dismisses the sheet. soundsConversation is assigned only in setupDialog, so
 * onResume and onShareClick depend on that step having found a conversation.
 */
package com.syvinix.soundsapp.ui.messenger.group

import android.app.Dialog
import android.graphics.PorterDuff
import android.text.Html
import android.widget.Button
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.ralderio.messenger.data.sounds.SoundsConversation
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.groupchat.GroupChatIconData
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.common.BaseBottomSheetDialogFragment
import com.syvinix.soundsapp.ui.emoji.MGroupChatIconView
import javax.inject.Inject
import unnamed.LaunchPrefs
import unnamed.LocalizedStrings
import unnamed.Logger
import unnamed.Screen
import unnamed.screen
import unnamed.setScreenAndVia
import unnamed.viaId

class ShareGroupFragment : BaseBottomSheetDialogFragment() {

    override fun getSourcePlatform(): Screen = Screen.CONVERSATION_SHARE

    override fun getFragmentLayoutId(): Int = R.layout.fragment_bs_share_group

    @Inject
    lateinit var appLaunchPrefs: LaunchPrefs

    private lateinit var soundsConversation: SoundsConversation

    @BindView(R.id.promote_community)
    lateinit var promoteCommunity: TextView

    @BindView(R.id.group_chat_icon)
    lateinit var groupChatIcon: MGroupChatIconView

    @BindView(R.id.group_name)
    lateinit var groupName: TextView

    @BindView(R.id.members)
    lateinit var members: TextView

    @BindView(R.id.url)
    lateinit var url: TextView

    @BindView(R.id.cta_continue)
    lateinit var ctaContinue: Button

    /**
     * Because of the as? cast, a host activity that is not a BaseActivity leaves appLaunchPrefs
     * uninitialized, and onShareClick then throws when it writes the flag.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        (activity as? BaseActivity)
                ?.getOrCreateComponent()
                ?.inject(this)

        arguments?.apply {
            val conversation = getParcelable<SoundsConversation>("extra_conversation")
            if (conversation != null) {
                // This is the only assignment of soundsConversation; onResume and onShareClick
                // read it, so they throw if it was never set.
                soundsConversation = conversation
                promoteCommunity.text = Html.fromHtml(getString(R.string.onboarding_promote_community))
                val icon = soundsConversation.conversation.icon
                if (icon != null) {
                    // A conversation with its own icon draws it at size 30f; otherwise a
                    // placeholder drawable is shown.
                    groupChatIcon.setGroupChatIcon(
                            GroupChatIconData(icon),
                            30.0f
                    )
                } else {
                    groupChatIcon.setDrawable(resources.getDrawable(R.drawable.group_chat_choose_image_50dp))
                }

                groupName.text = soundsConversation.displayName
                // The member count comes from nbUsers and is formatted into the string resource.
                members.text = getString(R.string.messenger_group_chat_join_num_members, soundsConversation.nbUsers)
                url.text = getString(R.string.messenger_group_chat_join_url, conversation.conversation.slug)
                ctaContinue.background.setColorFilter(resources.getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN)
                // Returning here skips the dismiss below, so the sheet stays open only when a
                // conversation was found.
                return
            }
        }
        // Missing arguments or a missing conversation close the sheet at once.
        dismiss()
    }

    override fun onResume() {
        super.onResume()
        statisticsClient.trackScreenView(this.sourcePlatform,
                screen.trackingName,
                viaId,
                RegisterActionEventFactory.conversationSlugJson(soundsConversation))
    }

    @OnClick(R.id.cta_continue)
    internal fun onShareClick() {

        // This uses the same resource and slug as the url view, so the shared link matches the one
        // displayed.
        val inviteUrl = getString(R.string.messenger_group_chat_join_url, soundsConversation.conversation.slug)

        // context!! throws if the fragment is detached. For example, the template "Join {link}now
        // {user}!" becomes "Join <url> now {user}!", then the regex strips {user}, and trim leaves
        // "Join <url> now !". The appended space keeps the link apart from the text that follows
        // it.
        val template = LocalizedStrings.getInviteMessage(context!!,
                true,
                "onboarding.group_chat.share_url_message")
        // Any placeholder other than {link} is stripped from the message
        val inviteText = template.replace("{link}", inviteUrl + " ")
                .replace("\\{(.+?)\\}".toRegex(), "").trim()

        navigator.shareUrl(inviteText)

        // The flag is set once the share sheet is launched, whether or not the user completes the
        // share.
        appLaunchPrefs.isConversationShared = true
        statisticsClient.trackRegisterEvent(RegisterActionEventFactory.groupChatShared(soundsConversation))
        dismiss()
    }

    @OnClick(R.id.skip)
    internal fun onSkipClick() {
        dismiss()
    }

    /**
     * These are the via values accepted by create, passed on through setScreenAndVia together with
     * the screen.
     */
    enum class Via(override val id: String) : com.syvinix.soundsapp.data.common.Via {
        CONVERSATION_BANNER("conversation banner"),
        MENU("menu")
    }

    companion object {

        @JvmField
        val TAG: String = Logger.tag(ShareGroupFragment::class.java)

        @JvmStatic
        fun create(
                soundsConversation: SoundsConversation,
                from: Screen,
                via: Via
        ) = ShareGroupFragment().apply {
            setScreenAndVia(from, via)
            arguments?.putParcelable("extra_conversation", soundsConversation)
        }
    }
}
