/*
 * Error action for refreshProducts: it logs the failure under BillingClient's tag and then reports
 * false to the optional result callback.
 */
package com.syvinix.soundsapp.domain.user.billing

import com.syvinix.soundsapp.common.Log
import rx.functions.Action1

internal class RefreshErrorAction(private val onResult: Action1<Boolean>?) : Action1<Throwable> {

    override fun call(error: Throwable) {
        onRefreshError(error)
    }

    private fun onRefreshError(error: Throwable) {
        Log.errorWithException(BillingClient.TAG, "Error during refresh products: " + error.message, error);
        onResult?.call(false);
    }
}
