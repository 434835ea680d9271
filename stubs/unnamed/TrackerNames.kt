// Stand-in names for the analytics SDKs as the decompiled trackers call them: pj is Google Analytics' tracker, ph its event hit builder, dst and dsv a Branch commerce event and its product. They keep values and send nothing.
package unnamed

typealias pj = com.google.android.gms.analytics.Tracker

/** An event hit: category, action and optional label, built into the map a tracker sends. */
class ph private constructor(private val category: String?, private val action: String?) {
    private var label: String? = null

    fun c(label: String?): ph = apply { this.label = label }

    fun a(): Map<String, String> = listOfNotNull(
            category?.let { "&ec" to it }, action?.let { "&ea" to it }, label?.let { "&el" to it }).toMap()

    companion object {
        @JvmStatic
        fun a(category: String?, action: String?): ph = ph(category, action)
    }
}

/** A commerce event: its revenue and products. */
class dst {
    var revenue: Double = 0.0
        private set
    val products = mutableListOf<dsv>()

    fun a(revenue: Double): dst = apply { this.revenue = revenue }

    fun a(product: dsv): dst = apply { products.add(product) }

    override fun toString() = "CommerceEvent(revenue=$revenue, products=$products)"
}

/** A product of a commerce event: its sku and price. */
class dsv {
    var sku: String? = null
        private set
    var price: Double = 0.0
        private set

    fun a(sku: String): dsv = apply { this.sku = sku }

    fun a(price: Double): dsv = apply { this.price = price }

    override fun toString() = "Product(sku=$sku, price=$price)"
}
