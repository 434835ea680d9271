/*
 * Builds a Uri from the API URL for this path with the token appended as the access_token query
 * parameter.
 */
package unnamed

import android.net.Uri
import rx.Observable

internal class TokenizedUriMapper(private val url: String): (String) -> Observable<Uri> {

    override fun invoke(token: String): Observable<Uri> {
        return Observable.just(Uri.parse(SoundsRepository.apiUrl(url)
                + "?access_token=" + token))
    }

}
