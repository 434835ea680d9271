package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import rx.Observable
import rx.subscriptions.Subscriptions

/**
 * Text changes of a text view as observables. Each subscriber first gets the current text, then
 * every change; unsubscribing removes the watcher.
 */
object RxTextView {

    /** One text change: the view and its text after the change. */
    class TextChangeEvent(val view: TextView, val text: CharSequence)

    @JvmStatic
    fun textChanges(view: TextView): Observable<CharSequence> =
            textChangeEvents(view).map { it.text }

    @JvmStatic
    fun textChangeEvents(view: TextView): Observable<TextChangeEvent> = Observable.create { subscriber ->
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // The event is sent from onTextChanged, where s already holds the new text.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Changes that arrive after unsubscribing but before the watcher is removed are
                // dropped.
                if (!subscriber.isUnsubscribed) subscriber.onNext(TextChangeEvent(view, s))
            }

            override fun afterTextChanged(s: Editable) {}
        }
        view.addTextChangedListener(watcher)
        // Removal is tied to the subscriber, so a finished subscriber does not keep the watcher on
        // the view.
        subscriber.add(Subscriptions.create { view.removeTextChangedListener(watcher) })
        // Each subscriber first gets the view's text at the moment it subscribes.
        subscriber.onNext(TextChangeEvent(view, view.text))
    }
}
