/*
 * Binds a chat message that carries a concert event. After the base binding, it shows the event's
 * name, a place line and a day-and-month badge, and it makes the card open the event's link in a
 * Chrome tab when there is one. Only a MediaItem.Event fills these views.
 */
package com.syvinix.soundsapp.ui.messenger.adapter

import android.text.format.DateFormat
import android.view.View
import butterknife.BindView
import com.ralderio.messenger.data.sounds.SoundsMessage
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView
import unnamed.MediaItem
import unnamed.Navigator
import unnamed.parseDate

class EventConcertMessageViewHolder(itemView: View,
                                    picasso: Picasso,
                                    navigator: Navigator)
    : MessageViewHolder(itemView, picasso, navigator) {

    @BindView(R.id.title)
    lateinit var title: MFontTextView
    @BindView(R.id.description)
    lateinit var description: MFontTextView
    @BindView(R.id.dateDay)
    lateinit var dateDay: MFontTextView
    @BindView(R.id.dateMonth)
    lateinit var dateMonth: MFontTextView
    @BindView(R.id.cardView)
    lateinit var cardView: View
    @BindView(R.id.dateLayout)
    lateinit var dateLayout: View

    private var message: SoundsMessage? = null

    override fun bind(message: SoundsMessage) {
        super.bind(message)
        this.message = message

        val mediaItem = message.message.getEvent()
        // The card is reset to a listener that does nothing, so a recycled card drops the previous
        // message's link. The listener is replaced below only when the uri is not empty.
        cardView.setOnClickListener(NoOpClickListener)
        if (mediaItem is MediaItem.Event) {
            title.text = mediaItem.name
            description.text = pickDescription(mediaItem)
            // A null start date or a null parse result hides the date badge.
            val parsedDate = mediaItem.startDate?.let { it.parseDate() }
            if(parsedDate != null) {
                dateLayout.visibility = View.VISIBLE
                dateDay.text = DateFormat.format("dd", parsedDate)
                // The month is cleaned for display: a locale that gives "Jan." ends up as "JAN"
                // after trimming, removing the dot and upper-casing.
                dateMonth.text = DateFormat.format("MMM", parsedDate).trim().toString().replace(".","").toUpperCase()
            } else {
                dateLayout.visibility = View.GONE
            }
            mediaItem.uri.takeIf(String::isNotEmpty)?.let { url -> cardView.setOnClickListener { navigator.openChromeTab(url); } }
        }
    }

    /**
     * Uses the first non-empty value of venue, then location, and otherwise country, even if
     * country is empty.
     */
    private fun pickDescription(event: MediaItem.Event): String {
        return when {
            event.venue.isNotEmpty() -> event.venue
            event.location.isNotEmpty() -> event.location
            else -> event.country
        }
    }


    private object NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // Intentionally left blank
        }
    }

    companion object

}
