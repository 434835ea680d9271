// Stand-in names for the served Amplitude SDK as the decompiled trackers call it: bm is its client, bs its Identify, bt its Revenue.
package unnamed

import android.content.Context
import com.amplitude.api.Identify
import com.amplitude.api.Revenue
import org.json.JSONObject

typealias AmplitudeClient = com.amplitude.api.AmplitudeClient
typealias bm = com.amplitude.api.AmplitudeClient
typealias bs = Identify
typealias bt = Revenue

fun bm.a(context: Context, apiKey: String): bm = initialize(context, apiKey)

fun bm.a(userProperties: JSONObject?) = setUserProperties(userProperties)

fun bm.a(eventType: String, eventProperties: JSONObject?, outOfSession: Boolean) = logEvent(eventType, eventProperties, outOfSession)

fun bm.a(identify: bs) = identify(identify)

fun bm.a(revenue: bt) = logRevenueV2(revenue)

fun bm.c(userId: String?): bm = setUserId(userId)

fun bs.a(property: String): bs = unset(property)

fun bt.a(productId: String): bt = setProductId(productId)

fun bt.a(quantity: Int): bt = setQuantity(quantity)

fun bt.a(price: Double): bt = setPrice(price)

fun bt.a(receipt: String, receiptSignature: String): bt = setReceipt(receipt, receiptSignature)
