/*
 * Retrofit interface whose authenticate call POSTs to /authenticate, by default with a bare Any()
 * body, and emits a SoundsJWTToken.
 */
package com.syvinix.soundsapp.data.sounds

import com.syvinix.soundsapp.data.sounds.keep.SoundsJWTToken
import retrofit.http.Body
import retrofit.http.POST
import rx.Observable

interface SoundsGatewayAPI {

    @POST("/authenticate")
    fun authenticate(
            @Body dummy: Any = Any()
    ): Observable<SoundsJWTToken>
}
