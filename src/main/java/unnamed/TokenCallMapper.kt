/*
 * Adapts a token-taking network function to an RxJava Func1, so a fetched SoundsJWTToken can be
 * flatMapped straight into the call.
 */
package unnamed

import com.syvinix.soundsapp.data.sounds.keep.SoundsJWTToken
import rx.Observable
import rx.functions.Func1

internal class TokenCallMapper<T> internal constructor(private val function: (String?) -> Observable<T>) : Func1<SoundsJWTToken, Observable<T>> {

    override fun call(token: SoundsJWTToken): Observable<T> {
        return callWithToken(token)
    }

    fun callWithToken(token: SoundsJWTToken): Observable<T> {
        return function(token.token)
    }
}
