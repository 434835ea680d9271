/*
 * Renders a text message. bind picks the text size and bubble background from three things:
 * whether the text is emoji-only, who wrote it, and the layout's tag. It then makes the first
 * soundsapp deeplink clickable and previews it, or, when there is none, linkifies the text and
 * fetches a rich preview for its first web URL on an io thread. The RxJava subscription for that
 * fetch is kept so onDispose can cancel it and reset the preview when the holder is recycled. Long
 * clicks pass the last bound message to longClickAction.
 */
package com.syvinix.soundsapp.ui.messenger.adapter

import android.os.Build
import android.support.constraint.ConstraintLayout
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.util.Linkify
import android.util.Patterns
import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.ralderio.messenger.data.sounds.SoundsMessage
import com.ralderio.messenger.data.sounds.SoundsMimeType
import com.squareup.picasso.Picasso
import com.vdurmont.emoji.EmojiParser
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.ui.common.IDisposableViewHolder
import com.syvinix.soundsapp.ui.common.MessengerPreviewLinkView
import java.util.regex.Pattern
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import unnamed.ErrorReporter
import unnamed.renderMarkdown
import unnamed.Navigator
import unnamed.firstNonNull
import unnamed.nullIfEmpty
import unnamed.toVisibility

class TextViewHolder(
    itemView: View,
    picasso: Picasso,
    navigator: Navigator,
    private val longClickAction: Action1<SoundsMessage>?
) : MessageViewHolder(itemView, picasso, navigator), IDisposableViewHolder {

    companion object {
        @JvmStatic
        fun getLayout(isOutgoing: Boolean): Int {
            return if (isOutgoing) R.layout.item_chat_text_message_outgoing else R.layout.item_chat_text_message_incoming
        }

        private val DEEPLINK_PATTERN = Pattern.compile("soundsapp:\\/(\\/[a-zA-Z0-9._]+)+")

        @JvmField
        val TAG: String = Log.tag(TextViewHolder::class.java)
    }

    /**
     * This stays null until the first bind, so a long click before then passes null to
     * longClickAction.
     */
    private var message: SoundsMessage? = null
    private var previewSubscription: Subscription? = null

    @BindView(R.id.messageText)
    lateinit var messageText: TextView

    @BindView(R.id.linkPreview)
    lateinit var linkPreview: MessengerPreviewLinkView

    @BindView(R.id.messageLayout)
    lateinit var messageLayout: ConstraintLayout

    init {
        // clipToOutline exists only from API 21; it clips the children to the layout's background
        // outline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            messageLayout.clipToOutline = true
        }

        messageText.setOnLongClickListener {
            longClickAction?.call(this.message)
            // Returning true consumes the long press, so no further long-click handling runs.
            return@setOnLongClickListener true
        }
    }

    /**
     * Unsubscribing keeps a pending preview result from landing on a holder that now shows another
     * message.
     */
    override fun onDispose() {
        previewSubscription?.unsubscribe()
        previewSubscription = null
        linkPreview.resetState()
        linkPreview.visibility = View.GONE
    }

    override fun bind(message: SoundsMessage) {
        super.bind(message)
        this.message = message

        // The preview is hidden up front, so a recycled holder never shows the previous message's
        // preview while this bind runs.
        linkPreview.visibility = View.GONE
        val trim = message.message.data.trim()
        // Removing emoji and whitespace tests for emoji-only text. For example, "😀😀 " becomes ""
        // and gets the large bubble-less style; empty or whitespace-only data takes the same
        // branch.
        val trim1 = EmojiParser.removeAllEmojis(message.message.data).trim()

        // A tag of "outgoing" marks the outgoing layout variant and selects white text; any other
        // tag gets the primary text color.
        val textColor = if (messageLayout.tag == "outgoing") android.R.color.white else R.color.primaryTextColor

        messageText.setTextColor(context.resources.getColor(textColor))
        messageText.setLinkTextColor(context.resources.getColor(textColor))

        // Emoji-only messages are shown large without a bubble
        if (trim1.isEmpty()) {
            messageText.textSize = 38f
            messageLayout.setBackgroundColor(context.resources.getColor(android.R.color.transparent))
        } else {
            // If the current user wrote the message, it gets the selected outgoing background and
            // white text, whatever the tag says. A missing author compares "" with the user's id.
            if (user != null && (message.author?.soundsId ?: "") == user!!.id) {
                messageText.textSize = 15f
                messageLayout.setBackgroundResource(R.drawable.chat_message_outgoing_selected_background)
                messageText.setTextColor(context.resources.getColor(android.R.color.white))
                messageText.setLinkTextColor(context.resources.getColor(android.R.color.white))
            } else {
                messageText.textSize = 15f
                messageLayout.setBackgroundResource(
                    if (messageLayout.tag == "outgoing") {
                        R.drawable.chat_message_outgoing_background
                    } else {
                        R.drawable.chat_message_incoming_background
                    }
                )
            }
        }

        var processedDeeplink = false
        val matcher = DEEPLINK_PATTERN.matcher(trim)

        // Only the first deeplink match is made clickable and previewed.
        if (matcher.find()) {
            try {
                val deeplink = matcher.group()
                val deeplinkText = SpannableString(trim)
                val clickableSpan: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(textView: View) {
                        navigator.openUrl(deeplink)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = true
                    }
                }
                processedDeeplink = true
                deeplinkText.setSpan(
                    clickableSpan,
                    trim.indexOf(deeplink),
                    trim.indexOf(deeplink) + deeplink.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                this.messageText.text = deeplinkText

                linkPreview.visibility = View.VISIBLE
                linkPreview.setPreviewDeeplink(deeplink)
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }

        // The listener is reset on every bind, and openLink acts on whatever preview the view
        // currently holds.
        this.linkPreview.setOnClickListener { v -> this.linkPreview.openLink(navigator) }

        // Exactly one of the two link paths runs: plain text gets Linkify spans and a web preview
        // only when no deeplink was handled.
        if (!processedDeeplink) {
            this.messageText.text = trim
            Linkify.addLinks(this.messageText, Linkify.ALL)
            loadLinkPreview()
        }

        // LinkMovementMethod makes the ClickableSpan and the Linkify spans respond to taps;
        // without it the links would render but do nothing.
        this.messageText.movementMethod = LinkMovementMethod.getInstance()

        // Markdown rendering runs after the link handling and works from the trimmed raw text, not
        // the spanned text.
        if (message.message.mimeType === SoundsMimeType.TEXT_MARKDOWN) {
            renderMarkdown(this.messageText, trim)
        }

        this.messageText.isClickable = true
        this.messageText.visibility = View.VISIBLE
    }

    // Fetches a rich preview for the first web URL found in the message text
    private fun loadLinkPreview() {
        try {
            this.linkPreview.visibility = View.GONE;

            // The URLs come from the text bind just set, so this must run after messageText.text
            // is assigned.
            val nullIfEmpty = extractUrls(this.messageText.text.toString())
                .firstNonNull()
                .nullIfEmpty()

            if (nullIfEmpty != null) {
                // The fetch runs on the io scheduler and its result is applied on the main thread.
                // The Subscription is stored so onDispose can cancel it.
                this.previewSubscription = linkPreview.fetchRichLink(nullIfEmpty)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ sitemetaData ->
                        val foundPreview = this.linkPreview.bindMetaData(sitemetaData)
                        // Visibility follows what bindMetaData reports, so a page without usable
                        // metadata keeps the preview hidden.
                        this.linkPreview.visibility = foundPreview.toVisibility()
                    }, { error ->
                        Log.e(TAG, "Error getting preview url[$nullIfEmpty]: ${error.message}", error)
                        this.linkPreview.visibility = View.GONE
                    })
            } else {
                this.linkPreview.visibility = View.GONE
            }
        } catch (e: Throwable) {
            // Any exception while extracting or subscribing hides the preview and is only logged
            // at debug level.
            this.linkPreview.visibility = View.GONE
            Log.d(TAG, "Error no web url found: ${e.message}")
        }
    }

    private fun extractUrls(messageText: String?): List<String> {
        val containedUrls = ArrayList<String>()
        // Patterns.WEB_URL also matches bare domains such as "example.com", not only http links.
        val urlMatcher = Patterns.WEB_URL.matcher(messageText)

        // Every match is collected in order. For example, "see a.com and b.org" yields [a.com,
        // b.org], and only the first is previewed.
        while (urlMatcher.find()) {
            containedUrls.add(urlMatcher.group())
        }

        return containedUrls
    }
}
