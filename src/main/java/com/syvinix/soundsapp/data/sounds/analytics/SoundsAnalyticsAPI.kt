/*
 * Retrofit interface that posts an Android in-app purchase's receipt and signature as form-encoded
 * fields to /subscription/android and emits the SoundsResponse.
 */
package com.syvinix.soundsapp.data.sounds.analytics

import com.syvinix.soundsapp.data.sounds.keep.SoundsResponse
import retrofit.http.Field
import retrofit.http.FormUrlEncoded
import retrofit.http.POST
import rx.Observable

interface SoundsAnalyticsAPI {

    @FormUrlEncoded
    @POST("/subscription/android")
    fun onInAppPurchase(
            @Field("receipt") receipt: String,
            @Field("signature") signature: String
    ): Observable<SoundsResponse>
}
