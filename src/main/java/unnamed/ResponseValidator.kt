/*
 * Wraps an OkHttp response in an Observable that emits it if successful, otherwise an IOException
 * error carrying its message.
 */
package unnamed

import com.squareup.okhttp.Response
import rx.Observable
import java.io.IOException

internal object ResponseValidator {

    fun validateResponse(response: Response): Observable<Response> {
        if (!response.isSuccessful) {
            return Observable.error<Response>(IOException(response.message()))
        }
        return Observable.just(response)
    }

}
