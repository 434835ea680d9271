/*
 * A chat-bubble view that previews a link. It shows either page metadata (image, title,
 * description, domain) for a URL found in message text, or a fixed placeholder for an in-app
 * deeplink. Callers load state through fetchRichLink or setPreviewDeeplink, pass the emitted
 * metadata to bindMetaData, and call openLink on tap. fetchRichLink prefers a valid cached entry
 * from the repository, otherwise parses the page, and saves each result back. A set deeplink takes
 * priority over metadata, and text colors follow the OUTGOING or INCOMING destination read from
 * XML.
 */
package com.syvinix.soundsapp.ui.common

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import butterknife.BindView
import butterknife.ButterKnife
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.app.SoundsApp
import com.syvinix.soundsapp.data.richlink.RichLinkMetaData
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView
import java.util.Locale
import javax.inject.Inject
import rx.Observable
import unnamed.ImageLoader
import unnamed.Navigator
import unnamed.RichLinkParser
import unnamed.RichLinkRepository
import unnamed.UiComponentImpl
import unnamed.isNotNullOrEmpty
import unnamed.nullIfEmpty
import unnamed.toVisibility

class MessengerPreviewLinkView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class Destination {
        OUTGOING, INCOMING;

        companion object {
            fun fromOrdinal(ordinal: Int): Destination {
                // Any ordinal outside the enum yields OUTGOING, including the -1 returned when the
                // attribute is absent.
                return Destination.values().find { it.ordinal == ordinal } ?: OUTGOING
            }
        }
    }

    @BindView(R.id.img_preview) lateinit var previewImg: ImageView
    @BindView(R.id.img_deeplink_preview) lateinit var deeplinkPreviewImg: ImageView
    @BindView(R.id.title) lateinit var title: MFontTextView
    @BindView(R.id.desc) lateinit var desc: MFontTextView
    @BindView(R.id.link) lateinit var link: MFontTextView

    @Inject lateinit var picasso: Picasso
    @Inject lateinit var richLinkManager: RichLinkRepository

    /**
     * This is assigned only in resetState, so fetchRichLink works only because it calls resetState
     * before using it.
     */
    private lateinit var richLink: RichLinkParser
    private var deeplink: String = ""
    private var fallbackDeeplink: String = ""
    var destination: Destination = Destination.OUTGOING

    init {
        val view = inflate(context, R.layout.item_messenger_preview_link, this)
        ButterKnife.bind(this, view)

        // Injection is skipped in the layout editor, so picasso and richLinkManager stay
        // uninitialized there.
        if (!isInEditMode) {
            UiComponentImpl.builder().setComponent(SoundsApp.getInstance().getAppComponent()).build()
                .inject(this)
        }

        if (context != null) {
            val typedArray = context.theme.obtainStyledAttributes(
                attrs, R.styleable.MessengerPreviewLinkView, 0, 0
            )
            try {
                // This reads index 0 of the styleable, the first attribute declared for this view.
                val ordinal = typedArray.getInt(0, -1)
                destination = Destination.fromOrdinal(ordinal)
                applyDestinationStyle(destination)
            } finally {
                // The recycle call sits in finally so the TypedArray is released even if styling
                // throws.
                typedArray.recycle()
            }
        }
    }

    fun fetchRichLink(link: String): Observable<RichLinkMetaData?> {
        resetState()

        // A null result from extractUrl becomes empty and takes the error branch below.
        val url = richLink.extractUrl(link) ?: ""

        if (url.isNotNullOrEmpty()) {
            return richLinkManager.fetchRichLink(url)
                .flatMap {
                    // A cached entry is reused only when it is non-null and valid. Otherwise the
                    // metadata is parsed fresh from the url.
                    if (it != null && it.isValid) {
                        Observable.fromCallable { it }
                    } else {
                        richLink.fetchMetaData(url)
                    }
                }
                .map {
                    // fallbackDeeplink is set only when metadata is emitted, so an openLink call
                    // before then opens nothing.
                    fallbackDeeplink = url

                    // Every emitted result is saved, including one that was just read from the
                    // cache.
                    richLinkManager.saveRichLink(it)
                    it
                }
        } else {
            // An empty url produces an error Observable rather than throwing, so subscribers must
            // handle onError.
            return Observable.error(NullPointerException("No rich link metadata to set"))
        }
    }

    fun bindMetaData(metaData: RichLinkMetaData?): Boolean {
        metaData?.let { data ->
            deeplink.takeIf { it.isNotNullOrEmpty() }?.let {
                showDeeplinkPlaceholder()

                return true
            }

            if (!data.isValid) {
                return false
            }

            // destination is a public var and may have changed since init, so colors are reapplied
            // on every bind.
            applyDestinationStyle(destination)

            val imageSet = data.hasImage()
            previewImg.visibility = imageSet.toVisibility()
            // The placeholder image is hidden because a reused view may still be showing a
            // previous deeplink.
            deeplinkPreviewImg.visibility = View.GONE

            if (imageSet) {
                ImageLoader.load(
                    picasso, data.getImageUrl(), previewImg, null, R.drawable.default_artwork
                )
            }

            title.text = if (data.getTitle().isNotNullOrEmpty()) data.getTitle() else ""
            desc.text = data.getDescription().nullIfEmpty() ?: ""
            link.text = data.domain

            // Each text view is hidden when its text is empty. For example, metadata with no
            // description hides desc.
            title.visibility = (title.text.isNotEmpty()).toVisibility()
            desc.visibility = (desc.text.isNotEmpty()).toVisibility()
            link.visibility = (link.text.isNotEmpty()).toVisibility()

            return true
        }

        // Null metadata returns false and leaves the views unchanged.
        return false
    }

    /**
     * The deeplink, else the url fallback, opens through openUrl; when both are empty
     * nothing opens.
     */
    fun openLink(navigator: Navigator) {
        // Falls back to the rich link url when no deeplink is set
        deeplink.nullIfEmpty()?.let {
            navigator.openUrl(it)
        } ?: fallbackDeeplink.nullIfEmpty()?.let {
            navigator.openUrl(it)
        }
    }

    fun setPreviewDeeplink(deeplink: String) {
        // resetState clears fallbackDeeplink, so openLink afterwards uses only this deeplink.
        resetState()
        this.deeplink = deeplink
        showDeeplinkPlaceholder()
    }

    fun resetState() {
        richLink = RichLinkParser()
        deeplink = ""
        fallbackDeeplink = ""
    }

    private fun applyDestinationStyle(destination: Destination) {
        when (destination) {
            Destination.OUTGOING -> {
                title.setTextColor(Color.WHITE)
                desc.setTextColor(resources.getColor(R.color.warm_grey))
                link.setTextColor(resources.getColor(R.color.warm_grey))
                deeplinkPreviewImg.setImageResource(R.drawable.img_link_preview_sent)
            }
            Destination.INCOMING -> {
                title.setTextColor(resources.getColor(R.color.coal))
                desc.setTextColor(resources.getColor(R.color.fair_brown))
                link.setTextColor(resources.getColor(R.color.fair_brown))
                deeplinkPreviewImg.setImageResource(R.drawable.img_link_preview_received)
            }
        }
    }

    private fun showDeeplinkPlaceholder() {
        val uri = Uri.parse(deeplink)
        var domain = uri.host.orEmpty()

        // A missing host, as in a relative string, falls back to the sounds string.
        if (!domain.isNotNullOrEmpty()) {
            domain = resources.getString(R.string.sounds)
        }

        deeplinkPreviewImg.visibility = View.VISIBLE
        previewImg.visibility = View.GONE
        link.visibility = View.GONE

        // The title shows the uppercased host. For example, a deeplink with host "open" displays
        // "OPEN".
        title.text = domain.uppercase(Locale.getDefault())
        desc.text = resources.getString(R.string.sounds)
    }
}
