package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import rx.Emitter
import rx.Observable

/**
 * Text changes of a text view as an Observable: the current text first, then each change. The
 * watcher is removed when the subscriber goes away.
 */
object TextViewEvents {

    /** One change of the text of a view. */
    class TextChangeEvent(private val view: TextView, private val text: CharSequence) {
        fun view(): TextView = view
        fun text(): CharSequence = text
    }

    /**
     * With LATEST, a slow subscriber gets only the newest text and earlier ones are dropped.
     * Subscribe on the main thread, because the view is read and watched directly.
     */
    @JvmStatic
    fun textChanges(view: TextView): Observable<TextChangeEvent> =
            Observable.create({ emitter: Emitter<TextChangeEvent> ->
                emitter.onNext(TextChangeEvent(view, view.text))
                // The current text is sent before the watcher exists, so a subscriber has a value
                // before any typing.
                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // A null text is sent as an empty string.
                        emitter.onNext(TextChangeEvent(view, s ?: ""))
                    }
                    override fun afterTextChanged(s: Editable?) {}
                }
                view.addTextChangedListener(watcher)
                // Removing the watcher on unsubscribe stops the view from holding the emitter
                // after the subscriber is gone.
                emitter.setCancellation { view.removeTextChangedListener(watcher) }
            }, Emitter.BackpressureMode.LATEST)
}

/** Text changes of a text view as its texts. */
object TextViewObservables {
    @JvmStatic
    fun textChanges(view: TextView): Observable<CharSequence> =
            TextViewEvents.textChanges(view).map { it.text() }
}
