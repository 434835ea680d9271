/*
 * Network function that simply emits the token it is given.
 */
package unnamed

import rx.Observable

internal object TokenIdentityFunc: (String) -> Observable<String> {

    override fun invoke(token: String): Observable<String> {
        return Observable.just(token)
    }

}
